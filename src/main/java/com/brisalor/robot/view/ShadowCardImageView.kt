/*
 * An image view that paints a soft shadow under a rounded card, clips the image to the same
 * rounded rect, and can stroke a border over it. The shadow comes from setShadowLayer on a
 * transparent fill paint, and init puts the view on a software layer to draw it. The view's
 * padding is computed from blur and offset so the shadow lands inside the view bounds, and onDraw
 * works on the rect inside that padding. Each setter returns early when the value is unchanged;
 * changes to shadow geometry rebuild both the shadow paint and the padding before invalidating.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brisalor.robot.R
import kotlin.math.max

class ShadowCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val rectF = RectF()
    private val path = Path()

    //默认圆角
    private var cornerRadius = dp(16f)

    //定义边框属性
    private var borderWidth = 0f
    private var borderColor = Color.WHITE

    private var shadowColor = Color.parseColor("#33000000")  // 默认 20% 黑色
    private var shadowBlurRadius = dp(16f)
    private var shadowDx = dp(0f)
    private var shadowDy = dp(0f)

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT  // 阴影基线透明，阴影本身由 layer 画
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        isFilterBitmap = true
    }

    init {
        // Makes sure onDraw is called even with no background set.
        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, R.styleable.ShadowCardImageView, defStyleAttr, 0).use { a ->
            cornerRadius    = a.getDimension(R.styleable.ShadowCardImageView_sciv_cornerRadius, cornerRadius)
            borderWidth     = a.getDimension(R.styleable.ShadowCardImageView_sciv_borderWidth, borderWidth)
            borderColor     = a.getColor(R.styleable.ShadowCardImageView_sciv_borderColor, borderColor)
            shadowColor     = a.getColor(R.styleable.ShadowCardImageView_sciv_shadowColor, shadowColor)
            shadowBlurRadius= a.getDimension(R.styleable.ShadowCardImageView_sciv_shadowBlurRadius, shadowBlurRadius)
            shadowDx        = a.getDimension(R.styleable.ShadowCardImageView_sciv_shadowDx, shadowDx)
            shadowDy        = a.getDimension(R.styleable.ShadowCardImageView_sciv_shadowDy, shadowDy)
        }
        // 生效边框
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        // 阴影
        updateShadowPaint()
        // 给阴影留出空间（避免被裁）
        updateShadowPadding()
        // 軟體圖層以正確畫阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun updateShadowPaint() {
        shadowPaint.setShadowLayer(shadowBlurRadius, shadowDx, shadowDy, shadowColor)
    }

    /**
     * Each side gets the blur radius plus the part of the offset that points toward it. Example:
     * blur 48px and dy 12px give top 48 and bottom 60. Values are truncated to whole pixels, and
     * the call replaces any padding from XML.
     */
    private fun updateShadowPadding() {
        val extraLeft   = shadowBlurRadius + max(0f, -shadowDx)
        val extraTop    = shadowBlurRadius + max(0f, -shadowDy)
        val extraRight  = shadowBlurRadius + max(0f,  shadowDx)
        val extraBottom = shadowBlurRadius + max(0f,  shadowDy)
        setPadding(
            extraLeft.toInt(),
            extraTop.toInt(),
            extraRight.toInt(),
            extraBottom.toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        // 使用当前可见内容区域（去掉 padding）
        rectF.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width - paddingRight.toFloat(),
            height - paddingBottom.toFloat()
        )

        // 1) 先画阴影（阴影在背景层，不会被图片盖住）
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint)

        // 2) 圆角裁剪后再让父类画图片
        path.reset()
        // The same rounded rect as the shadow is used as the clip, so the image corners match the
        // card. save and restore limit the clip to the image, so the border drawn afterward is not
        // clipped.
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()

        // 3) 画边框（在图片之上，描边中线内缩半个线宽后再外扩 1px）
        if (borderWidth > 0f) {
            // Example: a 4px stroke gives inset 1, so the stroke centre sits 1px inside the
            // content edge and its outer edge lies 1px outside it. Widths under 2px give a
            // negative inset, which pushes the rect outward.
            val inset = borderWidth / 2f - 1f
            rectF.set(
                paddingLeft + inset,
                paddingTop + inset,
                width - paddingRight - inset,
                height - paddingBottom - inset
            )
            // 边框也跟随圆角
            val r = (cornerRadius - inset).coerceAtLeast(0f)
            // The radius shrinks by the inset so the stroke follows the card's corner curve, and
            // it is never below 0.
            canvas.drawRoundRect(rectF, r, r, borderPaint)
        }
    }

    /**
     * Uses density only, without TypedValue, so 16 becomes 48px at density 3.
     */
    private fun dp(v: Float): Float = resources.displayMetrics.density * v

    // -----------------------------------------------------------------
    // api 对外开放
    fun setCornerRadius(radius: Float) {
        // Takes pixels rather than dp and does not touch padding.
        if (cornerRadius != radius) {
            cornerRadius = radius
            invalidate()
        }
    }

    /**
     * Border width has no effect on padding; only the shadow setters recompute it.
     */
    fun setBorderWidth(width: Float) {
        if (this.borderWidth != width) {
            this.borderWidth = width
            borderPaint.strokeWidth = width
            invalidate()
        }
    }

    fun setBorderColor(color: Int) {
        if (borderColor != color) {
            borderColor = color
            borderPaint.color = color
            invalidate()
        }
    }

    /**
     * Only the colour changes, so padding stays as it is.
     */
    fun setShadowColor(color: Int) {
        if (shadowColor != color) {
            shadowColor = color
            updateShadowPaint()
            invalidate()
        }
    }

    /**
     * setPadding in updateShadowPadding also triggers a new layout pass, so the drawn content rect
     * shrinks or grows with the blur.
     */
    fun setShadowBlurRadius(radius: Float) {
        if (shadowBlurRadius != radius) {
            shadowBlurRadius = radius
            updateShadowPaint()
            updateShadowPadding()
            invalidate()
        }
    }

    fun setShadowDx(dx: Float) {
        if (shadowDx != dx) {
            shadowDx = dx
            updateShadowPaint()
            updateShadowPadding()
            invalidate()
        }
    }

    fun setShadowDy(dy: Float) {
        if (shadowDy != dy) {
            shadowDy = dy
            updateShadowPaint()
            updateShadowPadding()
            invalidate()
        }
    }
}
