/*
 * Displays a system tip message as plain text, overwriting whatever a recycled row showed before.
 */
package com.brisalor.robot.view.chatview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage

class SystemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val content: TextView = itemView.findViewById(R.id.tvContent)

    fun bind(msg: ChatMessage.SystemTips) {
        content.text = msg.tips
    }
}
