/*
 * Decides whether a chat message gets a time separator above it and formats that separator's
 * label. shouldShowTime compares a message with the previous displayed one using conversation
 * round ids, calendar dates and a 10-minute gap. formatTimeSeparator picks a pattern by comparing
 * the message's date with now.
 */
package com.brisalor.robot.ui.chat

import com.brisalor.robot.entity.ChatMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ChatTimeSeparatorRules {
    /**
     * Ten minutes, 600,000 ms.
     */
    const val TIME_SEPARATOR_INTERVAL_MS = 10 * 60 * 1000L

    /**
     * Order matters: a shared round id suppresses the separator even across days. Example,
     * different rounds on one day: 09:00 then 09:10 is exactly 600,000 ms and shows; 09:09:59 does
     * not.
     */
    fun shouldShowTime(currentMessage: ChatMessage, previousDisplayedMessage: ChatMessage?): Boolean {
        if (previousDisplayedMessage == null) return true
        if (isSameConversationRound(currentMessage, previousDisplayedMessage)) return false
        if (!isSameDate(currentMessage.time, previousDisplayedMessage.time)) return true
        return currentMessage.time - previousDisplayedMessage.time >= TIME_SEPARATOR_INTERVAL_MS
    }

    /**
     * Separator, more-message and system-tip items return false; every other type returns true.
     */
    fun isComparableMessage(message: ChatMessage): Boolean {
        return when (message) {
            is ChatMessage.UserTime,
            is ChatMessage.MoreMessage,
            is ChatMessage.SystemTips -> false
            else -> true
        }
    }

    private fun isSameConversationRound(currentMessage: ChatMessage, previousDisplayedMessage: ChatMessage): Boolean {
        val currentRoundId = conversationRoundId(currentMessage) ?: return false
        val previousRoundId = conversationRoundId(previousDisplayedMessage) ?: return false
        return currentRoundId == previousRoundId
    }

    /**
     * SuggestMessage uses session_id as its round id. A blank or missing id returns null, so two
     * messages with blank ids never count as the same round.
     */
    private fun conversationRoundId(message: ChatMessage): String? {
        return when (message) {
            is ChatMessage.UserText -> message.conversationRoundId
            is ChatMessage.AgentText -> message.conversationRoundId
            is ChatMessage.SuggestMessage -> message.session_id
            is ChatMessage.HistoryRecordCard -> message.conversationRoundId
            else -> null
        }?.takeIf { it.isNotBlank() }
    }

    /**
     * Calendar.getInstance uses the device time zone, so "same date" means the same YEAR and
     * DAY_OF_YEAR in that zone.
     */
    private fun isSameDate(firstTime: Long, secondTime: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstTime }
        val second = Calendar.getInstance().apply { timeInMillis = secondTime }
        return isSameDate(first, second)
    }

    private fun isSameDate(first: Calendar, second: Calendar): Boolean {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Pass now explicitly for repeatable output. A time on the previous day gets a fixed prefix
     * plus HH:mm, and a time earlier in the same year gets month and day without the year.
     */
    fun formatTimeSeparator(time: Long, now: Long = System.currentTimeMillis()): String {
        val message = Calendar.getInstance().apply { timeInMillis = time }
        val current = Calendar.getInstance().apply { timeInMillis = now }
        return when {
            isSameDate(message, current) -> format(time, "HH:mm")
            isYesterday(message, current) -> "\u6628\u5929 ${format(time, "HH:mm")}"
            message.get(Calendar.YEAR) == current.get(Calendar.YEAR) -> format(time, "M\u6708d\u65e5 HH:mm")
            else -> format(time, "yyyy\u5e74M\u6708d\u65e5 HH:mm")
        }
    }

    private fun isYesterday(message: Calendar, current: Calendar): Boolean {
        // Cloned so current is not changed; Calendar.add also rolls the year, so for January 1
        // this gives December 31 of the year before.
        val yesterday = current.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        return isSameDate(message, yesterday)
    }

    private fun format(time: Long, pattern: String): String {
        // A new formatter is built on each call with Locale.CHINA, regardless of the device
        // locale.
        return SimpleDateFormat(pattern, Locale.CHINA).format(time)
    }
}
