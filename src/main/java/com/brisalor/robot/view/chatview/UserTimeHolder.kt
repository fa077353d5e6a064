/*
 * Shows a time separator row. The text comes from ChatTimeSeparatorRules.formatTimeSeparator
 * applied to the message's time, so any change to how separators read belongs there.
 */
package com.brisalor.robot.view.chatview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.ui.chat.ChatTimeSeparatorRules

/**
 * 用户聊天的时间分割线
 */
class UserTimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val content: TextView = itemView.findViewById(R.id.tv_time)

    fun bind(msg: ChatMessage.UserTime) {
        content.text = ChatTimeSeparatorRules.formatTimeSeparator(msg.time)
    }
}
