/*
 * Shows a heart-rate and blood-oxygen report for the current baby over a day, a week or a month.
 * Tab clicks and the previous/next arrows update rangeType and selectedDate, refresh the header
 * label, then ask the view model to load data. The view model's healthDetailData is observed, and
 * a response with code 0 is drawn into both cards through bindMetricCard. Day range shows a line
 * chart with three stat tiles, while week and month show a candle chart with a status banner.
 * Chart styling is applied once at creation, but data, axis range and x-axis formatter are rebuilt
 * from rangeType on every render.
 */
package com.brisalor.robot.ui.health.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.Utils
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityHealthReportBinding
import com.brisalor.robot.entity.BloodOxygen
import com.brisalor.robot.entity.HealthDetailData
import com.brisalor.robot.entity.HeartRate
import com.brisalor.robot.entity.Rate
import com.brisalor.robot.ui.health.model.HealthReportViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.view.ExtremumMarkerView
import com.brisalor.robot.view.OptimizedRoundedCandleRenderer

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.brisalor.robot.utils.ImmersiveHelper

class HealthReportActivity : BaseActivity<ActivityHealthReportBinding, HealthReportViewModel>() {

    /**
     * Starts the screen without extras; it always opens on the day tab anchored at today.
     */
    companion object {
        fun startActivity(context: android.content.Context) {
            context.startActivity(
                android.content.Intent(context, HealthReportActivity::class.java)
            )
        }
    }

    /**
     * Holds the views of one metric card; both cards share one layout, so each lookup is scoped to
     * that card's root to keep the identical ids apart.
     */
    private class MetricCardViews(root: View) {
        val tvMetricTitle: android.widget.TextView = root.findViewById(R.id.tvMetricTitle)
        val ivMetricIcon: android.widget.ImageView = root.findViewById(R.id.ivMetricIcon)
        val tvRangeSummary: android.widget.TextView = root.findViewById(R.id.tvRangeSummary)
        val tvDateRange: android.widget.TextView = root.findViewById(R.id.tvDateRange)
        val chartLine: com.github.mikephil.charting.charts.LineChart = root.findViewById(R.id.chartLine)
        val chartCandle: com.github.mikephil.charting.charts.CandleStickChart = root.findViewById(R.id.chartCandle)
        val llDayStats: android.widget.LinearLayout = root.findViewById(R.id.llDayStats)
        val statAverage: View = root.findViewById(R.id.statAverage)
        val statMax: View = root.findViewById(R.id.statMax)
        val statMin: View = root.findViewById(R.id.statMin)
        val tvStatusBanner: android.widget.TextView = root.findViewById(R.id.tvStatusBanner)
        val tvAdviceTitle: android.widget.TextView = root.findViewById(R.id.tvAdviceTitle)
        val tvAdviceContent: android.widget.TextView = root.findViewById(R.id.tvAdviceContent)
    }

    /**
     * Assigned in onCreateData before the first selectTab call, which reaches updateMetricTitles
     * and would otherwise throw on these uninitialized properties.
     */
    private lateinit var heartCard: MetricCardViews
    private lateinit var oxyCard: MetricCardViews
    /**
     * Day, week and month tabs; selectTab restyles all of them and derives rangeType from which
     * one was clicked.
     */
    private lateinit var tabs: List<android.widget.TextView>

