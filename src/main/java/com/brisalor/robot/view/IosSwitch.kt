/*
 * Draws a capsule-shaped on/off switch whose thumb slides and whose track color fades as progress
 * moves between 0 and 1. Attributes read in init set the colors, the animation time and the
 * starting state. Clicks go through toggle into the private setChecked, which either animates
 * progress with a ValueAnimator or jumps to the target, then invalidates so that onDraw repaints
 * from progress. The checked flag changes at once while progress trails it during an animation,
 * and only click-driven changes reach the listener. The checked flag is kept across instance-state
 * save and restore through SavedState, with progress snapped to match.
 */
package com.brisalor.robot.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.brisalor.robot.R

/**
 * 简约 iOS 风格开关
 * - 圆角胶囊轨道 + 小圆形滑块
 * - 选中态背景为 onColor，未选中态背景灰色
 * - 属性：
 *   ios_checked：默认选中
 *   ios_onColor：选中背景色（默认 0xFF7E79FF）
 *   ios_offColor：未选中背景色（默认 0xFFE5E5EA）
 *   ios_thumbColor：滑块颜色（默认白色）
 *   ios_animDuration：滑动动画时长（默认 180ms）
 */

class IosSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called after a click flips the state; isChecked is the new value.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: IosSwitch, isChecked: Boolean)
    }

    // ===== 属性与绘制 =====
    private var onColor = Color.parseColor("#7E79FF")
    private var offColor = Color.parseColor("#E5E5EA")
    private var thumbColor = Color.WHITE
    /**
     * Animation length in milliseconds; the attribute is read as an Int and widened to Long.
     */
    private var duration = 180L

    /**
     * Both paints and both rects are reused on every onDraw, which only resets their colors and
     * bounds.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val thumbRect = RectF()

    /**
     * Logical state, updated immediately on a change even while progress is still animating toward
     * it.
     */
    private var checked = false
    // 0f=left(off), 1f=right(on)
    private var progress = 0f

    private var listener: OnCheckedChangeListener? = null

    init {
        // 初始化属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IosSwitch)
        checked = ta.getBoolean(R.styleable.IosSwitch_ios_checked, false)
        onColor = ta.getColor(R.styleable.IosSwitch_ios_onColor, onColor)
        offColor = ta.getColor(R.styleable.IosSwitch_ios_offColor, offColor)
        thumbColor = ta.getColor(R.styleable.IosSwitch_ios_thumbColor, thumbColor)
        duration = ta.getInt(
            R.styleable.IosSwitch_ios_animDuration,
            duration.toInt()
        ).toLong()
        // Recycled after all reads, so the TypedArray must not be touched past this point.
        ta.recycle()
        // Progress is snapped to the initial state so the first draw shows the thumb in place
        // without animating.
        progress = if (checked) 1f else 0f
        // 基本交互
        isClickable = true
        // Clicks animate and notify, unlike the public setChecked, which animates but stays
        // silent.
        setOnClickListener { toggle(animated = true) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The 52x32 dp defaults apply when the parent leaves the size open; an exact spec replaces
        // them and an at-most spec caps them.
        val w = resolveSize(dp(52), widthMeasureSpec)
        val h = resolveSize(dp(32), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Track
        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Track color moves linearly from offColor to onColor with progress, so at 0.5 it is
        // halfway between the two.
        trackPaint.color = blendColor(offColor, onColor, progress)
        // A radius of half the height makes both ends fully round.
        canvas.drawRoundRect(trackRect, height / 2f, height / 2f, trackPaint)
        // Thumb
        val pad = dp(2)
        // The thumb is a circle inset by pad on every side; e.g. at density 2 and a 104x64 view,
        // pad is 4, thumbSize is 56 and x runs from 4 to 44, giving 24 at progress 0.5.
        val thumbSize = height - pad * 2
        val minX = pad.toFloat()
        val maxX = (width - thumbSize - pad).toFloat()
        val x = minX + (maxX - minX) * progress
        thumbRect.set(x, pad.toFloat(), x + thumbSize, pad.toFloat() + thumbSize)
        thumbPaint.color = thumbColor
        canvas.drawRoundRect(thumbRect, thumbSize / 2f, thumbSize / 2f, thumbPaint)
    }

    // ===== 对外 API =====
    fun isChecked(): Boolean = checked

    /**
     * Animates to the new value but never calls the listener.
     */
    fun setChecked(value: Boolean) = setChecked(value, anim = true, notify = false)

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    // ===== 内部逻辑 =====
    private fun toggle(animated: Boolean) = setChecked(!checked, anim = animated, notify = true)

    private fun setChecked(value: Boolean, anim: Boolean, notify: Boolean) {
        // Setting the current value does nothing: no animation, no redraw and no callback.
        if (checked == value) return
        checked = value
        val target = if (checked) 1f else 0f
        if (anim) {
            // Starts from the current progress, so a change mid-animation reverses from where the
            // thumb is instead of jumping to an end.
            ValueAnimator.ofFloat(progress, target).apply {
                duration = this@IosSwitch.duration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    // Each frame writes progress and requests a redraw; onDraw turns it into thumb
                    // position and track color.
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            progress = target
            invalidate()
        }
        // The listener runs right after the animation starts, not when it ends, and receives the
        // already-updated checked.
        if (notify) listener?.onCheckedChanged(this, checked)
    }

    // ===== 状态保存/恢复 =====
    override fun onSaveInstanceState(): Parcelable? =
        SavedState(super.onSaveInstanceState(), checked)

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Restored state is applied without animation or a listener call, and progress is snapped
        // to the end matching checked.
        checked = state.checked
        progress = if (checked) 1f else 0f
        invalidate()
    }

    // ===== 工具方法 =====
    /**
     * 简单颜色插值（RGB 线性）
     */
    private fun blendColor(from: Int, to: Int, t: Float): Int {
        // Per-channel linear mix truncated to Int; e.g. red 200 blended toward 100 at t=0.25 gives
        // 175. The alpha of both inputs is dropped, so the result is always opaque.
        val inv = 1f - t
        val r = Color.red(from) * inv + Color.red(to) * t
        val g = Color.green(from) * inv + Color.green(to) * t
        val b = Color.blue(from) * inv + Color.blue(to) * t
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * Truncates toward zero, so dp(2) at density 2.75 is 5 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * Holds the parent's state plus checked; writeToParcel and createFromParcel must keep the same
     * field order.
     */
    private data class SavedState(val superState: Parcelable?, val checked: Boolean) :
        Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
