/*
 * Renders a card message as a title followed by one button per option. A tapped option is passed
 * to the hosting context when that context implements ChatCallback.
 */
package com.brisalor.robot.view.chatview

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage

class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.cardTitle)
    private val optionContainer: LinearLayout = itemView.findViewById(R.id.optionContainer)

    fun bind(msg: ChatMessage.CardMessage) {
        title.text = msg.title
        // Holders are reused, so buttons left from the previous card are removed before this
        // card's options are added.
        optionContainer.removeAllViews()
        msg.options.forEach { option ->
            val btn = Button(itemView.context)
            btn.text = option
            // If the context is not a ChatCallback, the tap does nothing.
            btn.setOnClickListener {
                (itemView.context as? ChatCallback)?.onCardOptionSelected(option)
            }
            optionContainer.addView(btn)
        }
    }
}
