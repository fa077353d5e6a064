/*
 * Shows a horizontal pager of media items, where each item is either an image loaded remotely or a
 * video played in an inline VideoView. A video's raw URL is first exchanged for a signed URL on
 * the IO dispatcher. Only then does the holder attach the player, and the user starts or pauses it
 * by tapping the overlay, the video or the play button. Holder state (bound URL, prepared URL,
 * signing job, playing flag) is cleared by release() on every bind and on recycling. Playback is
 * paused on detach or through pauseAll().
 */
package com.brisalor.robot.ui.home.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brisalor.robot.R
import com.brisalor.robot.entity.Img
import com.brisalor.robot.utils.upload.getSignedVideoUrl
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.view.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Signing jobs are launched in lifecycleOwner's lifecycleScope, so they are also cancelled when
 * that owner is destroyed, not only on release.
 */
class MediaPagerAdapter(
    private val items: List<Img>,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<MediaPagerAdapter.MediaHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_pager, parent, false)
        return MediaHolder(view)
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        holder.bind(items[position], lifecycleOwner)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Detaching only pauses, keeping the signed URL and listeners so a page scrolled back into
     * view can resume; the full reset waits for onViewRecycled.
     */
    override fun onViewDetachedFromWindow(holder: MediaHolder) {
        holder.pausePlayback()
    }

    override fun onViewRecycled(holder: MediaHolder) {
        holder.release()
    }

    /**
     * Only children currently attached to the RecyclerView are visited; detached holders were
     * already paused in onViewDetachedFromWindow, and a null view does nothing.
     */
    fun pauseAll(recyclerView: RecyclerView?) {
        val container = recyclerView ?: return
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index) ?: continue
            val holder = container.getChildViewHolder(child)
            if (holder is MediaHolder) {
                holder.pausePlayback()
            }
        }
    }

    companion object {
        /**
         * An item is treated as video whenever video_src has non-blank text; otherwise media_src
         * is shown as an image.
         */
        fun Img.isVideo(): Boolean = !video_src.isNullOrBlank()
    }

    class MediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.iv_media)
        private val videoView: VideoView = itemView.findViewById(R.id.video_view)
        private val playOverlay: FrameLayout = itemView.findViewById(R.id.fl_play_overlay)
        private val playButton: ImageView = itemView.findViewById(R.id.iv_play)

        /**
         * boundRawUrl marks which video the holder currently shows, while preparedUrl is set only
         * after signing succeeds and gates togglePlayback.
         */
        private var boundRawUrl: String? = null
        private var preparedUrl: String? = null
        private var signJob: Job? = null
        private var isPlaying = false

        fun bind(item: Img, lifecycleOwner: LifecycleOwner) {
            // Resetting first means a recycled holder never carries the previous item's job,
            // listeners or player into the new item.
            release()
            if (!item.isVideo()) {
                showImage(item.media_src)
                return
            }

            val rawVideoUrl = item.video_src ?: return
            showVideo()
            boundRawUrl = rawVideoUrl

            val clickAction = View.OnClickListener {
                togglePlayback()
            }
            playOverlay.setOnClickListener(clickAction)
            videoView.setOnClickListener(clickAction)
            playButton.setOnClickListener(clickAction)

            // The suspending call runs on IO, but the rest of the block resumes on the lifecycle
            // scope's main dispatcher, so the view updates below run on the UI thread.
            signJob = lifecycleOwner.lifecycleScope.launch {
                val signedUrl = withContext(Dispatchers.IO) {
                    getSignedVideoUrl(rawVideoUrl)
                }
                // The holder may have been rebound while the URL was being signed
                if (boundRawUrl != rawVideoUrl) {
                    return@launch
                }
                // A null or blank signed URL leaves preparedUrl null, so later taps on the overlay
                // are ignored.
                if (signedUrl.isNullOrBlank()) {
                    ToastUtils.show(itemView.context, "视频加载失败")
                    return@launch
                }
                preparedUrl = signedUrl
                bindPlayer(signedUrl)
            }
        }

        private fun showImage(url: String?) {
            imageView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            playOverlay.visibility = View.GONE
            imageView.loadRemoteImage(url) {
                transition(DrawableTransitionOptions.withCrossFade())
            }
        }

        private fun showVideo() {
            imageView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            playOverlay.visibility = View.VISIBLE
            isPlaying = false
        }

        /**
         * Only the source and listeners are set here; nothing plays until the user taps.
         */
        private fun bindPlayer(url: String) {
            videoView.setVideoURI(Uri.parse(url))
            videoView.setOnPreparedListener {
                // With looping off the completion listener fires at the end, restoring the overlay
                // and the not-playing state.
                it.isLooping = false
            }
            videoView.setOnCompletionListener {
                isPlaying = false
                playOverlay.visibility = View.VISIBLE
            }
            videoView.setOnErrorListener { _, _, _ ->
                isPlaying = false
                playOverlay.visibility = View.VISIBLE
                ToastUtils.show(itemView.context, "视频播放失败")
                // Returning true marks the error as handled, which suppresses VideoView's own
                // error dialog.
                true
            }
        }

        private fun togglePlayback() {
            // Taps that arrive before signing has finished do nothing.
            if (preparedUrl.isNullOrBlank()) {
                return
            }
            if (isPlaying) {
                videoView.pause()
                isPlaying = false
                playOverlay.visibility = View.VISIBLE
            } else {
                videoView.start()
                isPlaying = true
                playOverlay.visibility = View.GONE
            }
        }

        fun pausePlayback() {
            if (isPlaying) {
                videoView.pause()
                isPlaying = false
            }
            // The overlay is restored only for video items, so image items keep it hidden.
            if (videoView.visibility == View.VISIBLE) {
                playOverlay.visibility = View.VISIBLE
            }
        }

        fun release() {
            signJob?.cancel()
            signJob = null
            boundRawUrl = null
            preparedUrl = null
            isPlaying = false
            playOverlay.setOnClickListener(null)
            videoView.setOnClickListener(null)
            playButton.setOnClickListener(null)
            // Any exception from stopPlayback is swallowed so that release always finishes its
            // reset.
            runCatching { videoView.stopPlayback() }
        }
    }
}
