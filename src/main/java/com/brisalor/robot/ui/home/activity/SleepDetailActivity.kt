/*
 * Shows a sleep detail screen for the current baby. Choosing a day, week or month tab sends a JSON
 * request through HomeViewModel.sleepDetail. The sleepDetailData observer stores the response in
 * mSleepData, fills the four sleep-stage rings and draws the heart-rate series. The four metric
 * rows then switch which SleepAdditionalData series feeds setupChart and setOxyData, reading
 * mSleepData, so they only change the title until a response has arrived. The sleep-stage chart is
 * fed randomly generated segments on create and on every tab selection, not response data.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivitySleepDetailBinding
import com.brisalor.robot.entity.SleepAdditionalData
import com.brisalor.robot.entity.SleepDetailData
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.view.ExtremumValueFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.random.Random
import okhttp3.RequestBody.Companion.toRequestBody

class SleepDetailActivity : BaseActivity<ActivitySleepDetailBinding, HomeViewModel>() {
    companion object {
        /**
         * Passes no extras, because the screen builds its own request from the selected range and
         * the application's current baby.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, SleepDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the payload of the latest response. It stays null until the observer fires, and the
     * metric-row click handlers read it at click time rather than capturing it.
     */
    var mSleepData: SleepDetailData? = null
    /**
     * Assigned in onCreateData before the first selectTab call, so selectTab must not run earlier
     * or the lateinit access throws.
     */
    private lateinit var tabs: List<TextView>
    /**
     * Set by selectTab to 1, 2 or 3 for day, week or month; getRefresh also maps 4 and 5, which no
     * tab produces.
     */
    var rangeType: Int = 1
    var dataType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_sleep_detail
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        mBinding?.apply {
            toolBar.imgBack.setOnClickListener { finish() }
            toolBar.textTitle.text = "睡眠"

            tabs = listOf(
                tvTitleDay,
                tvTitleWeek,
                tvTitleMonth
            )

            // Every click goes through selectTab, even on the tab already selected, so each tap
            // issues a new request and redraws the random stage chart.
            tabs.forEach { tab ->
                tab.setOnClickListener {
                    selectTab(tab)
                }
            }

            // 默认选中第一个
            selectTab(tvTitleDay)

            // Replaces the random segments that the default selectTab call just set with a fresh
            // random set of 15. Each array is [type, start, width], and an empty list is passed as
            // the second argument.
            sleepChart.setDataSource(generateRandomSleepData(15), arrayListOf())

            // All four rows follow the same order: retitle, then chart and statistics from one
            // series. If mSleepData is still null, only the title changes and the previous chart
            // and numbers stay.
            rlHeartRate.setOnClickListener {
                tvTitleInfo.text = "睡眠心率"
                mSleepData?.let { data ->
                    setupChart(data.heartRate, Color.parseColor("#FF1D47"))
                    setOxyData(data.heartRate)
                }
            }
            rlHrvRate.setOnClickListener {
                tvTitleInfo.text = "睡眠心率变异性"
                mSleepData?.let { data ->
                    setupChart(data.HRV, Color.parseColor("#FF1D47"))
                    setOxyData(data.HRV)
                }
            }
            rlBreathRate.setOnClickListener {
                tvTitleInfo.text = "睡眠呼吸频率"
                mSleepData?.let { data ->
                    setupChart(data.respiratoryRate, Color.parseColor("#2DD7FF"))
                    setOxyData(data.respiratoryRate)
                }
            }
            rlOxyRate.setOnClickListener {
                tvTitleInfo.text = "血氧饱和度"
                mSleepData?.let { data ->
                    setupChart(data.bloodOxygen, Color.parseColor("#FF1D47"))
                    setOxyData(data.bloodOxygen)
                }
            }
            ivAgent.setOnClickListener { }
        }
        // A null response or null data sets mSleepData to null. setSleepData then shows zeros, and
        // since 0 is neither above nor below a 0..0 range, every stage reads "正常". setupChart
        // returns early, so the old chart stays. Each response resets the view to heart rate
        // whatever row was chosen.
        mViewModel.sleepDetailData.observe(this) {
            mSleepData = it?.data
            setSleepData(mSleepData)
            mBinding?.tvTitleInfo?.text = "睡眠心率"
            setupChart(mSleepData?.heartRate, Color.parseColor("#FF1D47"))
            setOxyData(mSleepData?.heartRate)
        }
    }

    private fun selectTab(selected: TextView) {
        tabs.forEach { tab ->
            if (tab == selected) {
                tab.setBackgroundResource(R.drawable.bg_date_tv_selected)
                tab.setTextColor(ContextCompat.getColor(this, R.color.date_tab_selected_text))
                // Compares against the binding's views. A view not in the list falls back to 1,
                // the day range.
                val range = when (tab) {
                    mBinding?.tvTitleDay -> 1
                    mBinding?.tvTitleWeek -> 2
                    mBinding?.tvTitleMonth -> 3
                    else -> 1
                }
                rangeType = range
                // The request goes out before the chart redraw, and nothing cancels or
                // deduplicates an earlier request still in flight.
                getRefresh(rangeType)
                mBinding?.sleepChart?.setDataSource(generateRandomSleepData(15), arrayListOf())
            } else {
                tab.setBackgroundResource(R.drawable.bg_date_tv_unselected)
                tab.setTextColor(ContextCompat.getColor(this, R.color.date_tab_unselected_text))
            }
        }
    }

    /**
     * Builds the request window from local midnight today. For example, range 2 subtracts 6 ×
     * 86,400,000 ms, so the window covers today plus the six previous days; range 3 covers 30
     * days.
     */
    fun getRefresh(range: Int) {
        val baby = QiNuoApplication.instance.curBaby
        val babyId = baby?.id
        val nowdate = LocalDate.now()
        val startTimeMills =
            nowdate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val startTime = when (range) {
            1 -> startTimeMills
            // The Int product 6*24*60*60 = 518,400 becomes Long only at 1000L. Even 365*24*60*60 =
            // 31,536,000 fits in an Int before that step.
            2 -> startTimeMills.minus(6 * 24 * 60 * 60 * 1000L)
            3 -> startTimeMills.minus(29 * 24 * 60 * 60 * 1000L)
            4 -> startTimeMills.minus(365 * 24 * 60 * 60 * 1000L)
            5 -> startTimeMills.minus(1 * 60 * 1000L)
            else -> {
                startTimeMills
            }
        }
        // The end is the current moment, not the end of the day, so the window always stops at
        // now.
        val params = mapOf(
            "baby_id" to babyId,
            "startTime" to startTime,
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // The body is built from the JSON string with no media type given.
        mViewModel.sleepDetail(Gson().toJson(params).toRequestBody())
    }

    /**
     * Fills the four stage rows (awake, light, deep, rem) with the same rule. The ring shows
     * durationPercent with the standard min/max band. The status is "偏高" above max, "偏低" below
     * min, and "正常" otherwise, both bounds inclusive. For example, 0.30 against 0.20..0.25 gives
     * "偏高". A missing stage counts as 0 with a 0..0 band.
     */
    fun setSleepData(data: SleepDetailData?) {
        mBinding?.apply {
            var percent = data?.awake?.durationPercent ?: 0f
            var minPercent = data?.awake?.standardMinPercent ?: 0f
            var maxPercent = data?.awake?.standardMaxPercent ?: 0f
            rpbOne.setProgress(percent)
            rpbOne.setRespectValue(minPercent, maxPercent)
            // When the stage is null the let yields null, so the duration text is cleared rather
            // than showing 00h00m.
            tvOneValue.text = data?.awake?.let { toHHmm(it.duration) }
            if (percent > maxPercent) {
                tvOneStatus.text = "偏高"
                tvOneStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivOneStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (percent < minPercent) {
                tvOneStatus.text = "偏低"
                tvOneStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivOneStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvOneStatus.text = "正常"
                tvOneStatus.setTextColor(Color.parseColor("#00C777"))
                ivOneStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }

            percent = data?.light?.durationPercent ?: 0f
            minPercent = data?.light?.standardMinPercent ?: 0f
            maxPercent = data?.light?.standardMaxPercent ?: 0f
            rpbTwo.setProgress(percent)
            rpbTwo.setRespectValue(minPercent, maxPercent)
            tvTwoValue.text = data?.light?.let { toHHmm(it.duration) }
            if (percent > maxPercent) {
                tvTwoStatus.text = "偏高"
                tvTwoStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivTwoStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (percent < minPercent) {
                tvTwoStatus.text = "偏低"
                tvTwoStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivTwoStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvTwoStatus.text = "正常"
                tvTwoStatus.setTextColor(Color.parseColor("#00C777"))
                ivTwoStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }

            percent = data?.deep?.durationPercent ?: 0f
            minPercent = data?.deep?.standardMinPercent ?: 0f
            maxPercent = data?.deep?.standardMaxPercent ?: 0f
            rpbThree.setProgress(percent)
            rpbThree.setRespectValue(minPercent, maxPercent)
            tvThreeValue.text = data?.deep?.let { toHHmm(it.duration) }
            if (percent > maxPercent) {
                tvThreeStatus.text = "偏高"
                tvThreeStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivThreeStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (percent < minPercent) {
                tvThreeStatus.text = "偏低"
                tvThreeStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivThreeStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvThreeStatus.text = "正常"
                tvThreeStatus.setTextColor(Color.parseColor("#00C777"))
                ivThreeStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }

            percent = data?.rem?.durationPercent ?: 0f
            minPercent = data?.rem?.standardMinPercent ?: 0f
            maxPercent = data?.rem?.standardMaxPercent ?: 0f
            rpbFour.setProgress(percent)
            rpbFour.setRespectValue(minPercent, maxPercent)
            tvFourValue.text = data?.rem?.let { toHHmm(it.duration) }
            if (percent > maxPercent) {
                tvFourStatus.text = "偏高"
                tvFourStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivFourStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (percent < minPercent) {
                tvFourStatus.text = "偏低"
                tvFourStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivFourStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvFourStatus.text = "正常"
                tvFourStatus.setTextColor(Color.parseColor("#00C777"))
                ivFourStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }
        }
    }

    // 设置折线图
    fun setupChart(data: SleepAdditionalData?, color: Int) {
        // Plots one point per rateList item, using the minValue of its first valueList entry. The
        // x value is the item's index, so an item with an empty list leaves a gap at that index
        // instead of shifting later points left.
        if (data == null || data.rateList == null) return
        val entries = arrayListOf<Entry>()
        data.rateList.forEachIndexed { index, item ->
            if (item.valueList.isNullOrEmpty()) {
                return@forEachIndexed
            }
            val value = item.valueList[0].minValue.toFloat()
            entries.add(Entry(index.toFloat(), value))
        }
        val dataSet = LineDataSet(entries, "").apply {
            this.color = color
            setCircleColor(this.color)
            lineWidth = 2f
            circleRadius = 4f
            setDrawValues(true)
            valueTextSize = 12f
            valueTextColor = Color.BLACK
            // The formatter gets the same entries list that backs the data set.
            valueFormatter = ExtremumValueFormatter(entries)
        }
        mBinding?.barChart?.apply {
            this.data = LineData(dataSet)
            xAxis.apply {
                isEnabled = true
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(true)
                setDrawLabels(true)
                setDrawGridLines(false)
            }
            axisLeft.isEnabled = false   // 去掉左侧Y轴
            axisRight.isEnabled = false  // 去掉右侧Y轴
            description.isEnabled = false // 去掉描述
            legend.isEnabled = false     // 去掉图例
            setDrawGridBackground(false)
            setDrawBorders(false)
            invalidate()
        }
    }


    /**
     * Produces count contiguous segments. The type comes from nextInt(1, 5), whose upper bound is
     * exclusive, so it is 1–4. The width lies in [0.01, 0.16) and each start is the running sum.
     * For example, widths 0.05 and 0.10 give starts 0 and 0.05. With 15 segments the total span
     * falls between 0.15 and 2.4, so it can pass 1.
     */
    fun generateRandomSleepData(
        count: Int = 10,
    ): List<FloatArray> {
        val data = mutableListOf<FloatArray>()
        var currentStart = 0f

        repeat(count) {
            val type = Random.nextInt(1, 5).toFloat() // 随机生成 1-4 的类型
            val width = Random.nextFloat() * (0.15f - 0.01f) + 0.01f // 片段宽度 0.01~0.15
            data.add(floatArrayOf(type, currentStart, width))
            currentStart += width
        }
        return data
    }


    /**
     * Shows the average, maximum and minimum of one series. All three are judged against the same
     * standardMinValue..standardMaxValue band with inclusive bounds. For example, a band of
     * 60..100 with max 110 marks only the max "偏高". Missing values become 0 and read "正常" when the
     * band is also missing.
     */
    fun setOxyData(data: SleepAdditionalData?) {
        mBinding?.apply {
            var value = data?.averageRate?.value ?: 0
            var minValue = data?.standardMinValue ?: 0
            var maxValue = data?.standardMaxValue ?: 0
            tvAverageValue.text = value.toString()
            tvAverageUnit.text = data?.unit
            if (value > maxValue) {
                tvAverageStatus.text = "偏高"
                tvAverageStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (value < minValue) {
                tvAverageStatus.text = "偏低"
                tvAverageStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvAverageStatus.text = "正常"
                tvAverageStatus.setTextColor(Color.parseColor("#00C777"))
                ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }
            // Reuses the band read above; only the value changes for the max and min rows.
            value = data?.maxRate?.value ?: 0
            tvMaxValue.text = value.toString()
            tvMaxUnit.text = data?.unit
            if (value > maxValue) {
                tvMaxStatus.text = "偏高"
                tvMaxStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (value < minValue) {
                tvMaxStatus.text = "偏低"
                tvMaxStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvMaxStatus.text = "正常"
                tvMaxStatus.setTextColor(Color.parseColor("#00C777"))
                ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }
            value = data?.minRate?.value ?: 0
            tvMinValue.text = value.toString()
            // The min row's unit is set to the fixed text "bpm", while the average and max rows
            // take data.unit.
            tvMinUnit.text = "bpm"
            if (value > maxValue) {
                tvMinStatus.text = "偏高"
                tvMinStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else if (value < minValue) {
                tvMinStatus.text = "偏低"
                tvMinStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            } else {
                tvMinStatus.text = "正常"
                tvMinStatus.setTextColor(Color.parseColor("#00C777"))
                ivMinStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }
        }
    }

    fun showBottomDialog() {
    }

    /**
     * Converts epoch milliseconds to a calendar date in the device's default zone, so the same
     * timestamp can give different dates on devices in different zones.
     */
    fun toLocalDate(timestamp: Long): LocalDate {
        return Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    /**
     * Truncates to whole minutes. For example, 5,430,000 ms is 5,430 s, which is 90 min, giving
     * "01h30m". Hours are zero-padded to two digits but not capped, and formatting uses the
     * default locale.
     */
    fun toHHmm(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02dh%02dm", hours, remainingMinutes)
    }
}
