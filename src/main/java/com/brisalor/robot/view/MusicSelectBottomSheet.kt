/*
 * Shows a bottom sheet that lists soothing music items passed in through its arguments as JSON.
 * The user can select several rows, preview one track at a time by tapping its avatar, and confirm
 * to hand the selected music URLs to a callback. newInstance serializes the items, onCreate parses
 * them back, and a private RecyclerView adapter reads selection and playing state through lambdas
 * instead of holding its own copies. The fragment owns at most one MediaPlayer, and playingIndex
 * is kept in step with it so the adapter redraws the old and new rows. onStart forces the sheet to
 * open full width and expanded, and onDestroyView stops any preview.
 */
package com.brisalor.robot.view

import android.graphics.Outline
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.brisalor.robot.R
import com.brisalor.robot.databinding.DialogMusicSelectLayoutBinding
import com.brisalor.robot.entity.SoothingMusicItem
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.upload.getSignedVideoUrl
import java.util.Locale
import java.util.concurrent.TimeUnit

class MusicSelectBottomSheet : BaseBottomSheetFragment<DialogMusicSelectLayoutBinding>() {

    companion object {
        const val TAG = "music_select_bottom_sheet"
        private const val ARG_MUSIC_ITEMS_JSON = "music_items_json"
        private const val SHEET_TOP_CORNER_RADIUS_DP = 22f

        /**
         * Items travel as Gson JSON in the arguments Bundle, so they can be rebuilt from arguments
         * when the fragment is recreated. The theme is set on the base config before any dialog is
         * created.
         */
        fun newInstance(items: List<SoothingMusicItem>): MusicSelectBottomSheet {
            return MusicSelectBottomSheet().apply {
                config.themeResId = R.style.MusicSelectBottomSheetDialog
                arguments = Bundle().apply {
                    putString(ARG_MUSIC_ITEMS_JSON, Gson().toJson(items))
                }
            }
        }
    }

    /**
     * Receives the confirmed URLs in selection order, just before the sheet dismisses. It is
     * invoked only when at least one non-blank URL survives filtering.
     */
    var onConfirmSelected: ((List<String>) -> Unit)? = null

    private lateinit var adapter: MusicSelectAdapter

    private var musicItems: List<SoothingMusicItem> = emptyList()
    /**
     * A linked set keeps the order in which rows were first tapped. For example, tapping row 2 and
     * then row 0 confirms [url2, url0].
     */
    private val selectedIndexes = linkedSetOf<Int>()

    private var mediaPlayer: MediaPlayer? = null
    /**
     * A value of -1 means no row shows the stop icon. It is set to a row only when its player
     * reports prepared, not when the preview is requested.
     */
    private var playingIndex = -1

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogMusicSelectLayoutBinding {
        return DialogMusicSelectLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed here so musicItems is ready before onViewCreated builds the adapter from it.
        musicItems = parseMusicItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives providers rather than copies, so every rebind reads the current
        // selectedIndexes and playingIndex.
        adapter = MusicSelectAdapter(
            items = musicItems,
            isSelectedProvider = { index -> selectedIndexes.contains(index) },
            playingIndexProvider = { playingIndex },
            onItemToggle = ::onItemToggle,
            onAvatarClick = ::onAvatarClick,
        )

        binding.rvMusic.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMusic.adapter = adapter

        binding.btnPlay.setOnClickListener {
            // Indexes outside musicItems and items with a null or blank URL are dropped, so the
            // list can be shorter than the selection.
            val selectedUrls = selectedIndexes
                .mapNotNull { index -> musicItems.getOrNull(index)?.music_url }
                .filter { it.isNotBlank() }
            if (selectedUrls.isEmpty()) {
                ToastUtils.show(requireContext(), getString(R.string.string_select_music_first))
                return@setOnClickListener
            }
            // The preview is released before the callback runs, so any playback the callback
            // starts does not overlap it.
            stopPreview()
            onConfirmSelected?.invoke(selectedUrls)
            dismissSafely()
        }

        applyTopRoundedOutline(binding.root)
    }

    override fun onDestroyView() {
        stopPreview()
        super.onDestroyView()
    }

    private fun onItemToggle(position: Int) {
        // add returns false when the index is already present, so a second tap on the same row
        // removes it.
        if (!selectedIndexes.add(position)) {
            selectedIndexes.remove(position)
        }
        adapter.notifySelectionChanged(position)
    }

    private fun onAvatarClick(position: Int) {
        // Tapping the avatar of the row that is playing stops it; tapping any other row switches
        // the preview to that row.
        if (playingIndex == position) {
            stopPreview()
            return
        }
        startPreview(position)
    }

    private fun startPreview(position: Int) {
        // If the URL is missing or blank, or signing returns null, this returns early and any
        // current preview keeps playing.
        val rawUrl = musicItems.getOrNull(position)?.music_url ?: return
        if (rawUrl.isBlank()) return
        val signedUrl = getSignedVideoUrl(rawUrl) ?: return
        // The old player is stopped only after a signed URL exists, just before the new player is
        // built.
        stopPreview()

        runCatching {
            MediaPlayer().also { player ->
                player.setDataSource(signedUrl)
                player.isLooping = false
                // When the track ends, playingIndex is cleared and the player released, so the row
                // returns to the play icon.
                player.setOnCompletionListener {
                    val old = playingIndex
                    playingIndex = -1
                    adapter.notifyPlayingChanged(old, playingIndex)
                    releasePlayer()
                }
                // playingIndex changes only here. Until prepare finishes, no row shows stop, and a
                // second tap on the same avatar starts a fresh preview instead of stopping.
                player.setOnPreparedListener {
                    val old = playingIndex
                    playingIndex = position
                    adapter.notifyPlayingChanged(old, playingIndex)
                    player.start()
                }
                player.prepareAsync()
                // Stored only after prepareAsync returns, so an exception from setDataSource or
                // prepareAsync leaves mediaPlayer null.
                mediaPlayer = player
            }
        }.onFailure {
            // On failure, the playing state is reset and the previously playing row is redrawn so
            // that no row is left showing stop.
            val old = playingIndex
            releasePlayer()
            playingIndex = -1
            adapter.notifyPlayingChanged(old, playingIndex)
        }
    }

