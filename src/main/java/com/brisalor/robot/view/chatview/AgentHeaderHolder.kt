/*
 * Binds an agent text row in the chat list. While the message is still thinking, it clears the
 * text and runs a looping dot animation; otherwise it shows the final text. bind chooses the mode.
 * startThinking and stopThinking share thinkingJob, so each holder runs at most one animation, and
 * stopping it also empties and hides the dot view.
 */
package com.brisalor.robot.view.chatview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AgentHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val content: TextView = itemView.findViewById(R.id.tvContent)
    private val dotAnim: TextView = itemView.findViewById(R.id.dotAnim)
    private var thinkingJob: Job? = null

    fun bind(msg: ChatMessage.AgentText) {
        if (msg.isThinking) {
            content.text = ""
            startThinking()
        } else {
            stopThinking()
            content.text = msg.text
        }
    }

    private fun startThinking() {
        // If a thinking message is rebound while the animation is active, the running job is kept
        // and no second loop starts.
        if (thinkingJob?.isActive == true) return
        dotAnim.visibility = View.VISIBLE
        val scope = MainScope()
        thinkingJob = scope.launch {
            var count = 1
            while (isActive) {
                dotAnim.text = ".".repeat(count)
                // The dot count goes 1, 2, 3, 4 and then back to 1, changing every 500 ms until
                // the job is cancelled.
                count = if (count == 4) 1 else count + 1
                delay(500)
            }
        }
    }

    fun stopThinking() {
        thinkingJob?.cancel()
        thinkingJob = null
        dotAnim.text = ""
        dotAnim.visibility = View.GONE
    }
}
