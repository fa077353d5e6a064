/*
 * Checks the rules that decide when the chat puts a time separator above a message, and the text
 * that separator shows. Fixed local times keep each case exact.
 */
package com.brisalor.robot.ui.chat

import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.ui.chat.ChatTimeSeparatorRules.formatTimeSeparator
import com.brisalor.robot.ui.chat.ChatTimeSeparatorRules.shouldShowTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class ChatTimeSeparatorRulesTest {
    /**
     * Builds local epoch millis from a calendar-style month (1 to 12). clear() zeroes the seconds
     * and milliseconds, so 9:09 and 9:00 differ by exactly 540,000 ms.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int) =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    /**
     * A user message whose id is built from its time, optionally tagged with a conversation round
     * id.
     */
    private fun user(time: Long, round: String? = null) = ChatMessage.UserText("u$time", time, "问", conversationRoundId = round)

    @Test
    fun separatorRules() {
        val nine = at(2025, 3, 10, 9, 0)
        assertTrue("first message", shouldShowTime(user(nine), null))
        // Nine minutes after the previous message is too close for a separator.
        assertFalse("under ten minutes", shouldShowTime(user(at(2025, 3, 10, 9, 9)), user(nine)))
        // Exactly ten minutes is enough, so the limit is inclusive.
        assertTrue("ten minutes", shouldShowTime(user(at(2025, 3, 10, 9, 10)), user(nine)))
        // Crossing midnight forces a separator even though only three minutes pass.
        assertTrue("new day", shouldShowTime(user(at(2025, 3, 11, 0, 1)), user(at(2025, 3, 10, 23, 58))))
        // A shared non-blank round id suppresses the separator even a full day later, while blank
        // ids are not treated as one round.
        assertFalse("same round", shouldShowTime(user(at(2025, 3, 11, 9, 0), "r"), user(nine, "r")))
        assertTrue("blank round ids differ", shouldShowTime(user(at(2025, 3, 10, 9, 30), " "), user(nine, " ")))
        // A message older than the one before it gets no separator.
        assertFalse("earlier time", shouldShowTime(user(nine), user(at(2025, 3, 10, 9, 30))))
        // Tips rows and time rows are never counted as messages the rules compare against.
        assertFalse(ChatTimeSeparatorRules.isComparableMessage(ChatMessage.SystemTips("s", nine, "提示")))
        assertFalse(ChatTimeSeparatorRules.isComparableMessage(ChatMessage.UserTime("t", nine, "")))
    }

    @Test
    fun separatorTexts() {
        val now = at(2025, 1, 1, 12, 0)
        // Today shows only the time and yesterday gets a prefix. An older date in another year
        // spells out the year, while an earlier date in the same year leaves it out.
        assertEquals("08:05", formatTimeSeparator(at(2025, 1, 1, 8, 5), now))
        assertEquals("昨天 23:59", formatTimeSeparator(at(2024, 12, 31, 23, 59), now))
        assertEquals("2024年12月30日 10:00", formatTimeSeparator(at(2024, 12, 30, 10, 0), now))
        assertEquals("3月9日 07:30", formatTimeSeparator(at(2025, 3, 9, 7, 30), at(2025, 6, 1, 0, 0)))
    }
}