    private fun stopPreview() {
        // The old index is captured before the reset so notifyPlayingChanged can redraw that row.
        val old = playingIndex
        playingIndex = -1
        releasePlayer()
        adapter.notifyPlayingChanged(old, playingIndex)
    }

    private fun releasePlayer() {
        mediaPlayer?.let { player ->
            runCatching {
                if (player.isPlaying) {
                    player.stop()
                }
                player.reset()
                player.release()
            }
        }
        mediaPlayer = null
    }

    override fun onStart() {
        super.onStart()
        // Any dialog that is not a BottomSheetDialog is left unchanged.
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.setDimAmount(0.5f)
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)
            ?.setPadding(0, 0, 0, 0)

        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet,
        ) ?: return

        // A transparent sheet background lets the rounded outline of the content show at the
        // corners.
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                leftMargin = 0
                rightMargin = 0
            }

        // With skipCollapsed and STATE_EXPANDED, the sheet opens fully and skips the collapsed
        // state when dragged down.
        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyTopRoundedOutline(view: View) {
        val radiusPx = AppUtils.dp2px(requireContext(), SHEET_TOP_CORNER_RADIUS_DP)
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Extend the rect below the view so only the top corners are rounded
                outline.setRoundRect(0, 0, view.width, view.height + radiusPx, radiusPx.toFloat())
            }
        }
        // Invalidation is posted so getOutline runs again after layout, when the view's width and
        // height are known.
        view.post { view.invalidateOutline() }
    }

    private fun dismissSafely() {
        // Once detached there is nothing to dismiss. Allowing state loss avoids an exception when
        // the fragment's state is already saved.
        if (!isAdded) return
        dismissAllowingStateLoss()
    }

    private fun parseMusicItems(): List<SoothingMusicItem> {
        val json = arguments?.getString(ARG_MUSIC_ITEMS_JSON).orEmpty()
        // Missing or blank arguments give an empty list, as does JSON that Gson fails to parse.
        if (json.isBlank()) return emptyList()
        val type = object : TypeToken<List<SoothingMusicItem>>() {}.type
        return runCatching {
            Gson().fromJson<List<SoothingMusicItem>>(json, type)
        }.getOrElse { emptyList() }
    }

    private class MusicSelectAdapter(
        private val items: List<SoothingMusicItem>,
        private val isSelectedProvider: (Int) -> Boolean,
        private val playingIndexProvider: () -> Int,
        private val onItemToggle: (Int) -> Unit,
        private val onAvatarClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<MusicSelectAdapter.ViewHolder>() {

        fun notifySelectionChanged(position: Int) {
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }

        fun notifyPlayingChanged(previousIndex: Int, newIndex: Int) {
            // The previous row is always redrawn, but the new row only if it differs. For example,
            // (2, 5) redraws rows 2 and 5, (3, 3) redraws row 3 once, and (-1, -1) redraws
            // nothing.
            if (previousIndex >= 0) {
                notifyItemChanged(previousIndex)
            }
            if (newIndex >= 0 && newIndex != previousIndex) {
                notifyItemChanged(newIndex)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_music_select_option, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvTitle.text = item.name.orEmpty()
            holder.tvDuration.text = formatDuration(item.duration)

            val cover = item.cover?.takeIf { it.isNotBlank() }
            if (cover == null) {
                // Clearing the image keeps a recycled row from showing another item's cover; only
                // the placeholder background remains.
                holder.viewAvatar.setImageResource(0)
                holder.viewAvatar.setBackgroundResource(R.drawable.bg_music_select_avatar)
            } else {
                holder.viewAvatar.loadRemoteImage(
                    cover,
                    R.drawable.bg_music_select_avatar,
                )
            }

            // Compared on every bind, so a row shows stop only while its index equals
            // playingIndex.
            val isPlaying = position == playingIndexProvider()
            holder.ivPlayState.setImageResource(
                if (isPlaying) R.mipmap.ic_music_stop else R.mipmap.ic_music_play,
            )

            val selected = isSelectedProvider(position)
            holder.ivCheck.visibility = if (selected) View.VISIBLE else View.GONE
            holder.viewUnchecked.visibility = if (selected) View.GONE else View.VISIBLE

            // The listeners capture the bound position. Rows are rebound through
            // notifyItemChanged, and the item list never changes, so positions stay valid.
            holder.viewAvatar.setOnClickListener { onAvatarClick(position) }
            holder.itemView.setOnClickListener { onItemToggle(position) }
        }

        override fun getItemCount(): Int = items.size

        private fun formatDuration(durationMs: Long): String {
            // A zero or negative duration shows as empty text.
            if (durationMs <= 0L) return ""
            // Minutes are not wrapped into hours. For example, 3,725,000 ms gives 62 minutes and
            // 3,725 % 60 = 5 seconds, which formats as "62:05".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val viewAvatar: ImageView = itemView.findViewById(R.id.viewAvatar)
            val ivPlayState: ImageView = itemView.findViewById(R.id.ivPlayState)
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
            val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
            val viewUnchecked: View = itemView.findViewById(R.id.viewUnchecked)
        }
    }
}
