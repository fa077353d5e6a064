/*
 * A relative layout that paints a card behind its children: a blurred shadow around a rounded rect
 * inset by the padding, then that rect filled with the background colour. Colours, blur, offsets
 * and radius are read once from XML in init, and there are no setters. The solid shape that casts
 * the shadow is drawn in an offscreen layer and erased there with CLEAR, so only the halo outside
 * the card remains. That layer is composited before the card fill is drawn on top.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brisalor.robot.R
import kotlin.math.max

class ShadowCardRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)          // 画“阴影形状”，靠 layer 的阴影
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)       // 真正显示的背景（不自带阴影）
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {    //镂空用
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val contentRect = RectF()

    private var shadowColor = Color.parseColor("#33000000")
    private var cardBgColor = Color.WHITE
    private var blurRadius = dp(16f)
    private var dx = dp(0f)
    private var dy = dp(0f)
    private var cornerRadius = dp(16f)

    init {
        setWillNotDraw(false)

        // 读取 XML 参数（可选）
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardRelativeLayout)
        shadowColor = ta.getColor(R.styleable.ShadowCardRelativeLayout_shadowColor, shadowColor)
        cardBgColor = ta.getColor(R.styleable.ShadowCardRelativeLayout_cardBackgroundColor, cardBgColor)
        blurRadius = ta.getDimension(R.styleable.ShadowCardRelativeLayout_shadowBlurRadius, blurRadius)
        dx = ta.getDimension(R.styleable.ShadowCardRelativeLayout_shadowDx, dx)
        dy = ta.getDimension(R.styleable.ShadowCardRelativeLayout_shadowDy, dy)
        cornerRadius = ta.getDimension(R.styleable.ShadowCardRelativeLayout_cardCornerRadius, cornerRadius)
        ta.recycle()

        // 阴影形状画笔：给个醒目颜色，靠 layer 阴影画出光晕
        shadowPaint.color = Color.BLACK
        shadowPaint.style = Paint.Style.FILL
        // The shadow is tinted with shadowColor, so the black fill only needs to be opaque; its
        // own pixels are cleared again in onDraw.
        shadowPaint.setShadowLayer(blurRadius, dx, dy, shadowColor)

        // 背景色画笔：不带阴影，避免“双重阴影”
        backgroundPaint.color = cardBgColor
        backgroundPaint.style = Paint.Style.FILL

        // 软件层
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // 给阴影留出边距，避免被裁剪
        val pad = (blurRadius + max(dx, dy)).toInt()
        // All four sides get the same padding: blur plus the larger of the two offsets. Example:
        // blur 48px, dx 0 and dy 12px give 60px. Children are laid out inside this padding, so
        // they stay within the card rect.
        setPadding(pad, pad, pad, pad)
    }

    /**
     * ViewGroup draws its children after onDraw, so they appear over the card fill.
     */
    override fun onDraw(canvas: Canvas) {
        // The saveLayer below isolates the CLEAR, so it erases only the shadow drawn in that layer
        // and not anything already on the view's canvas.
        contentRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )

        // 1) 离屏层
        val checkpoint = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // 1.1 画阴影（带 shadow layer）
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint)
        // 1.2 清除卡片矩形：把阴影中心“抠掉”
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, clearPaint)
        // 合成到真实画布
        canvas.restoreToCount(checkpoint)

        // 2) 在圆角卡片区域用背景色画一次“真实背景”，不带阴影
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint)
    }

    /**
     * Uses density only, so 16 becomes 48px at density 3.
     */
    private fun dp(v: Float): Float = resources.displayMetrics.density * v
}