    /**
     * 1 is day, 2 week, 3 month; it picks the card titles, the step of the date arrows, the header
     * format, line versus candle chart and the x-axis formatter, and is sent with each load
     * request.
     */
    private var rangeType: Int = 1
    /**
     * Anchor date kept across tab switches; in week range it is the last day of the seven-day span
     * shown, and in month range only its year and month are displayed.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")
    private val monthFormatter = DateTimeFormatter.ofPattern("yyyy年M月")

    override fun getLayoutId(): Int = R.layout.activity_health_report

    /**
     * Cards and tabs are created before selectTab, which touches both; that first selectTab also
     * sets rangeType, the titles and the label and issues a load.
     */
    override fun onCreateData(arguments: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        heartCard = MetricCardViews(mBinding!!.cardHeart.root)
        oxyCard = MetricCardViews(mBinding!!.cardOxy.root)
        mBinding?.apply {
            toolBar.imgBack.setOnClickListener { finish() }
            toolBar.textTitle.text = "健康报告"

            heartCard.ivMetricIcon.setImageResource(R.mipmap.ic_health_heart)
            oxyCard.ivMetricIcon.setImageResource(R.mipmap.ic_health_oxy)

            tabs = listOf(tvTitleDay, tvTitleWeek, tvTitleMonth)
            tabs.forEach { tab -> tab.setOnClickListener { selectTab(tab) } }
            selectTab(tvTitleDay)

            ivDatePrev.setOnClickListener { shiftSelectedDate(-1) }
            ivDateNext.setOnClickListener { shiftSelectedDate(1) }
            updateDateLabel()
        }

        setupLineChart(heartCard.chartLine)
        setupLineChart(oxyCard.chartLine)
        setupCandleChart(heartCard.chartCandle)
        setupCandleChart(oxyCard.chartCandle)

        // LiveData delivers its latest value when this observer registers, so a response is drawn
        // whenever it arrives; a null response or any code other than 0 is ignored and the cards
        // keep their previous content.
        mViewModel.healthDetailData.observe(this) { response ->
            if (response?.code == 0) {
                renderReport(response.data)
            }
        }

        loadHealthDetail()
    }

