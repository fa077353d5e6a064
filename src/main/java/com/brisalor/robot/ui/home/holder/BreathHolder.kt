/*
 * Binds one health-summary row for respiratory rate. The current value goes to a number text view,
 * and the per-interval min/max list is drawn as a candlestick chart with its axes, grid, legend
 * and description hidden. Each bind configures the chart again, gives it a new data set, starts a
 * 1.5 second animation on both axes and sets the row's click listener. Rebinding a recycled holder
 * therefore overwrites whatever the last bind set.
 */
package com.brisalor.robot.ui.home.holder

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.view.OptimizedRoundedCandleRenderer
import com.brisalor.robot.view.RunningTextView

class BreathHolder(itemView: View) : BaseViewHolder<HealthAllInfo?>(itemView) {

    val candleStickChart: CandleStickChart = itemView.findViewById(R.id.chart_breath)
    val tvBreathNumber: RunningTextView = itemView.findViewById(R.id.tv_health_breath_num)
    val rlHealthBreath: RelativeLayout = itemView.findViewById(R.id.rl_health_breath)

    override fun bind(data: HealthAllInfo?) {
        //呼吸率
        tvBreathNumber.typeface =
            BaseUIConfig.createTypeface(itemView.context, "DINPro-Bold.otf")
        tvBreathNumber.setFormat("0")
        // A null rate or a null current value is shown as 0, formatted with no decimals.
        tvBreathNumber.playNumber(data?.respiratoryRate?.currentValue ?: 0)

        // 图表基础配置
        candleStickChart.apply {
            // With touch disabled, the chart cannot be panned, zoomed or highlighted.
            setTouchEnabled(false)
            setDrawBorders(false)
            setDrawGridBackground(false)

            // 隐藏坐标轴
            xAxis.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }

            // 隐藏图例和描述
            legend.isEnabled = false
            description.isEnabled = false

            // 设置自定义圆角渲染器
            renderer = OptimizedRoundedCandleRenderer(
                this,                           // 图表实例
                animator,                       // 动画器
                Color.parseColor("#FF2DD7FF"),  // 蜡烛颜色
                viewPortHandler,                // 视口管理器
                AppUtils.dp2px(itemView.context,8f).toFloat()                     // 圆角半径
            )
        }

        // 示例数据
        val entries = ArrayList<CandleEntry>()

        // Each list element becomes one candle, and its list index is used as the x position.
        data?.respiratoryRate?.respiratoryRateList?.forEachIndexed { index, entry ->
            val high = entry.maxValue.toFloat()
            val low = entry.minValue.toFloat()
            // Open is set to low and close to high, so each candle body covers the whole
            // min-to-max range. For example, min 14 and max 20 at index 3 give CandleEntry(3, 20,
            // 14, 14, 20).
            val open = low
            val close = high
            entries.add(CandleEntry(index.toFloat(), high, low, open, close))
        } ?: {
            for (i in 0 until 20) {
                val high = (Math.random() * 100).toFloat() + 90
                val open = (Math.random() * high).toFloat()
                val low = open
                val close = high
                entries.add(CandleEntry(i.toFloat(), high, low, open, close))
            }
        }


        // 设置数据
        val dataSet = CandleDataSet(entries, "Candle Data").apply {
            // The shadow is the high-low wick, drawn 2 wide, and no values are drawn on the
            // candles.
            shadowWidth = 2f
            setDrawValues(false)
        }

        // Assigning new data replaces the entries left by an earlier bind of this holder.
        val candleData = CandleData(dataSet)
        candleStickChart.data = candleData

        // 添加动画
        candleStickChart.animateXY(1500, 1500) // 1.5秒动画
        candleStickChart.invalidate()

        // 点击事件
        rlHealthBreath.setOnClickListener {
            // Each bind installs a new listener in place of the old one. Tapping the row opens
            // AddDeviceGlideOneActivity from the item's context.
            val intent = Intent(itemView.context, AddDeviceGlideOneActivity::class.java)
            itemView.context.startActivity(intent)
        }
    }
}
