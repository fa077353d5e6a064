/*
 * Shows a chart bubble for a highlighted candle entry. The bubble has a title chosen by dataType,
 * the entry's high value in bold followed by the unit, and a time formatted from the entry's Long
 * payload. refreshContent fills the three text views before handing off to MarkerView, and
 * getOffset centres the bubble above the point.
 */
package com.brisalor.robot.view

import android.content.Context
import android.text.Html
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.brisalor.robot.R
import com.brisalor.robot.ui.login.config.BaseUIConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 打点气泡 View（自定义 Marker）
 */
class ExtremumMarkerView(
    context: Context,
    private val dataType:Int,
    private val unit:String) :
    MarkerView(context, R.layout.custom_marker_view) {

    private val tvContent=findViewById<TextView>(R.id.tvContent)
    private val tvTitle=findViewById<TextView>(R.id.tvTitle)
    private val tvTime=findViewById<TextView>(R.id.tvTime)
    /**
     * Kept between refreshes and overwritten only when the payload is a Long, so an entry without
     * one shows the previous entry's time.
     */
    var strTime=""
    // 重写该方法，设置文本为点的最高值
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Non-candle entries return at once, so the bubble keeps whatever it last showed.
        if (e !is CandleEntry) return

        // Any dataType other than 1, 2 or 3 leaves the title unchanged.
        when (dataType) {
            1 -> {
                tvTitle.text = "心率"
            }
            2 -> {
                tvTitle.text = "血氧"
            }
            3 -> {
                tvTitle.text = "呼吸"
            }
        }
        //        解析 payload（时间戳 millis）

        val tsObj = e.data

        // The payload is read as epoch milliseconds and shown as "MM-dd HH:mm" in the device
        // locale.
        if (tsObj is Long) {
            val millis = tsObj
            val SDF = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            strTime = SDF.format(Date(millis))
        }

//        设置显示文本
        if((e.high<=0.0f)||(e.high.isNaN())) {
            // A zero, negative or NaN high hides the value and returns before tvTime is set and
            // before the superclass refresh.
            tvContent.visibility=GONE
            return
        }
        tvContent.visibility= VISIBLE
        // The high uses Float's string form, so 72 shows as "72.0", and the unit sits outside the
        // bold tag.
        val fontText="""
    <b>
        <span style="font-size:34sp">${e.high}</span>
    </b>${unit}
""".trimIndent()

        tvContent.typeface = BaseUIConfig.createTypeface(context, "DINPro-Bold.otf")
        tvContent.text = Html.fromHtml(fontText, Html.FROM_HTML_MODE_LEGACY)
        tvTime.text = strTime

        // Called after the texts change so MarkerView measures and lays out the new content.
        super.refreshContent(e, highlight)
    }

    // 控制气泡显示位置（气泡居中在点上方）
    override fun getOffset(): MPPointF {
        // For a 200×80 bubble the offset is (-100, -80): centred horizontally, with its bottom
        // edge on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
