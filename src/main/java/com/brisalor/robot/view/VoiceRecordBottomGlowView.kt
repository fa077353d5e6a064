/*
 * Composites a glowing backdrop for a voice-recording control: a blurred snapshot of a source
 * view, soft coloured ellipses and an optional glow under the finger, all faded out by a radial
 * dome mask. Callers pass finger positions in screen coordinates through updatePressPoint and
 * clearPressPoint, switch palettes with isCancelMode, and call captureBackdrop to snapshot and
 * blur a source ViewGroup on a later frame. onSizeChanged builds the dome shader and blur masks,
 * and onDraw uses them inside an offscreen layer. The blurred bitmap belongs to this view and is
 * recycled when replaced, released or detached.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.brisalor.robot.utils.BlurUtils

class VoiceRecordBottomGlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Reused by drawEllipseGlow on every oval so drawing allocates no rectangle.
     */
    private val ovalRect = RectF()
    /**
     * One Paint shared by all draw helpers; each sets its shader and mask filter and resets them
     * to null afterwards, so nothing carries into the next draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Built by updateShaders from the current size and null until a size is known.
     */
    private var domeAlphaShader: Shader? = null
    private var glowBlurMask: BlurMaskFilter? = null
    private var pressBlurMask: BlurMaskFilter? = null
    private var blurredBackdrop: Bitmap? = null
    /**
     * NaN in either coordinate means no press, and drawPressGlow then draws nothing; set values
     * are view-local.
     */
    private var pressX = Float.NaN
    private var pressY = Float.NaN

    /**
     * Only a real change triggers a redraw; drawColorGlow and drawPressGlow choose their palettes
     * from this flag.
     */
    var isCancelMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * DST_IN keeps what the layer already holds, scaled by the alpha of what is drawn on top, so
     * painting the dome gradient over the layer fades it out.
     */
    private val dstInXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    /**
     * Subtracts the view's on-screen origin to get local coordinates: a view at (0, 1600) touched
     * at (540, 1700) stores (540, 100). It redraws only when the point moved.
     */
    fun updatePressPoint(screenX: Float, screenY: Float) {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val localX = screenX - location[0]
        val localY = screenY - location[1]
        if (localX != pressX || localY != pressY) {
            pressX = localX
            pressY = localY
            invalidate()
        }
    }

    fun clearPressPoint() {
        // Redraws only if a press point was actually set.
        if (!pressX.isNaN() || !pressY.isNaN()) {
            pressX = Float.NaN
            pressY = Float.NaN
            invalidate()
        }
    }

    /**
     * If the view has no size yet, the capture is retried on a later frame. The hidden view stays
     * INVISIBLE until the posted capture has run, and the finally block restores it even when the
     * capture throws, unless its visibility was changed meanwhile.
     */
    fun captureBackdrop(source: ViewGroup, hideWhileCapture: View? = null) {
        // A zero-sized view cannot size the snapshot bitmap.
        if (width <= 0 || height <= 0) {
            // 尺寸尚未确定，推迟到下一帧再采集
            post { captureBackdrop(source, hideWhileCapture) }
            return
        }
        // 采集期间临时隐藏指定 View，避免它被绘入模糊背景，采集结束后恢复原可见性
        hideWhileCapture?.let { goneWhileCapture ->
            val prevVisibility = goneWhileCapture.visibility
            // INVISIBLE rather than GONE keeps the hidden view's layout space, so the source is
            // drawn with its layout unchanged.
            goneWhileCapture.visibility = View.INVISIBLE
            post {
                try {
                    val locThis = IntArray(2)
                    val locSource = IntArray(2)
                    getLocationOnScreen(locThis)
                    source.getLocationOnScreen(locSource)
                    // Offset of this view inside the source; translating by its negative lines the
                    // bitmap up with this view, so with this view at y=1600 and the source at y=0
                    // the source is drawn from its row 1600 onward.
                    val offsetX = (locThis[0] - locSource[0]).toFloat()
                    val offsetY = (locThis[1] - locSource[1]).toFloat()
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    canvas.translate(-offsetX, -offsetY)
                    source.draw(canvas)
                    // The previous backdrop is recycled before the reference is replaced.
                    blurredBackdrop?.recycle()
                    blurredBackdrop = BlurUtils.blur(bmp, BACKDROP_BLUR_RADIUS)
                    bmp.recycle()
                    invalidate()
                } catch (e: Exception) {
                    blurredBackdrop?.recycle()
                    blurredBackdrop = null
                } finally {
                    // Hidden or shown meanwhile (recording stopped): that later state stays.
                    if (goneWhileCapture.visibility == View.INVISIBLE) goneWhileCapture.visibility = prevVisibility
                }
            }
            return
        }
        // Without a view to hide, the same capture runs on a posted runnable.
        post {
            try {
                val locThis = IntArray(2)
                val locSource = IntArray(2)
                getLocationOnScreen(locThis)
                source.getLocationOnScreen(locSource)
                val offsetX = (locThis[0] - locSource[0]).toFloat()
                val offsetY = (locThis[1] - locSource[1]).toFloat()
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                canvas.translate(-offsetX, -offsetY)
                source.draw(canvas)
                blurredBackdrop?.recycle()
                blurredBackdrop = BlurUtils.blur(bmp, BACKDROP_BLUR_RADIUS)
                bmp.recycle()
                invalidate()
            } catch (e: Exception) {
                blurredBackdrop?.recycle()
                blurredBackdrop = null
            }
        }
    }

    /**
     * After release, onDraw simply skips the backdrop until the next capture.
     */
    fun releaseBackdrop() {
        blurredBackdrop?.recycle()
        blurredBackdrop = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The dome's centre and radius depend on the size, so the shader is rebuilt on every
        // resize.
        updateShaders(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return

        // 在离屏图层中绘制背景与光晕，最后用穹顶渐变以 DST_IN 做透明度遮罩
        if (domeAlphaShader == null) updateShaders(w, h)
        // The layer confines the DST_IN mask to this view's own content; order matters: backdrop,
        // colour glow, press glow, then the mask fades all three.
        val saveCount = canvas.saveLayer(0f, 0f, w, h, null)
        blurredBackdrop?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        drawColorGlow(canvas, w, h)
        drawPressGlow(canvas, w, h)
        domeAlphaShader?.let { shader ->
            paint.shader = shader
            paint.xfermode = dstInXfermode
            canvas.drawRect(0f, 0f, w, h, paint)
            paint.xfermode = null
            paint.shader = null
        }
        canvas.restoreToCount(saveCount)
    }

    private fun updateShaders(w: Float, h: Float) {
        // Centred on the bottom middle with radius 0.92 of the width: at w=1080 the radius is
        // 993.6 around (540, h). Alpha stays full out to 52% of that radius (about 517 px), then
        // drops to zero at the rim, and CLAMP keeps everything beyond it transparent.
        domeAlphaShader = RadialGradient(
            w / 2f, h,
            w * 0.92f,
            intArrayOf(
                0xFFFFFFFF.toInt(),
                0xFFFFFFFF.toInt(),
                0xCCFFFFFF.toInt(),
                0x55FFFFFF.toInt(),
                0x00FFFFFF,
            ),
            floatArrayOf(0f, 0.52f, 0.72f, 0.88f, 1.0f),
            Shader.TileMode.CLAMP
        )
        // dp to pixels: 36 dp at density 3 gives a 108 px blur.
        val glowBlurPx = GLOW_BLUR_RADIUS_DP * resources.displayMetrics.density
        glowBlurMask = BlurMaskFilter(glowBlurPx, BlurMaskFilter.Blur.NORMAL)
        pressBlurMask = BlurMaskFilter(PRESS_BLUR_RADIUS_DP * resources.displayMetrics.density, BlurMaskFilter.Blur.NORMAL)
    }

    private fun drawPressGlow(canvas: Canvas, w: Float, h: Float) {
        if (pressX.isNaN() || pressY.isNaN()) return

        // At w=1080 the press glow has a 216 px radius.
        val radius = w * PRESS_GLOW_RADIUS_RATIO
        val colors = if (isCancelMode) {
            intArrayOf(
                0xFFF44FAA.toInt(),
                0xF0FF5A9D.toInt(),
                0xCCF437E4.toInt(),
                0x00FFFFFF,
            )
        } else {
            intArrayOf(
                0xFF5AABFF.toInt(),
                0xF05A7EFF.toInt(),
                0xCCC88FFF.toInt(),
                0x00FFFFFF,
            )
        }
        // With null positions the colours are spread evenly across the radius; a new gradient is
        // built on every draw because the centre follows the finger.
        paint.shader = RadialGradient(
            pressX,
            pressY,
            radius,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        paint.maskFilter = pressBlurMask
        canvas.drawCircle(pressX, pressY, radius, paint)
        paint.shader = null
        paint.maskFilter = null
    }

    private fun drawColorGlow(canvas: Canvas, w: Float, h: Float) {
        val cx = w / 2f
        // The centre sits below the bottom edge by 8% of the height, so only the upper parts of
        // the ellipses show.
        val cy = h + h * 0.08f

        if (isCancelMode) {
            drawEllipseGlow(canvas, cx, cy, w * 1.30f, h * 1.35f, intArrayOf(
                0xF5F44FAA.toInt(),
                0xE6FF6B9D.toInt(),
                0xCCF437E4.toInt(),
                0x00FFFFFF,
            ))
            drawEllipseGlow(canvas, cx, cy - h * 0.08f, w * 1.05f, h * 0.95f, intArrayOf(
                0xE6FFA2A3.toInt(),
                0x00FFFFFF,
            ))
        } else {
            drawEllipseGlow(canvas, cx, cy, w * 1.28f, h * 1.22f, intArrayOf(
                0xF576C8FF.toInt(),
                0xF0746EFF.toInt(),
                0xE0ED9CFF.toInt(),
                0x00FFFFFF,
            ))
            drawEllipseGlow(canvas, cx - w * 0.15f, cy, w * 0.9f, h * 0.9f, intArrayOf(
                0xE08FD7FF.toInt(),
                0x00FFFFFF,
            ))
            drawEllipseGlow(canvas, cx + w * 0.18f, cy + h * 0.03f, w * 0.82f, h * 0.82f, intArrayOf(
                0xD0FE81FF.toInt(),
                0x00FFFFFF,
            ))
        }
    }

    private fun drawEllipseGlow(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        rx: Float,
        ry: Float,
        colors: IntArray,
    ) {
        // The gradient is a circle with the larger semi-axis, so along the shorter axis the oval's
        // edge cuts it before it reaches its transparent end.
        val radius = maxOf(rx, ry)
        paint.shader = RadialGradient(cx, cy, radius, colors, null, Shader.TileMode.CLAMP)
        paint.maskFilter = glowBlurMask
        ovalRect.set(cx - rx, cy - ry, cx + rx, cy + ry)
        canvas.drawOval(ovalRect, paint)
        paint.shader = null
        paint.maskFilter = null
    }

    override fun onDetachedFromWindow() {
        // The backdrop bitmap is released before the view leaves the window.
        releaseBackdrop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val BACKDROP_BLUR_RADIUS = 48f
        private const val GLOW_BLUR_RADIUS_DP = 36f
        private const val PRESS_BLUR_RADIUS_DP = 22f
        private const val PRESS_GLOW_RADIUS_RATIO = 0.20f
    }
}
