/*
 * Binds a history record card: markdown text, a cover image that falls back to a placeholder, a
 * play overlay that opens a video player, at most one action button, and content that can be
 * collapsed through HistoryCardExpandBinder. The expanded state is stored on the message itself.
 * Once a user expands a card, it stays expanded when the holder is recycled and bound again.
 */
package com.brisalor.robot.view.chatview

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.entity.Action
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.ui.home.activity.VideoPlayActivity
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.view.MaxHeightClipLayout

class HistoryRecordCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imgCover: ImageView = itemView.findViewById(R.id.imgCover)
    private val imgPlay: ImageView = itemView.findViewById(R.id.imgPlay)
    private val tvMarkdown: TextView = itemView.findViewById(R.id.tvMarkdown)
    private val flVideoCover: RelativeLayout = itemView.findViewById(R.id.flVideoCover)
    private val btnAction: TextView = itemView.findViewById(R.id.btnAction)
    private val expandBinder = HistoryCardExpandBinder(
        clipLayout = itemView.findViewById<MaxHeightClipLayout>(R.id.expandClip),
        fade = itemView.findViewById(R.id.viewExpandFade),
        arrow = itemView.findViewById(R.id.ivExpandArrow)
    )

    fun bind(msg: ChatMessage.HistoryRecordCard, viewModel: ChatViewModel) {
        tvMarkdown.text = msg.markdown

        // A blank URL counts as absent, and the placeholder resource is set directly.
        val imageUrl = msg.headImage.takeIf { it.isNotBlank() }
        if (imageUrl != null) {
            imgCover.loadRemoteImage(imageUrl, R.mipmap.ps_ic_placeholder)
        } else {
            imgCover.setImageResource(R.mipmap.ps_ic_placeholder)
        }

        val videoUrl = msg.videoUrl.takeIf { it.isNotBlank() }
        val hasVideo = videoUrl != null
        imgPlay.visibility = if (hasVideo) View.VISIBLE else View.GONE
        // The listener is set on every bind but only opens the player when a non-blank video URL
        // exists.
        flVideoCover.setOnClickListener {
            if (!videoUrl.isNullOrBlank()) {
                VideoPlayActivity.startFromUrl(itemView.context, videoUrl, msg.markdown)
            }
        }
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again.
        flVideoCover.isClickable = hasVideo

        bindActionButton(msg.actions, viewModel)

        // Collapsing is always enabled for these cards. The callback records the expansion on the
        // message, so later binds pass expanded = true.
        expandBinder.bind(enabled = true, expanded = msg.expanded) {
            msg.expanded = true
        }
    }

    private fun bindActionButton(actions: List<Action>?, viewModel: ChatViewModel) {
        // Actions with blank titles are dropped, and a null list is handled like an empty one,
        // which hides the button and clears its listener.
        val validActions = actions?.filter { it.title.isNotBlank() } ?: emptyList()
        if (validActions.isEmpty()) {
            btnAction.visibility = View.GONE
            btnAction.setOnClickListener(null)
        } else {
            // Only the first valid action is shown. Its title becomes the label, and a tap asks
            // the view model for the soothing music list.
            val action = validActions.first()
            btnAction.text = action.title
            btnAction.visibility = View.VISIBLE
            btnAction.setOnClickListener { viewModel.requestSoothingMusicList() }
        }
    }
}
