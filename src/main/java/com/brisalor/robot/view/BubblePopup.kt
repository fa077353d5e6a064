/*
 * Shows a short text bubble in a PopupWindow next to an anchor view, with a triangle on the edge
 * that faces the anchor. The layout is inflated once and reused. Each show call measures the
 * layout, picks a side, clamps it to an 8dp screen margin, animates it in and can schedule an
 * auto-dismiss. dismiss animates the bubble out and cancels that timer.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.brisalor.robot.R

class BubblePopup(private val context: Context) {
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var tvBubble: TextView? = null
    private var triTop: View? = null
    private var triBottom: View? = null
    private var autoDismissHandler: Handler? = null
    private var autoDismissRunnable: Runnable? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_view_bubble, null)
        contentView = view
        tvBubble = view.findViewById(R.id.tvBubble)
        triTop = view.findViewById(R.id.triangle_top)
        triBottom = view.findViewById(R.id.triangle_bottom)
        val pw = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pw.isOutsideTouchable = true
        pw.isTouchable = true
        pw.setBackgroundDrawable(null)
        pw.elevation = 8.0f
        popupWindow = pw
    }

    fun show(anchor: View, message: CharSequence, duration: Long = 3000, preferAbove: Boolean? = null, bubbleColor: Int? = null) {
        tvBubble?.text = message
        if (bubbleColor != null) {
            tintBubble(bubbleColor)
        }
        // Unspecified specs give the bubble's natural size before it is shown, and the positioning
        // below depends on that width and height.
        contentView!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val popupWidth = contentView!!.measuredWidth
        val popupHeight = contentView!!.measuredHeight

        val anchorRect = Rect()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        anchorRect.left = location[0]
        anchorRect.top = location[1]
        anchorRect.right = location[0] + anchor.width
        anchorRect.bottom = location[1] + anchor.height

        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        // Without a preference, show above unless there is not enough room over the anchor
        val showAbove = preferAbove ?: (anchorRect.top >= 8.dp + popupHeight)
        // The bottom triangle shows when the bubble sits above the anchor, the top one when it
        // sits below; the other is always GONE.
        triTop?.visibility = if (showAbove) View.GONE else View.VISIBLE
        triBottom?.visibility = if (showAbove) View.VISIBLE else View.GONE

        // Centres the bubble on the anchor, then clamps it into the 8dp margins. At density 2,
        // with a 1080px screen, a 300px bubble and an anchor centred at 1000, x starts at 850; its
        // right edge 1150 passes 1064, so x becomes 764. The right clamp runs last, so it wins for
        // a bubble wider than the screen.
        var x = anchorRect.centerX() - popupWidth / 2
        val minLeft = 8.dp
        if (x < minLeft) x = minLeft
        val maxRight = screenWidth - 8.dp
        if (x + popupWidth > maxRight) x = screenWidth - popupWidth - 8.dp

        val y = if (showAbove) anchorRect.top - popupHeight - 4.dp else anchorRect.bottom + 4.dp

        popupWindow?.let { pw ->
            if (pw.isShowing) pw.dismiss()
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            pw.contentView?.scaleX = 0.85f
            pw.contentView?.scaleY = 0.85f
            pw.contentView?.alpha = 0.0f
            pw.contentView?.animate()
                ?.alpha(1.0f)
                ?.scaleX(1.0f)
                ?.scaleY(1.0f)
                ?.setDuration(180L)
                ?.start()

            // Cancels an earlier timer so it cannot close this new bubble early. A duration of 0
            // or less then leaves the bubble up until dismiss is called.
            autoDismissHandler?.removeCallbacks(autoDismissRunnable ?: Runnable {})
            if (duration > 0) {
                autoDismissHandler = Handler(Looper.getMainLooper())
                autoDismissRunnable = Runnable { pw.dismiss() }
                autoDismissHandler?.postDelayed(autoDismissRunnable!!, duration)
            }
        }
    }

    /**
     * Converts dp to pixels with rounding: 4.dp at density 2.625 is (10.5 + 0.5).toInt() = 11.
     */
    private val Int.dp: Int
        get() = (this * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The bubble background is loaded fresh from resources, tinted through DrawableCompat and set
     * on the text view.
     */
    private fun tintBubble(colorInt: Int) {
        val bg = ContextCompat.getDrawable(context, R.drawable.bg_circle_12_ffffff)
        if (bg != null) {
            val wrapped = DrawableCompat.wrap(bg)
            DrawableCompat.setTint(wrapped, colorInt)
            tvBubble?.background = wrapped
        }
        val triUp = ContextCompat.getDrawable(context, R.drawable.triangle_up)
        val triDown = ContextCompat.getDrawable(context, R.drawable.triangle_down)
        if (triUp != null) {
            val wUp = DrawableCompat.wrap(triUp)
            DrawableCompat.setTint(wUp, colorInt)
            triTop?.background = triUp
        }
        if (triDown != null) {
            val wDown = DrawableCompat.wrap(triDown)
            DrawableCompat.setTint(wDown, colorInt)
            triBottom?.background = triDown
        }
    }

    /**
     * Fades and shrinks the bubble over 120 ms and closes the window only when the animation ends.
     * The isShowing check covers a window that is already closed.
     */
    fun dismiss() {
        popupWindow?.let { pw ->
            contentView?.animate()
                ?.alpha(0.0f)
                ?.scaleX(0.9f)
                ?.scaleY(0.9f)
                ?.setDuration(120L)
                ?.withEndAction {
                    if (pw.isShowing) pw.dismiss()
                }
                ?.start()
        }
        // Also removes any pending auto-dismiss so it cannot fire after this call.
        autoDismissHandler?.removeCallbacks(autoDismissRunnable ?: Runnable {})
    }
}
