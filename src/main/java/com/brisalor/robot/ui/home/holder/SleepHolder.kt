/*
 * Fills the sleep card with hour and minute counters, a SleepQualityView1 chart and a click area
 * that opens the device-adding guide. bind does not read its data argument. The counters always
 * animate to 7 and 50, and the chart always receives the same thirteen rows.
 */
package com.brisalor.robot.ui.home.holder

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.view.RunningTextView
import com.brisalor.robot.view.SleepQualityView1

/**
 * 睡眠Holder
 */
class SleepHolder(itemView: View) : BaseViewHolder<HealthAllInfo?>(itemView) {
    //睡眠质量
    val sleepView = itemView.findViewById<SleepQualityView1>(R.id.slv)

    //睡眠小时
    val tvHourNumber = itemView.findViewById<RunningTextView>(R.id.tv_health_sleep_hour_num)

    //睡眠分钟
    val tvMinNumber = itemView.findViewById<RunningTextView>(R.id.tv_health_sleep_min_num)

    val rlHealthSleep = itemView.findViewById<RelativeLayout>(R.id.rl_health_sleep)

    override fun bind(data: HealthAllInfo?) {
        // Both counters use the DINPro-Bold font and the "00" format.
        tvHourNumber.typeface = BaseUIConfig.createTypeface(
            itemView.context, "DINPro-Bold.otf"
        )
        tvHourNumber.format = "00"
        // The hour value is fixed at 7 whatever entry is bound.
        tvHourNumber.playNumber(7)

        tvMinNumber.typeface = BaseUIConfig.createTypeface(
            itemView.context, "DINPro-Bold.otf"
        )
        tvMinNumber.format = "00"
        // The minute value is fixed at 50.
        tvMinNumber.playNumber(50)

        // 设置睡眠数据
        val timeArray = arrayListOf<FloatArray>().apply {
            // Each row holds three floats, and the first value of every row is between 1.0 and
            // 4.0. In each row, the second value plus the third equals the next row's second
            // value, e.g. 0.18928571 + 0.03968254 = 0.22896825. The last row ends at about 0.9128.
            add(floatArrayOf(2.0f, 0.18928571f, 0.03968254f))
            add(floatArrayOf(1.0f, 0.22896825f, 0.06825397f))
            add(floatArrayOf(2.0f, 0.29722223f, 0.05579365f))
            add(floatArrayOf(3.0f, 0.35301587f, 0.024074074f))
            add(floatArrayOf(4.0f, 0.37708995f, 0.059391536f))
            add(floatArrayOf(3.0f, 0.43648148f, 0.025661375f))
            add(floatArrayOf(2.0f, 0.46214285f, 0.012857143f))
            add(floatArrayOf(3.0f, 0.475f, 0.1395238f))
            add(floatArrayOf(4.0f, 0.6145238f, 0.05931217f))
            add(floatArrayOf(3.0f, 0.673836f, 0.092989415f))
            add(floatArrayOf(2.0f, 0.7668254f, 0.1042328f))
            add(floatArrayOf(1.0f, 0.8710582f, 0.019285714f))
            add(floatArrayOf(2.0f, 0.8903439f, 0.022486772f))
        }

        // The x-axis label list passed to the view is empty.
        val xAxis = arrayListOf<String>()
        sleepView.setDataSource(timeArray, xAxis)

        // 设置 点击事件
        rlHealthSleep.setOnClickListener {

            // 跳转到 添加设备引导页面
            val intent = Intent(itemView.context, AddDeviceGlideOneActivity::class.java)

            // Opens the same device-adding guide as the heart and oxygen areas.
            itemView.context.startActivity(intent)
        }
    }
}
