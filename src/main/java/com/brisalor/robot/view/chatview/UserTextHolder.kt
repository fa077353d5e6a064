/*
 * Renders a user's chat bubble, which may combine an image, a file attachment and text. bind
 * derives three flags from the message and shows or hides each part to match. Every visibility is
 * set in both branches, so a recycled row keeps nothing from its previous message.
 */
package com.brisalor.robot.view.chatview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.loadRemoteImage

/**
 * 用户聊天图片/文件/文字
 */
class UserTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.img_user_message)

    private val fileContainer: LinearLayout = itemView.findViewById(R.id.ll_user_file)

    private val fileNameView: TextView = itemView.findViewById(R.id.tv_user_file_name)

    private val content: TextView = itemView.findViewById(R.id.text)

    /**
     * Converted from 10dp once per holder and reused on every bind.
     */
    private val imageTextGapPx = AppUtils.dp2px(itemView.context, 10f)

    fun bind(msg: ChatMessage.UserText) {
        val hasImage = !msg.imageUrl.isNullOrBlank() || !msg.localImageUri.isNullOrBlank()
        val hasFile = !msg.fileUrl.isNullOrBlank()
        val hasText = msg.text.isNotBlank()

        // 图片消息
        if (hasImage) {
            imageView.visibility = View.VISIBLE

            val localImageUri = msg.localImageUri
            // A local URI takes precedence over imageUrl, so an image with both set is loaded from
            // the device.
            if (!localImageUri.isNullOrBlank()) {
                Glide.with(imageView).load(Uri.parse(localImageUri)).into(imageView)
            } else {
                imageView.loadRemoteImage(msg.imageUrl, placeholder = R.mipmap.ps_ic_placeholder)
            }
        } else {
            imageView.visibility = View.GONE
        }

        // 文件消息（用于展示文件名）
        if (hasFile) {
            fileContainer.visibility = View.VISIBLE
            fileNameView.text =
                when {
                    !msg.fileName.isNullOrBlank() -> msg.fileName
                    !msg.fileUrl.isNullOrBlank() -> msg.fileUrl?.substringAfterLast('/')?.substringBefore('?')
                    else -> ""
                }
        } else {
            fileContainer.visibility = View.GONE
        }

        // 存在文本时显示文本；存在图片或附件时在其下方应用固定间距
        val hasAttachment = hasImage || hasFile
        if (hasText) {
            content.visibility = View.VISIBLE
            content.text = msg.text
            val lp = content.layoutParams as ViewGroup.MarginLayoutParams
            // Set back to 0 when there is no attachment, since a recycled row may still carry the
            // gap left by an earlier image or file.
            lp.topMargin = if (hasAttachment) imageTextGapPx else 0
            content.layoutParams = lp
        } else {
            content.visibility = View.GONE
        }
    }
}