    /**
     * Immersive mode lets content draw under the status bar, so the toolbar container is padded by
     * the status bar height; insets are returned unconsumed so other views still get them, and
     * requestApplyInsets forces a pass right away.
     */
    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusInsets.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(contentView)
    }

    /**
     * Restyles every tab and, for the clicked one, maps it by identity to rangeType (an unknown
     * view falls back to day), then refreshes titles and the date label and reloads; selectedDate
     * is not reset.
     */
    private fun selectTab(select: android.widget.TextView) {
        tabs.forEach { tab ->
            if (tab == select) {
                tab.setBackgroundResource(R.drawable.bg_date_tv_selected)
                tab.setTextColor(ContextCompat.getColor(this, R.color.date_tab_selected_text))
                rangeType = when (tab) {
                    mBinding?.tvTitleDay -> 1
                    mBinding?.tvTitleWeek -> 2
                    mBinding?.tvTitleMonth -> 3
                    else -> 1
                }
                updateMetricTitles()
                updateDateLabel()
                loadHealthDetail()
            } else {
                tab.setBackgroundResource(R.drawable.bg_date_tv_unselected)
                tab.setTextColor(ContextCompat.getColor(this, R.color.date_tab_unselected_text))
            }
        }
    }

    private fun updateMetricTitles() {
        // Any rangeType other than 1 or 2 gets the month titles.
        val (sleepTitle, oxyTitle, adviceTitle) = when (rangeType) {
            1 -> Triple("睡眠心率", "血氧饱和度", "调理建议：")
            2 -> Triple("近一周心率", "近一周血氧", "健康建议：")
            else -> Triple("近一月心率", "近一月血氧", "【周期观测结论】：")
        }
        heartCard.tvMetricTitle.text = sleepTitle
        oxyCard.tvMetricTitle.text = oxyTitle
        heartCard.tvAdviceTitle.text = adviceTitle
        oxyCard.tvAdviceTitle.text = adviceTitle
    }

    /**
     * Moves the anchor by one unit of the current range, so in week range the next arrow adds
     * seven days; plusMonths clamps to the last valid day, so day 31 moved into a 30-day month
     * becomes day 30.
     */
    private fun shiftSelectedDate(offset: Int) {
        selectedDate = when (rangeType) {
            1 -> selectedDate.plusDays(offset.toLong())
            2 -> selectedDate.plusWeeks(offset.toLong())
            else -> selectedDate.plusMonths(offset.toLong())
        }
        updateDateLabel()
        loadHealthDetail()
    }

    /**
     * Week text covers seven days inclusive, from six days before selectedDate up to it.
     * bindMetricCard copies this label into each card's date line, so it is refreshed before every
     * load.
     */
    private fun updateDateLabel() {
        mBinding?.tvSelectedDate?.text = when (rangeType) {
            1 -> selectedDate.format(dateFormatter)
            2 -> {
                val start = selectedDate.minusDays(6)
                val end = selectedDate
                "${start.format(dateFormatter)} - ${end.format(dateFormatter)}"
            }
            else -> selectedDate.format(monthFormatter)
        }
    }

    /**
     * Requests nothing when there is no current baby, leaving the cards as they were.
     */
    private fun loadHealthDetail() {
        val baby = QiNuoApplication.getInstance().getCurBaby()
        if (baby != null) {
            mViewModel.loadHealthDetail(baby.id, rangeType, selectedDate)
        }
    }

    private fun renderReport(data: HealthDetailData) {
        bindHeartCard(data.heartRate)
        bindOxyCard(data.bloodOxygen)
    }

    /**
     * Fills the heart card; isLineChart true means a filled curve without point circles in day
     * range.
     */
    private fun bindHeartCard(heartRate: HeartRate) {
        bindMetricCard(
            card = heartCard,
            dataType = 1,
            rateList = heartRate.rateList.orEmpty(),
            unit = heartRate.unit,
            isLineChart = true,
            averageValue = heartRate.averageRate.value,
            maxValue = heartRate.maxRate.value,
            minValue = heartRate.minRate.value,
            standardMin = heartRate.standardMinValue,
            standardMax = heartRate.standardMaxValue,
            unNormal = heartRate.abnormal,
            rangeSummary = "${heartRate.minRate.value}-${heartRate.maxRate.value} ${heartRate.unit}",
            statusTextLeft = when {
                // An abnormal reading counts as low only when max stays within the upper bound and
                // min falls below the lower one; every other abnormal case reads high. With a
                // standard of 80-160, min 70 and max 150 gives low, while min 70 and max 170 gives
                // high.
                !heartRate.abnormal -> "心率正常"
                heartRate.maxRate.value <= heartRate.standardMaxValue &&
                    heartRate.minRate.value < heartRate.standardMinValue -> "您的心率偏低"
                else -> "您的心率偏高"
            },
            statusTextRight = if (heartRate.abnormal) {
                "正常${heartRate.standardMinValue}-${heartRate.standardMaxValue}${heartRate.unit}"
            } else {
                "平均${heartRate.averageRate.value}${heartRate.unit}"
            },
            adviceContent = if (heartRate.abnormal) {
                "近期心率波动较大，哭闹、活动、发热时心率会生理性加快，睡眠、安静状态会偏低。建议保持环境安静，持续观察宝宝状态，如持续异常请及时就医。"
            } else {
                "宝宝心率整体处于正常范围，日常注意规律作息与适度活动，保持充足睡眠，有助于维持稳定的心率水平。"
            }
        )
    }

    /**
     * Fills the oxygen card with dots and no fill in day range; an abnormal flag always yields the
     * low wording, and the range summary puts a percent sign after each end and then adds the
     * unit.
     */
    private fun bindOxyCard(bloodOxygen: BloodOxygen) {
        bindMetricCard(
            card = oxyCard,
            dataType = 2,
            rateList = bloodOxygen.rateList.orEmpty(),
            unit = bloodOxygen.unit,
            isLineChart = false,
            averageValue = bloodOxygen.averageRate.value,
            maxValue = bloodOxygen.maxRate.value,
            minValue = bloodOxygen.minRate.value,
            standardMin = bloodOxygen.standardMinValue,
            standardMax = bloodOxygen.standardMaxValue,
            unNormal = bloodOxygen.abnormal,
            rangeSummary = "${bloodOxygen.minRate.value}%-${bloodOxygen.maxRate.value}% ${bloodOxygen.unit}",
            statusTextLeft = if (bloodOxygen.abnormal) "血氧饱和度偏低" else "血氧饱和度正常",
            statusTextRight = "平均${bloodOxygen.averageRate.value}%",
            adviceContent = if (bloodOxygen.abnormal) {
                "血氧饱和度出现波动，可能与鼻塞、睡姿或环境通风有关。建议调整睡姿、保持空气流通，并持续观察。"
            } else {
                "血氧饱和度整体正常，说明当前呼吸与供氧状态良好。继续保持适宜室温与通风，规律作息有助于稳定血氧水平。"
            }
        )
    }

    /**
     * Chooses the layout by rangeType alone: day range shows the stat tiles and line chart, while
     * week and month show the range summary, date text, status banner and candle chart. The day
     * branch uses average, max and min, and the other branch uses rangeSummary and both status
     * texts, so each branch ignores the other's inputs.
     */
    private fun bindMetricCard(
        card: MetricCardViews,
        dataType: Int,
        rateList: List<Rate>,
        unit: String,
        isLineChart: Boolean,
        averageValue: Int,
        maxValue: Int,
        minValue: Int,
        standardMin: Int,
        standardMax: Int,
        unNormal: Boolean,
        rangeSummary: String,
        statusTextLeft: String,
        statusTextRight: String,
        adviceContent: String
    ) {
        val isDay = rangeType == 1
        card.llDayStats.visibility = if (isDay) View.VISIBLE else View.GONE
        card.tvRangeSummary.visibility = if (isDay) View.GONE else View.VISIBLE
        card.tvDateRange.visibility = if (isDay) View.GONE else View.VISIBLE
        card.tvStatusBanner.visibility = if (isDay) View.GONE else View.VISIBLE
        card.chartLine.visibility = if (isDay) View.VISIBLE else View.GONE
        card.chartCandle.visibility = if (isDay) View.GONE else View.VISIBLE

        if (isDay) {
            bindDayStats(
                card = card,
                average = averageValue,
                max = maxValue,
                min = minValue,
                unit = unit,
                standardMin = standardMin,
                standardMax = standardMax
            )
            setLineChartData(card.chartLine, rateList, isLineChart)
        } else {
            card.tvRangeSummary.text = rangeSummary
            // Copies whatever tvSelectedDate currently shows, which updateDateLabel set for this
            // range and date.
            card.tvDateRange.text = mBinding?.tvSelectedDate?.text
            setCandleChartData(card.chartCandle, rateList, unit, dataType)
            bindStatusBanner(card.tvStatusBanner, unNormal, statusTextLeft, statusTextRight)
        }

        card.tvAdviceContent.text = adviceContent
    }

    private fun bindDayStats(
        card: MetricCardViews,
        average: Int,
        max: Int,
        min: Int,
        unit: String,
        standardMin: Int,
        standardMax: Int
    ) {
        // All three tiles are judged against the same standard range.
        bindStatItem(card.statAverage, "平均", average, unit, standardMin, standardMax)
        bindStatItem(card.statMax, "最高", max, unit, standardMin, standardMax)
        bindStatItem(card.statMin, "最低", min, unit, standardMin, standardMax)
    }

    /**
     * Looks up children under statRoot because the three tiles reuse the same ids. The bounds
     * count as normal: with standardMin 95, a value of 95 reads normal and 94 reads low.
     */
    private fun bindStatItem(
        statRoot: View,
        label: String,
        value: Int,
        unit: String,
        standardMin: Int,
        standardMax: Int
    ) {
        statRoot.findViewById<android.widget.TextView>(R.id.tvStatLabel).text = label
        statRoot.findViewById<android.widget.TextView>(R.id.tvStatValue).text = value.toString()
        statRoot.findViewById<android.widget.TextView>(R.id.tvStatUnit).text = unit

        val tvStatus = statRoot.findViewById<android.widget.TextView>(R.id.tvStatStatus)
        val ivStatus = statRoot.findViewById<android.widget.ImageView>(R.id.ivStatStatus)
        when {
            value > standardMax -> {
                tvStatus.text = "偏高"
                tvStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            }
            value < standardMin -> {
                tvStatus.text = "偏低"
                tvStatus.setTextColor(Color.parseColor("#FFAE34"))
                ivStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
            }
            else -> {
                tvStatus.text = "正常"
                tvStatus.setTextColor(Color.parseColor("#00C777"))
                ivStatus.setImageResource(R.mipmap.ic_health_detail_normal)
            }
        }
    }

    /**
     * Joins both texts with spaces and switches background and text color on unNormal, using white
     * text on the warning background.
     */
    private fun bindStatusBanner(tv: android.widget.TextView, unNormal: Boolean, left: String, right: String) {
        tv.text = "$left    $right"
        tv.setBackgroundResource(
            if (unNormal) R.drawable.bg_health_report_status_warning else R.drawable.bg_health_report_status_normal
        )
        tv.setTextColor(if (unNormal) Color.WHITE else Color.parseColor("#666666"))
    }

    /**
     * Line charts ignore touch entirely; the left axis is pinned to start at 0, which the fill
     * formatter in setLineChartData relies on.
     */
    private fun setupLineChart(chart: LineChart) {
        chart.setBackgroundColor(Color.WHITE)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDragEnabled(false)
        chart.setDrawBorders(false)
        chart.axisRight.isEnabled = false

        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#F0F0F0")
        leftAxis.textColor = Color.parseColor("#999999")
    }

    /**
     * Touch is left at its default so taps can highlight candles and show the marker set in
     * setCandleChartData, while zoom, pinch, drag and double-tap are off; the library's candle
     * renderer is replaced with OptimizedRoundedCandleRenderer.
     */
    private fun setupCandleChart(chart: CandleStickChart) {
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDragEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)

        val xAxis = chart.xAxis
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#F0F0F0")
        leftAxis.setLabelCount(3, true)
        leftAxis.textColor = Color.parseColor("#999999")
        chart.axisRight.isEnabled = false
        chart.renderer = OptimizedRoundedCandleRenderer(
            chart,
            chart.animator,
            Color.parseColor("#FF4D4F"),
            chart.viewPortHandler,
            AppUtils.dp2px(this, 4f).toFloat()
        )
    }

    /**
     * Plots one point per Rate at x = index, using its first value's maxValue, then minValue, then
     * 0 when neither is available; a Rate with an empty list therefore sits on the baseline.
     */
    private fun setLineChartData(chart: LineChart, dataList: List<Rate>, isLineChart: Boolean) {
        val entries = dataList.mapIndexed { index, rate ->
            val value = rate.valueList.orEmpty().firstOrNull()?.maxValue?.toFloat()
                ?: rate.valueList.orEmpty().firstOrNull()?.minValue?.toFloat()
                ?: 0f
            Entry(index.toFloat(), value)
        }

        val xAxis = chart.xAxis
        // An empty list still yields an axis from 0 to 0 through the minimum of 1.
        configureXAxis(xAxis, dataList.size.coerceAtLeast(1))

        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.color = Color.parseColor("#FF4D4F")
        lineDataSet.setLineWidth(2f)
        lineDataSet.setDrawCircles(!isLineChart)
        lineDataSet.setCircleRadius(3f)
        lineDataSet.setCircleColor(Color.parseColor("#FF4D4F"))
        lineDataSet.setDrawValues(false)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawFilled(isLineChart)
        if (isLineChart) {
            // Fill runs down to the left axis minimum, which setupLineChart fixed at 0.
            lineDataSet.fillFormatter = IFillFormatter { _, _ -> chart.axisLeft.axisMinimum }
            // Gradient drawable fills need API 18, so older devices get a flat translucent color.
            if (Utils.getSDKInt() >= 18) {
                lineDataSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_red)
            } else {
                lineDataSet.fillColor = Color.parseColor("#33FF4D4F")
            }
        }

        chart.data = LineData(lineDataSet)
        chart.animateXY(800, 800)
        chart.invalidate()
    }

    /**
     * Turns each Rate into one candle per value, drawn from min to max: open and low take
     * minValue, close and high take maxValue, so the body spans the whole range.
     */
    private fun setCandleChartData(chart: CandleStickChart, dataList: List<Rate>, unit: String, dataType: Int) {
        val candleEntries = dataList.flatMapIndexed { index, rate ->
            val valueList = rate.valueList.orEmpty()
            if (valueList.isEmpty()) {
                // A Rate with no values still gets an all-zero candle so its x slot stays filled;
                // the selection listener below keeps it from showing a marker.
                listOf(CandleEntry(index.toFloat(), 0f, 0f, 0f, 0f))
            } else {
                valueList.mapIndexed { innerIndex, value ->
                    CandleEntry(
                        index + innerIndex * 0.0001f,
                        value.maxValue.toFloat(),
                        value.minValue.toFloat(),
                        value.minValue.toFloat(),
                        value.maxValue.toFloat()
                    ).also { it.data = rate.time }
                }
            }
        }

        val xAxis = chart.xAxis
        configureXAxis(xAxis, dataList.size.coerceAtLeast(1))

        // A new marker is built on every render with the card's dataType and unit.
        val marker = ExtremumMarkerView(this, dataType, unit)
        chart.marker = marker

        val dataSet = CandleDataSet(candleEntries, "")
        dataSet.shadowWidth = 2f
        dataSet.setDrawValues(false)

        chart.setOnChartValueSelectedListener(object : com.github.mikephil.charting.listener.OnChartValueSelectedListener {
            override fun onValueSelected(selectedEntry: Entry?, highlight: Highlight?) {
                val entry = selectedEntry as? CandleEntry
                // Clears the highlight for non-candle entries and for candles whose high is 0,
                // negative or NaN, so placeholder slots never show the marker.
                if (entry == null || entry.high <= 0f || entry.high.isNaN()) {
                    chart.highlightValues(null)
                }
            }

            override fun onNothingSelected() {
                // 什么都不做
            }
        })

        chart.data = CandleData(dataSet)
        chart.animateXY(1000, 1000)
        chart.invalidate()
    }

    /**
     * The axis spans 0 to total-1 in steps of 1, and the label count is forced (7 for week, 5
     * otherwise), which spaces labels evenly across that span. With 25 day points, labels fall at
     * 0, 6, 12, 18 and 24, exactly the indices DayAxisFormatter names; with 7 week points, they
     * fall on each of 0 to 6.
     */
    private fun configureXAxis(xAxis: XAxis, total: Int) {
        val safeTotal = total.coerceAtLeast(1)
        xAxis.granularity = 1f
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = (safeTotal - 1).toFloat()
        xAxis.valueFormatter = when (rangeType) {
            1 -> dayAxisFormatter(safeTotal)
            2 -> weekAxisFormatter(safeTotal)
            else -> monthAxisFormatter(safeTotal)
        }
        xAxis.setLabelCount(if (rangeType == 2) 7 else 5, true)
        xAxis.setAvoidFirstLastClipping(true)
    }

    private fun dayAxisFormatter(total: Int) = DayAxisFormatter(total)

    private fun weekAxisFormatter(total: Int) = WeekAxisFormatter(total)

    private fun monthAxisFormatter(total: Int) = MonthAxisFormatter(total)
}
