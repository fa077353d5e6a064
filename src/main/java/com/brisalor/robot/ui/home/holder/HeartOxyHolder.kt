/*
 * Binds a health entry to the heart-rate and blood-oxygen card: two animated counters, an oxygen
 * progress bar and a bare line chart of heart-rate readings. bind styles the counters and starts
 * their animations, sets up the bar, and makes both card areas open the device-adding guide. It
 * then strips the chart down to a plain line and calls setData before animating it. setData
 * creates the chart's data set on the first bind only; later binds on a recycled holder replace
 * that set's entries and keep its styling.
 */
package com.brisalor.robot.ui.home.holder

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.view.ImageMarkerProgressBar
import com.brisalor.robot.view.RunningTextView

/**
 * 心跳血氧Holder
 */
class HeartOxyHolder(itemView: View) : BaseViewHolder<HealthAllInfo?>(itemView) {

    /**
     * The chart keeps its data between binds, which setData uses to decide whether to build a data
     * set or reuse one.
     */
    private val chart = itemView.findViewById<LineChart>(R.id.chart_heart)

    /**
     * bind sets its maximum to 100 and animates it to the oxygen value.
     */
    val progressBar = itemView.findViewById<ImageMarkerProgressBar>(R.id.progress_oxy)

    //心跳
    val tvHeartNumber = itemView.findViewById<RunningTextView>(R.id.tv_health_heart_num)

    //血氧
    val tvOxyNumber = itemView.findViewById<RunningTextView>(R.id.tv_health_oxy_num)

    val rlHealthHeart = itemView.findViewById<RelativeLayout>(R.id.rl_health_heart)

    val rlHealthOxy = itemView.findViewById<RelativeLayout>(R.id.rl_health_oxy)

    override fun bind(data: HealthAllInfo?) {
        tvHeartNumber.typeface = BaseUIConfig.createTypeface(
            itemView.context, "DINPro-Bold.otf"
        )
        tvHeartNumber.format = "0"

        tvOxyNumber.typeface = BaseUIConfig.createTypeface(
            itemView.context, "DINPro-Bold.otf"
        )
        tvOxyNumber.format = "0"

        // A null entry or a missing heartRate shows 0 instead of failing; the oxygen counter below
        // falls back the same way.
        tvHeartNumber.playNumber(data?.heartRate?.currentValue ?: 0)
        tvOxyNumber.playNumber(data?.bloodOxygen?.currentValue ?: 0)

        // The background bitmap is decoded again from resources on every bind.
        progressBar.setBackgroundImage(BitmapFactory.decodeResource(
            itemView.resources,
            R.mipmap.ic_health_oxy_progress_bar
        ))

        // 设置 点击事件
        rlHealthHeart.setOnClickListener {

            // 跳转到 添加设备引导页面
            val intent = Intent(itemView.context, AddDeviceGlideOneActivity::class.java)

            itemView.context.startActivity(intent)
        }

        // 设置 点击事件
        rlHealthOxy.setOnClickListener {

            // 跳转到 添加设备引导页面
            val intent = Intent(itemView.context, AddDeviceGlideOneActivity::class.java)

            itemView.context.startActivity(intent)
        }

        // The marker bitmap is also decoded on every bind.
        progressBar.setMarkerImage(
            BitmapFactory.decodeResource(itemView.resources, R.mipmap.ic_health_oxy_progress_mark))
        progressBar.setMax(100)
        // Uses the same oxygen value and zero fallback as the counter, animated over 1500 ms to
        // match the chart animation below.
        progressBar.setProgressWithAnimation(data?.bloodOxygen?.currentValue ?: 0, 1500)

        chart.setBackgroundColor(Color.WHITE)
        //设置X轴
        val xAxis = chart.xAxis
        // Axis lines, grid lines and labels are hidden on the X axis and left Y axis, and the
        // right axis is disabled, so only the curve and its fill are drawn.
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)
        //设置Y轴
        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        // With touch, scaling and dragging turned off, the chart cannot be zoomed or panned.
        chart.setTouchEnabled(false)
        chart.axisRight.isEnabled = false
        chart.setDrawBorders(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)
        chart.setDragEnabled(false)
        //初始化设置数据
        setData(data)
        //添加显示动画
        chart.animateXY(1500,1500)
        //设置图例
        val l = chart.legend
        l.form = Legend.LegendForm.LINE
    }

    /**
     * Each heart-rate reading becomes an Entry whose x is its list position and whose y is its
     * value; for example, a second reading of 72 becomes (1, 72).
     */
    private fun setData(healthAllInfo: HealthAllInfo?) {
        val values = arrayListOf<Entry>()
        val heartRateList = healthAllInfo?.heartRate?.heartRateList
        if (heartRateList != null) {
            heartRateList.forEachIndexed { index, it ->
                values.add(Entry(index.toFloat(), it.value.toFloat()))
            }
        } else {
            // 该 lambda 只被创建，并未执行
            {
                for (index in 0 until 20) {
                    values.add(Entry(index.toFloat(), (Math.random() * 100).toFloat() + 90))
                }
            }
        }
        // On a rebind the first data set already exists. Its entries are swapped, and the set, the
        // chart data and the chart are each notified so that bounds are recalculated and the chart
        // is redrawn.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // The label is empty because the legend is disabled in bind.
            val set1 = LineDataSet(values, "")
            set1.color = Color.RED
            set1.lineWidth = 2f
            set1.setDrawCircles(false)
            set1.setDrawValues(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.setDrawFilled(true)
            // The fill is anchored at the left axis minimum, so the shaded area reaches from the
            // curve down to the bottom of the chart rather than to y = 0.
            set1.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> chart.axisLeft.axisMinimum }
            //设置渐变效果
            if (Utils.getSDKInt() >= 18) {
                // On SDK 18 and above, the fill uses the fade_red drawable; otherwise it falls
                // back to a solid black fill color.
                val drawable: Drawable? = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.fade_red
                )
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            chart.data = data
        }
    }

}
