/*
 * Walks from the chat's health card into the heart report, through its day, week and month tabs,
 * and then back day by day, with readings placed around today's local midnight. Each switch sends
 * a detail request. The test waits for both Answers' count of successful responses and the value
 * it expects, so a screen still showing stale data cannot pass.
 */
package com.brisalor.robot.ui.health.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.latinTexts
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.Answers
import com.brisalor.robot.ui.home.DAY
import com.brisalor.robot.ui.home.userWithBaby
import com.brisalor.robot.ui.home.waitFor
import com.brisalor.robot.ui.login.HYUserManager
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class HealthReportActivityTest {

    private val host = AppHost()

    private val answers = Answers("health/detail") // the screen loads its first day twice; each tap once more

    @After
    fun forgetUser() {
        answers.close()
        HYUserManager.logout()
    }

    @Test
    fun chatHealthCardOpensTheReportByDayWeekAndMonth() {
        val baby = userWithBaby()
        // The start of today in the device's zone, so the readings land on today's hours whenever
        // the test runs.
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Heart rates 110, 130 and 150 at 01:00, 02:00 and 03:00 today give an average of 130, a
        // max of 150 and a min of 110.
        listOf(110, 130, 150).forEachIndexed { i, v -> FakeServer.backend.reportVital(baby.id, "heart", midnight + (i + 1) * 3_600_000L, v) }
        // A single 90 at noon yesterday is the only reading one day back, and it widens the week's
        // range to 90-150.
        FakeServer.backend.reportVital(baby.id, "heart", midnight - DAY / 2, 90)
        FakeServer.backend.reportVital(baby.id, "oxygen", midnight + 3_600_000L, 97)
        host.launch()
        val chat = host.until(ChatHomeActivity::class.java)
        host.waitFor { chat.findViewById<View>(R.id.btnHealthReport)?.visibility == View.VISIBLE }
        chat.findViewById<View>(R.id.btnHealthReport).performClick()
        val report = host.next() as HealthReportActivity
        val heart = report.findViewById<View>(R.id.cardHeart)
        // Reads the value text inside one of the heart card's stat tiles.
        val stat = { id: Int -> heart.findViewById<View>(id).findViewById<TextView>(R.id.tvStatValue).text.toString() }
        // The first day is loaded twice, so two answers plus the expected average mark the day
        // view as settled.
        host.waitFor { answers.get() == 2 && stat(R.id.statAverage) == "130" }
        assertEquals(listOf("150", "110"), listOf(stat(R.id.statMax), stat(R.id.statMin)))
        // The day chart has 24 entries, one per hour slot, whether or not that hour holds a
        // reading.
        assertEquals(24, heart.findViewById<LineChart>(R.id.chartLine).data.entryCount)
        assertEquals(emptyList<String>(), report.latinTexts())

        report.findViewById<View>(R.id.tvTitleWeek).performClick()
        val summary = heart.findViewById<TextView>(R.id.tvRangeSummary)
        host.waitFor { answers.get() == 3 && summary.text == "90-150 次/分" }
        // The banner compares the readings against the 100-160 normal range.
        assertEquals("您的心率偏低    正常100-160次/分", heart.findViewById<TextView>(R.id.tvStatusBanner).text)
        val candles = heart.findViewById<CandleStickChart>(R.id.chartCandle)
        assertEquals(7, candles.data.entryCount)
        // Lays the candle chart out and draws it onto a real bitmap, so rendering the week's data
        // must not throw.
        candles.layout(0, 0, 600, 300)
        candles.draw(Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)))

        report.findViewById<View>(R.id.tv_title_month).performClick()
        // The month view has one candle for each day of the current month.
        host.waitFor { answers.get() == 4 && candles.data.entryCount == LocalDate.now().lengthOfMonth() }

        report.findViewById<View>(R.id.tvTitleDay).performClick()
        host.waitFor { answers.get() == 5 && stat(R.id.statAverage) == "130" }
        report.findViewById<View>(R.id.ivDatePrev).performClick()
        // One day back, only yesterday's 90 remains.
        host.waitFor { answers.get() == 6 && stat(R.id.statAverage) == "90" }
        report.findViewById<View>(R.id.ivDatePrev).performClick()
        host.waitFor { answers.get() == 7 && stat(R.id.statAverage) == "0" } // two days back nothing was read
        // With no readings, the max tile's status still reads low.
        assertEquals("偏低", heart.findViewById<View>(R.id.statMax).findViewById<TextView>(R.id.tvStatStatus).text)
    }
}
