/*
 * Shows one health metric for the current baby: a data type of 1, 2 or 3 from the launching intent
 * picks heart rate, blood oxygen or breathing. The screen has average, max and min cards, a
 * candlestick chart over a day, week or month, and a line chart of live readings. onCreateData
 * sets up titles, tabs, both charts and a countdown, registers two LiveData observers on the view
 * model, and requests data for the selected range. A tab click goes through selectTab, which sets
 * rangeType and calls getRefresh; the healthDetail response comes back through the
 * healthDetailData observer into the cards and setChartData. The start-test button runs a
 * countdown that ends with a babyHealthData call, and the healthAllInfo observer feeds
 * setCurrentData. The start-test button's clickability doubles as the flag for a running
 * countdown, which onPause and onResume depend on.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.google.gson.Gson
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityHealthDetailBinding
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.entity.HealthDetailData
import com.brisalor.robot.entity.Rate
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.view.CountDownView
import com.brisalor.robot.view.ExtremumMarkerView
import com.brisalor.robot.view.OptimizedRoundedCandleRenderer
import java.time.LocalDate
import java.time.ZoneId
import okhttp3.RequestBody.Companion.toRequestBody
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * Generic over the layout binding and HomeViewModel; mBinding and mViewModel are inherited from
 * BaseActivity and used throughout, with mBinding always accessed null-safely.
 */
class HealthDetailActivity : BaseActivity<ActivityHealthDetailBinding, HomeViewModel>() {

    /**
     * The three range tabs in day, week, month order. It is assigned in onCreateData before the
     * first selectTab call; selectTab iterates it, so calling selectTab earlier would throw for an
     * uninitialized lateinit.
     */
    private lateinit var tabs: List<TextView>
    /**
     * 1 = day, 2 = week, 3 = month. Only selectTab sets it, and setChartData reads it to pick the
     * x-axis label formatter. getRefresh also accepts 4 and 5, but no tab produces them.
     */
    var rangeType = 1
    /**
     * Read from the intent extra. It chooses the titles and icon, the block of HealthDetailData
     * shown, and the healthType sent in requests. Any value other than 1, 2 or 3 leaves titles
     * unset, and the observers then draw nothing.
     */
    var dataType = 1
    /**
     * Unit of the most recently displayed metric, empty until the first successful response. The
     * healthDetailData observer writes it just before setChartData, which passes it to the new
     * marker, so the marker shows the unit of the data being charted.
     */
    var mUnit: String = ""
    /**
     * Only the size of this list (5) is used, as the forced x-axis label count for the day range;
     * the formatter in setChartData produces the label text itself.
     */
    val timesDay: List<String> =
        listOf("00:00", "06:00", "12:00", "18:00", "24:00")

    /**
     * Only the size (7) is used, as the forced label count for the week range.
     */
    val timesWeek: List<String> = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    /**
     * Only the size (5) is used, as the forced label count for the month range.
     */
    val timesMonth: List<String> = listOf("第一周", "第二周", "第三周", "第四周", "第五周")

