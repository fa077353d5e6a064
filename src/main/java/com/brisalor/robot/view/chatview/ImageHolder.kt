/*
 * Shows a chat image aligned to the end for user messages and to the start otherwise. The side
 * away from the alignment gets a 50-pixel margin, and the other side gets none.
 */
package com.brisalor.robot.view.chatview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.utils.loadRemoteImage

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)

    fun bind(msg: ChatMessage.ImageMessage) {
        imageView.loadRemoteImage(msg.url, R.mipmap.ps_ic_placeholder)

        // The cast throws ClassCastException unless the image's layout params support margins. The
        // root view is likewise cast to LinearLayout to set gravity.
        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
        if (msg.isUser) {
            (itemView as LinearLayout).gravity = Gravity.END
            params.marginStart = 50
            params.marginEnd = 0
        } else {
            (itemView as LinearLayout).gravity = Gravity.START
            params.marginStart = 0
            params.marginEnd = 50
        }
        // Assigning the params back makes the changed margins take effect.
        imageView.layoutParams = params
    }
}
