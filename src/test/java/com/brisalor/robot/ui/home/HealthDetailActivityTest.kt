/*
 * Robolectric tests for the heart and sleep detail screens. Readings are put on FakeServer,
 * HealthDetailActivity and SleepDetailActivity load them, and the tests wait on the bound text
 * views. The heart test takes one screen through its day view, its week view and the timed
 * measurement, with a pause and resume in between. The sleep test checks stage durations and their
 * status words. Each test signs in a user with a baby through userWithBaby, and the After method
 * signs out so no user carries into the next test.
 */
package com.brisalor.robot.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.brisalor.robot.AppHost
import com.brisalor.robot.R
import com.brisalor.robot.server.FakeServer
import com.brisalor.robot.ui.home.activity.HealthDetailActivity
import com.brisalor.robot.ui.home.activity.SleepDetailActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.github.mikephil.charting.charts.CandleStickChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class HealthDetailActivityTest {

    private val host = AppHost()
    /**
     * Read once when the test instance is built; the sleep stages are placed relative to it.
     */
    private val now = System.currentTimeMillis()
    /**
     * A time sure to fall within today. Normally it is one minute ago, but in the first minute
     * after midnight the start of day is the larger value. For example, at 00:00:30, now − 60 000
     * is 23:59:30 yesterday, so midnight is used and the reading still lands on the day view.
     */
    private val today = maxOf(now - 60_000, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())

    private val answers = Answers("health/detail") // the screen loads its first day twice

    /**
     * Runs after every test, passed or failed.
     */
    @After
    fun forgetUser() {
        answers.close()
        HYUserManager.logout()
    }

    /**
     * getText returns a CharSequence that may be a Spanned, so it is turned into a String before
     * it is compared with string literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun heartDetailByDayAndWeekAndItsTenSecondTest() {
        val baby = userWithBaby()
        FakeServer.backend.reportVital(baby.id, "heart", today, 120)
        FakeServer.backend.reportVital(baby.id, "heart", today - DAY, 170)
        // dataType 1 opens the screen on heart readings, as the title asserted below shows.
        val activity = host.start(Intent(host.app, HealthDetailActivity::class.java).putExtra("dataType", 1))
        val detail = activity.window.decorView
        // The day's average must show only today's 120, since the older 170 lies outside the day
        // view, and Answers must have counted two loads.
        host.waitFor { answers.get() == 2 && detail.text(R.id.tv_average_value) == "120" }
        assertEquals(listOf("心率", "正常"), listOf(detail.text(R.id.text_title), detail.text(R.id.tv_average_status)))

        detail.findViewById<View>(R.id.tvTitleWeek).performClick()
        // The week view takes in the previous day, so its maximum becomes yesterday's 170.
        host.waitFor { detail.text(R.id.tv_max_value) == "170" }
        assertEquals(listOf("最近7天心率", "偏高"), listOf(detail.text(R.id.tv_title_info), detail.text(R.id.tv_max_status)))
        // There is one candle entry for each day of the seven-day range, although only two days
        // have readings.
        assertEquals(7, detail.findViewById<CandleStickChart>(R.id.bar_chart).data.entryCount)

        val start = detail.findViewById<View>(R.id.tv_start_test)
        start.performClick()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.cdView).visibility)
        // While the countdown view is shown, the start button stays unclickable.
        assertFalse(start.isClickable)
        // A pause and resume in the middle of the measurement; the reading below must still reach
        // the screen afterwards.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        FakeServer.backend.reportVital(baby.id, "heart", System.currentTimeMillis(), 135)
        // The reading is stamped with the current time so that it falls inside the running
        // measurement. The wait allows ten seconds of clock time, the length given in the test
        // name.
        host.waitFor(clock = Duration.ofSeconds(10)) { detail.text(R.id.tv_title_current) == "当前心率: 135" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.chart_current).visibility)
    }

    @Test
    fun sleepDetailShowsStagesAgainstTheirStandardsOnADayWithoutReadings() {
        val baby = userWithBaby()
        // Stage 2 runs from two hours ago to one hour ago: 7 200 000 − 3 600 000 ms is 01h00m.
        // Stage 3 follows from one hour to half an hour ago, 1 800 000 ms or 00h30m.
        FakeServer.backend.reportSleep(baby.id, 2, now - 7_200_000, now - 3_600_000)
        FakeServer.backend.reportSleep(baby.id, 3, now - 3_600_000, now - 1_800_000)
        val sleep = host.start(Intent(host.app, SleepDetailActivity::class.java)).window.decorView
        host.waitFor { sleep.text(R.id.tv_two_value) == "01h00m" }
        // Stages 1 and 4 were never reported, yet they also get a status against their standards.
        assertEquals(listOf("00h30m", "偏高", "偏高", "正常", "偏低"), listOf(sleep.text(R.id.tv_three_value),
            sleep.text(R.id.tv_two_status), sleep.text(R.id.tv_three_status), sleep.text(R.id.tv_one_status), sleep.text(R.id.tv_four_status)))
        // No vital readings were reported for the day, so the average reads 0.
        assertEquals("0", sleep.text(R.id.tv_average_value))
    }
}