    /**
     * Turns on immersive display after the base class onCreate has run; the screen content itself
     * is set up in onCreateData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_health_detail

    /**
     * Order matters here. tabs is assigned before selectTab, and selectTab(tvTitleDay) already
     * calls getRefresh, before the observers below are registered. The getRefresh call at the end
     * then requests the same day range again once they are.
     */
    override fun onCreateData(bundle: Bundle?) {

        // Defaults to 1 (heart rate) when the extra is absent.
        dataType = intent.getIntExtra("dataType", 1)
        mBinding?.let {
            it.toolBar.imgBack.setOnClickListener { finish() }
            when (dataType) {
                1 -> {
                    it.toolBar.textTitle.text = "心率"
                    it.ivTitleInfo.setImageResource(R.mipmap.ic_health_heart)
                }
                2 -> {
                    it.toolBar.textTitle.text = "血氧"
                    it.ivTitleInfo.setImageResource(R.mipmap.ic_health_oxy)
                }
                3 -> {
                    it.toolBar.textTitle.text = "呼吸"
                    it.ivTitleInfo.setImageResource(R.mipmap.ic_health_breath)
                }
            }
            // The list order only affects iteration; selectTab finds each tab's range by comparing
            // it with the binding views, not by its index.
            tabs = listOf(it.tvTitleDay, it.tvTitleWeek, it.tvTitleMonth)
            tabs.forEach { tv ->
                tv.setOnClickListener { selectTab(tv) }
            }
            // Selecting the day tab sets rangeType to 1, writes the titles for the metric and
            // sends the first request.
            selectTab(it.tvTitleDay)
            val barChart =    it.barChart
            setupChart(barChart)
            // 倒计时结束后重新获取健康数据
            it.cdView.setDuration(10000)
            it.cdView.setTimeFormat(CountDownView.TimeFormat.MM_SS)
            // Re-enabling the button on finish also tells onResume not to restart the countdown.
            // The request uses baby id 0 when no baby is selected.
            it.cdView .onFinish{
                it.tvStartTest.isClickable=true
                Log.e("TAG", "倒计时结束")
                //调用原有接口获取最新数据
                mViewModel.babyHealthData(QiNuoApplication.getInstance().curBaby?.id ?: 0)
            }
            // Hides the live chart and shows the countdown. Disabling the button blocks a second
            // start while a countdown runs and marks it as running for onResume; reset comes
            // before start on every test.
            it.tvStartTest.setOnClickListener { _ ->
                it.chartCurrent.visibility = View.GONE
                it.cdView.visibility = View.VISIBLE
                it.tvStartTest.isClickable=false
                it.cdView.reset()
                it.cdView.start()
            }
            it.ivAgent.setOnClickListener {
                showBottomDialog()
            }
              showBottomDialog()

     // The live line chart is styled once here; setCurrentData later only supplies or swaps its
     // values.
     val  chartCurrent=      it.chartCurrent
            setCurrentChart(chartCurrent)

        }
        ///观测数据
        mViewModel.let {
            // Null values are ignored, and any code other than 0 leaves the screen unchanged. On
            // success, the block matching dataType fills the average, max and min cards. Each
            // value is strictly compared with the standard range: above standardMaxValue is high,
            // below standardMinValue is low, anything else is normal, so a value equal to a bound
            // counts as normal. Example: with bounds 60 and 100, 100 is normal and 101 is high.
            // The high and low cases share one color and icon; normal uses another.
            it.healthDetailData.observe(this) {
                it ?: return@observe
                if (it.code == 0) {
                    // Requires a successful payload to be a HealthDetailData; the cast throws for
                    // any other type.
                    val data = it.data as HealthDetailData
                    mBinding?.let {
                        when (dataType) {
                            1 -> {
                                val heartRate = data.heartRate
                                it.tvAverageValue.text = heartRate.averageRate.value.toString()
                                it.tvAverageUnit.text = heartRate.unit
                                // Stored before setChartData is called below, so the marker
                                // created there gets this response's unit.
                                mUnit = heartRate.unit
                                if (heartRate.averageRate.value > heartRate.standardMaxValue) {
                                    it.tvAverageStatus.text = "偏高"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
                                } else if (heartRate.averageRate.value < heartRate.standardMinValue) {
                                    it.tvAverageStatus.text = "偏低"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvAverageStatus.text = "正常"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }
                                // The max and min cards use the same two-sided test as the
                                // average, so a minimum above standardMaxValue is also shown as
                                // high.
                                it.tvMaxValue.text = heartRate.maxRate.value.toString()
                                it.tvMaxUnit.text = heartRate.unit
                                if (heartRate.maxRate.value > heartRate.standardMaxValue) {
                                    it.tvMaxStatus.text = "偏高"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
                                } else if (heartRate.maxRate.value < heartRate.standardMinValue) {
                                    it.tvMaxStatus.text = "偏低"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvMaxStatus.text = "正常"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }
                                it.tvMinValue.text = heartRate.minRate.value.toString()
                                it.tvMinUnit.text = heartRate.unit
                                if (heartRate.minRate.value > heartRate.standardMaxValue) {
                                    it.tvMinStatus.text = "偏高"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
                                } else if (heartRate.minRate.value < heartRate.standardMinValue) {
                                    it.tvMinStatus.text = "偏低"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvMinStatus.text = "正常"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }
                                // The candles are rebuilt from rateList using whatever rangeType
                                // is selected when the response arrives.
                                val barChart =    it.barChart
                                setChartData(barChart,data.heartRate.rateList)
                            }

                            // Same card layout and thresholds as the heart-rate block, read from
                            // bloodOxygen.
                            2 -> {
                                val oxyRate = data.bloodOxygen
                                it.tvAverageValue.text = oxyRate.averageRate.value.toString()
                                it.tvAverageUnit.text = oxyRate.unit
                                mUnit = oxyRate.unit
                                if (oxyRate.averageRate.value > oxyRate.standardMaxValue) {
                                    it.tvAverageStatus.text = "偏高"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (oxyRate.averageRate.value < oxyRate.standardMinValue) {
                                    it.tvAverageStatus.text = "偏低"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvAverageStatus.text = "正常"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_normal)

                                }
                                it.tvMaxValue.text = oxyRate.maxRate.value.toString()
                                it.tvMaxUnit.text = oxyRate.unit
                                if (oxyRate.maxRate.value > oxyRate.standardMaxValue) {
                                    it.tvMaxStatus.text = "偏高"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (oxyRate.maxRate.value < oxyRate.standardMinValue) {
                                    it.tvMaxStatus.text = "偏低"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
                                } else {
                                    it.tvMaxStatus.text = "正常"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }
                                it.tvMinValue.text = oxyRate.minRate.value.toString()
                                it.tvMinUnit.text = oxyRate.unit
                                if (oxyRate.minRate.value > oxyRate.standardMaxValue) {
                                    it.tvMinStatus.text = "偏高"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (oxyRate.minRate.value < oxyRate.standardMinValue) {
                                    it.tvMinStatus.text = "偏低"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvMinStatus.text = "正常"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }

                                val barChart =    it.barChart
                                setChartData(barChart, data.bloodOxygen.rateList)
                            }

                            // Same again, read from respiratoryRate.
                            3 -> {
                                val respiratoryRate = data.respiratoryRate
                                it.tvAverageValue.text = respiratoryRate.averageRate.value.toString()
                                it.tvAverageUnit.text = respiratoryRate.unit
                                mUnit = respiratoryRate.unit
                                if (respiratoryRate.averageRate.value > respiratoryRate.standardMaxValue) {
                                    it.tvAverageStatus.text = "偏高"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (respiratoryRate.averageRate.value < respiratoryRate.standardMinValue) {
                                    it.tvAverageStatus.text = "偏低"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvAverageStatus.text = "正常"
                                    it.tvAverageStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivAverageStatus.setImageResource(R.mipmap.ic_health_detail_normal)

                                }
                                it.tvMaxValue.text = respiratoryRate.maxRate.value.toString()
                                it.tvMaxUnit.text = respiratoryRate.unit
                                if (respiratoryRate.maxRate.value > respiratoryRate.standardMaxValue) {
                                    it.tvMaxStatus.text = "偏高"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (respiratoryRate.maxRate.value < respiratoryRate.standardMinValue) {
                                    it.tvMaxStatus.text = "偏低"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)
                                } else {
                                    it.tvMaxStatus.text = "正常"
                                    it.tvMaxStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMaxStatus.setImageResource(R.mipmap.ic_health_detail_normal)
                                }
                                it.tvMinValue.text = respiratoryRate.minRate.value.toString()
                                it.tvMinUnit.text = respiratoryRate.unit
                                if (respiratoryRate.minRate.value > respiratoryRate.standardMaxValue) {
                                    it.tvMinStatus.text = "偏高"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else if (respiratoryRate.minRate.value < respiratoryRate.standardMinValue) {
                                    it.tvMinStatus.text = "偏低"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#FFAE34"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_unnormal)

                                } else {
                                    it.tvMinStatus.text = "正常"
                                    it.tvMinStatus.setTextColor(android.graphics.Color.parseColor("#00C777"))
                                    it.ivMinStatus.setImageResource(R.mipmap.ic_health_detail_normal)

                                }

                                val barChart =    it.barChart
                                setChartData(barChart, data.respiratoryRate.rateList)
                            }

                            else -> {}
                        }

                    }
                }
            }
            // Only data type 1 reacts. It swaps the countdown back for the line chart, appends
            // heartRate.currentValue to the caption and redraws the line. For types 2 and 3 the
            // screen is not changed by this observer.
            mViewModel.healthAllInfo.observe(this){
                       when (dataType) {
                        1 -> {
                            mBinding?.apply {
                                this.chartCurrent.visibility = View.VISIBLE
                                this.cdView.visibility = View.GONE
                                this.tvTitleCurrent.text="当前心率: ${it.heartRate.currentValue}"
                                //折线图
                                val chartCurrent=this.chartCurrent
                                setCurrentData(chartCurrent,it)
                            }

                        }
                        2 -> {}

                        3 -> {}
                    }

            }
        }
        //按当前选中的范围刷新
        getRefresh(rangeType, dataType)

    }

    /**
     * Restyles every tab as selected or unselected. For the selected one it derives rangeType from
     * which binding view it is, sets the section title for the metric and range, resets the
     * current-value caption, and requests data. Clicking the tab that is already selected sends
     * the request again.
     */
    private fun selectTab(selected: TextView) {
        tabs.forEach {
            if (it == selected) {
                it.setBackgroundResource(R.drawable.bg_date_tv_selected)
                it.setTextColor(ContextCompat.getColor(this, R.color.date_tab_selected_text))
                // Matches the tab against the binding views; the else branch only runs if the tab
                // is none of the three.
                rangeType = when (it) {
                    mBinding?.tvTitleDay -> 1
                    mBinding?.tvTitleWeek -> 2
                    mBinding?.tvTitleMonth -> 3
                    else -> 1 // 默认值
                }
                when (dataType) {
                    1 -> {
                        mBinding?.apply {
                            when (rangeType) {
                                1 -> {
                                    this.tvTitleInfo.text = "当天心率"
                                }

                                2 -> {
                                    this.tvTitleInfo.text = "最近7天心率"
                                }

                                3 -> {
                                    this.tvTitleInfo.text = "最近30天心率"
                                }
                            }
                            // The caption is reset without a value; for heart rate, the
                            // healthAllInfo observer later appends the reading.
                            this.tvTitleCurrent.text="当前心率"
                        }
                    }

                    2 -> {
                        mBinding?.apply {
                            when (rangeType) {
                                1 -> {
                                    this.tvTitleInfo.text = "当天血氧"
                                }
                                2 -> {
                                    this.tvTitleInfo.text = "最近7天血氧"
                                }
                                3 -> {
                                    this.tvTitleInfo.text = "最近30天血氧"
                                }
                            }
                            this.tvTitleCurrent.text="当前血氧"
                        }
                    }

                    3 -> {
                        mBinding?.apply {
                            when (rangeType) {
                                1 -> {
                                    this.tvTitleInfo.text = "当天呼吸"
                                }

                                2 -> {
                                    this.tvTitleInfo.text = "最近7天呼吸"
                                }

                                3 -> {
                                    this.tvTitleInfo.text = "最近30天呼吸"
                                }
                            }
                            this.tvTitleCurrent.text="当前呼吸"
                        }
                    }

                    else -> {}
                }
                // Runs only for the selected tab inside the loop, so a click on one of the three
                // tabs produces one request.
                getRefresh(rangeType, dataType)

            } else {
                it.setBackgroundResource(R.drawable.bg_date_tv_unselected)
                it.setTextColor(ContextCompat.getColor(this, R.color.date_tab_unselected_text))
            }

        }
    }

    /**
     * One-time styling of the candlestick chart, done before any data exists. setChartData later
     * replaces only the x-axis range and formatter, the marker, the selection listener and the
     * data. When the same setter is called twice here, the later call is the one that takes
     * effect.
     */
    private fun setupChart(barChart: CandleStickChart) {

        mBinding?.apply {

            barChart.setDrawBorders(true)  //设置是否显示图表内部边框
            barChart.setBorderColor(Color.BLACK) // 设置图表边框颜色
            barChart.setBorderWidth(0.2f) // 设置图表边框宽度
            barChart.setDrawGridBackground(false) // 不绘制图表背景色
            barChart.setTouchEnabled(true) //设置是否可以触摸
            barChart.description.isEnabled = false // 关闭图表描述
            barChart.legend.isEnabled = false // 关闭图例
            barChart.setScaleEnabled(false) // 不允许图表缩放
            barChart.setPinchZoom(false) //若禁用，则x轴和y轴上的缩放将分开进行。
            barChart.setDragEnabled(false) // 不允许拖拽
            barChart.setDoubleTapToZoomEnabled(false) // 禁止双击缩放
            barChart.description.isEnabled = false  // 隐藏图表描述
            barChart.setPinchZoom(true)  // 设置是否可以通过双指缩放来放大或缩小图表
            barChart.setDrawGridBackground(false)  // 设置是否绘制网格背景
            // 设置x轴显示
            barChart.xAxis.apply {
                setDrawLabels(true) //是否绘制标签
                setDrawAxisLine(true) // 是否画原点线
                setDrawGridLines(false)  //是否显示网格线
                textColor = Color.BLACK
                position = XAxis.XAxisPosition.BOTTOM
            }
            // 设置左侧Y轴
            barChart.axisLeft.apply {
                // The Y axis is pinned to start at 0, so placeholder candles with all values 0 sit
                // on the baseline. Forcing three labels spaces them evenly from minimum to
                // maximum.
                axisMinimum = 0f // 设置Y轴最小值
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setLabelCount(3, true) // 设置Y轴标签数量
                textColor = Color.BLACK //设置文字颜色
            }
            // 设置右侧Y轴
            barChart.axisRight.isEnabled=false

            // Replaces the default candle renderer with the project's renderer. It is given the
            // chart, its animator, a color, the viewport handler and 4 dp converted to pixels.
            val candlestickRenderer = OptimizedRoundedCandleRenderer(
                barChart,
                barChart.animator,
                Color.parseColor("#FF4D4F"),
                barChart.viewPortHandler,
                AppUtils.dp2px(this@HealthDetailActivity, 4f).toFloat()
            )
            barChart.setRenderer(candlestickRenderer)

        }
    }

    /**
     * Turns dataList into candles, one x slot per Rate in list order, with the x range set to
     * 0..size−1 and labels chosen by rangeType. Each entry of a slot's valueList becomes a candle
     * with high and close set to maxValue and low and open set to minValue, so the body spans min
     * to max. A slot with a null or empty valueList gets one zero candle so its position is still
     * occupied. Every call installs a new marker and a new selection listener, and the chart
     * animates on every refresh.
     */
    fun setChartData(barChart: CandleStickChart , dataList: List<Rate>) {
        // For an empty list, axisMaximum becomes −1, which is below the minimum of 0.
        val total = dataList.size

        barChart.xAxis.apply {
            // 设置横轴标签间隔
            granularity = 12f
            axisMinimum = 0f //设置x轴的最小值

            axisMaximum = total.toFloat() - 1
            when (rangeType) {
                1 -> {
                    setLabelCount(timesDay.size, true)
                    setAvoidFirstLastClipping(true)
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // Forced labels are evenly spaced and truncated here. With 24 slots
                            // the axis runs from 0 to 23, and labels fall at 0, 5.75, 11.5, 17.25
                            // and 23. These truncate to 0, 5, 11, 17 and 23, which match 23/4,
                            // 23/2 and 69/4 in integer division.
                            val current = value.toInt()
                            return when {
                                current == 0 -> "00:00"
                                // Positions are compared against integer fractions of the last
                                // index. With 24 slots the labels land at 0, 5, 11, 17 and 23 (or
                                // 24), and every other position gets an empty label.
                                current == (total - 1) / 4 -> "06:00"
                                current == (total - 1) / 2 -> "12:00"
                                current == (total - 1) * 3 / 4 -> "18:00"
                                current == total - 1  || current == total  -> "24:00"
                                else -> ""
                            }
                        }
                    }
                }

                2 -> {
                    // 精准控制标签数量
                    setLabelCount(timesWeek.size, true) // 强制显示7个标签
                    setAvoidFirstLastClipping(true)
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            val current = value.toInt()
                            return when {
                                // Week positions are fractions of total, not of the last index.
                                // With 7 slots: 7/6=1, 7/3=2, 7/2=3, 14/3=4 and 35/6=5, with the
                                // last at 6, so the seven labels map to slots 0 to 6. If two
                                // fractions give the same position for a short list, the earlier
                                // branch wins.
                                current == 0 -> "周日"
                                current == total / 6 -> "周一"
                                current == total / 3 -> "周二"
                                current == total / 2 -> "周三"
                                current == total * 2 / 3 -> "周四"
                                current == total * 5 / 6 -> "周五"
                                current == total - 1 -> "周六"
                                else -> ""
                            }
                        }
                    }
                }

                3 -> {
                    setLabelCount(timesMonth.size, true) // 强制显示5个标签
                    setAvoidFirstLastClipping(true)
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // With 30 slots the forced labels fall at 0, 7.25, 14.5, 21.75 and 29,
                            // which truncate to the positions listed below.
                            val current = value.toInt()
                            return when {
                                current == 0 -> "第一周"
                                // With 30 slots the week labels land at 0, 7, 14, 21 and 29 (or
                                // 30).
                                current == (total - 1) / 4 -> "第二周"
                                current == (total - 1) / 2 -> "第三周"
                                current == (total - 1) * 3 / 4 -> "第四周"
                                current == total - 1 || current == total -> "第五周"
                                else -> ""
                            }
                        }
                    }
                }

                else -> {}

            }
        }

        // Set again outside the when so it still applies when rangeType matches none of the
        // branches.
        barChart.xAxis.setAvoidFirstLastClipping(true)
        val values = ArrayList<CandleEntry>()
        for (i in dataList.indices) {
            // A zero candle keeps one entry per slot, so x positions stay aligned with the labels
            // even when there are no readings.
            if (dataList[i].valueList == null || dataList[i].valueList.isEmpty()) {

                values.add(CandleEntry(i.toFloat(),0f,0f,0f,0f))
                continue
            }
            val valueSize = dataList[i].valueList.size
            for (j in 0 until valueSize) {
                val maxValue = dataList[i].valueList[j].maxValue.toFloat()
                val minValue = dataList[i].valueList[j].minValue.toFloat()
                // Several readings in one slot are offset by 0.0001 per index, keeping them just
                // right of the slot position. For example, slot 3, reading 2 sits at 3.0002, and
                // the offset stays below the next slot for indices up to 9999.
                val candle = CandleEntry(
                    i + j * 0.0001f,  // X轴值
                    maxValue,  // 高
                    minValue,  // 低
                    minValue,  // 开盘价
                    maxValue
                )
                // Stores the slot's time on the entry as its data object.
                candle.data=dataList[i].time
                values.add(candle)
            }

        }   // 创建自定义 MarkerView
        // A new marker is built on every call from dataType and mUnit, so mUnit must already hold
        // the unit for this data.
        val marker = ExtremumMarkerView(this, dataType, mUnit) // 上下文、数据类型和单位
        barChart.marker = marker // 绑定到图表
        val set = CandleDataSet(values, "Candle Data").apply {
            shadowWidth = 2f
            setDrawValues(false)
        }

        // Selecting an entry whose high is missing, zero, negative or NaN clears the highlight.
        // This covers the zero placeholder candles, so they show no marker.
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val candleEntry = e as? CandleEntry
                val len = candleEntry?.high
                if (len == null || len <= 0.0f || len.isNaN()) {
                    // 清除选中状态
                    barChart.highlightValues(null)
                    return
                }
            }
            override fun onNothingSelected() {
            }
        })
        val data = CandleData(set)
        barChart.data = data
        // Both axes animate for 1500 ms on every data update, and invalidate forces the redraw.
        barChart.animateXY(1500, 1500)
        barChart.invalidate()
    }


    /**
     * Builds a JSON body for the chosen range and passes it, with the range, to healthDetail. All
     * variants share baby_id (null when no baby is selected), healthType, endTime = now and
     * rangeType. They differ only in startTime, counted back from today's midnight in the system
     * zone: 0 for day, 6 days for week (7 calendar days including today), 29 for month, 365 for
     * year, and 60 000 ms for range 5. The 29L and 365L make the products Long, since 29 × 86 400
     * 000 would exceed Int range. For example, the week start is midnight minus 518 400 000 ms.
     * All five maps are built on every call, although only one is serialized.
     */
    fun getRefresh(range: Int, dataType: Int) {
        //按天
        val dayParams = mapOf(
            "baby_id" to QiNuoApplication.getInstance().curBaby?.id,
            "healthType" to dataType,
            "startTime" to LocalDate.now().atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli(),
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // 7天
        val weekParams = mapOf(
            "baby_id" to QiNuoApplication.getInstance().curBaby?.id,
            "healthType" to dataType,
            "startTime" to LocalDate.now().atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli() - 6 * 24 * 60 * 60 * 1000,
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // 30天
        val monthParams = mapOf(
            "baby_id" to QiNuoApplication.getInstance().curBaby?.id,
            "healthType" to dataType,
            "startTime" to LocalDate.now().atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli() - 29L * 24 * 60 * 60 * 1000,
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // 一年
        val yearParams = mapOf(
            "baby_id" to QiNuoApplication.getInstance().curBaby?.id,
            "healthType" to dataType,
            "startTime" to LocalDate.now().atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli() - 365L * 24 * 60 * 60 * 1000,
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // 一分钟
        val minuteParams = mapOf(
            "baby_id" to QiNuoApplication.getInstance().curBaby?.id,
            "healthType" to dataType,
            "startTime" to LocalDate.now().atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli() - 60 * 1000,
            "endTime" to System.currentTimeMillis(),
            "rangeType" to range
        )
        // Any range outside 1 to 5 uses the day window, but the body's rangeType and the argument
        // to healthDetail still carry the original value.
        val jsonStr: String = when (range) {
            1 -> Gson().toJson(dayParams)
            2 -> Gson().toJson(weekParams)
            3 -> Gson().toJson(monthParams)
            4 -> Gson().toJson(yearParams)
            5 -> Gson().toJson(minuteParams)
            else -> Gson().toJson(dayParams)
        }
        // Converted with no content type, so the JSON text is sent as UTF-8 bytes.
        var json = jsonStr.toRequestBody()
        mViewModel.healthDetail(json, range)

    }
    /**
     * Hides every axis line, grid and label and disables touch, so the live chart shows only its
     * curve. The XY animation here is started before any data is set.
     */
    fun setCurrentChart(chart: LineChart) {
        chart.setBackgroundColor(Color.WHITE)
        chart.xAxis.apply {
            setDrawAxisLine(false)    // 是否画X轴坐标线
            setDrawGridLines(false)     // 是否画与X轴垂直相交的网格线
            setDrawLabels(false)
        }
        chart.axisLeft.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
        }
        chart.setTouchEnabled(false) // 设置不能触摸
        chart.axisRight.isEnabled = false// 设置右侧Y轴不显示
        // 添加数据前先配置图表
        chart.setDrawBorders(false)  //设置是否显示图表内部边框
        chart.description.isEnabled = false // 关闭图表描述
        chart.legend.isEnabled = false // 关闭图例
        chart.setScaleEnabled(false) // 不允许图表缩放
        chart.setDragEnabled(false) // 不允许拖拽
        // 设置动画
        chart.animateXY(1500, 1500)
        // 设置图例
        val l: Legend = chart.legend
        l.form = Legend.LegendForm.LINE

    }
    /**
     * Maps heartRate.heartRateList to entries at x = 0, 1, 2 and so on; a null info or list gives
     * an empty set. The first call creates a red, cubic, filled line without circles or value
     * labels. Later calls reuse dataset 0, replace its values and notify the dataset, the data and
     * the chart so the ranges are recomputed. Styling therefore happens only on the first call.
     */
    fun setCurrentData(chart: LineChart,healthAllInfo: HealthAllInfo?) {
        val values = ArrayList<Entry>()
        healthAllInfo?.heartRate?.heartRateList?.let {
            val size = it.size
            for (i in 0 until size) {
                val value = it[i].value.toFloat()
                values.add(Entry(i.toFloat(), value))
            }
        }

        var set1: LineDataSet

        // Checking for an existing dataset is what makes repeated results update the same line
        // instead of stacking new datasets.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "")

            set1.color = Color.RED
            set1.lineWidth = 2f
            set1.setDrawCircles(false)///是否显示折点
            set1.setDrawValues(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.setDrawFilled(true)
            // The fill formatter returns the left axis minimum, so the shaded area runs from the
            // curve down to the bottom of the value range.
            set1.fillFormatter = IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider? -> chart.axisLeft.axisMinimum }

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(this, R.drawable.fade_red)
                set1.fillDrawable = drawable

            } else {
                set1.fillColor = Color.BLACK
            }

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            // set data
            chart.data = data
        }
        chart.invalidate()

    }

    fun showBottomDialog() {
    }

    override fun onResume() {
        super.onResume()
        // Continues a countdown that was running when the screen was paused.
        mBinding?.let {
            if (!it.tvStartTest.isClickable) it.cdView.start()
        }
    }

    /**
     * Pauses the countdown whenever the screen leaves the foreground; onResume starts it again
     * only while the start-test button is still disabled.
     */
    override fun onPause() {
        super.onPause()
        mBinding?.cdView?.pause()
    }
    companion object {
        /**
         * Launch helper that puts dataType in the intent. onCreateData and the observers handle
         * only 1, 2 and 3.
         */
        fun startActivity(context: Context, dataType: Int ) {
            val intent = Intent(context, HealthDetailActivity::class.java).apply {
                putExtra("dataType", dataType)
            }
            context.startActivity(intent)
        }
    }

}
