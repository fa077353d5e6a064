/*
 * Builds a rounded card container. The constructor reads colors, a shared corner radius,
 * per-corner overrides and an elevation from XML attributes into one GradientDrawable, which
 * becomes the background. The outline is taken from that background, so the elevation shadow and
 * the clipping of children both follow the rounded corners. applyCardAppearance later repaints the
 * same drawable with one uniform radius.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.brisalor.robot.R

class ShadowRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val cardBackground = GradientDrawable()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowRelativeLayout)

        val backgroundColor =
            ta.getColor(R.styleable.ShadowRelativeLayout_srl_backgroundColor, Color.WHITE)
        val shadowColor =
            ta.getColor(R.styleable.ShadowRelativeLayout_srl_shadowColor, 0xFF7E79FF.toInt())
        val cornerRadius =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_cornerRadius, 0f)
        // The blur-radius attribute becomes the view elevation. Its default is 4 dp in pixels, for
        // example 11 px at density 2.75.
        val cardElevation =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_shadowBlurRadius, dp(4f))
        // Each corner falls back to srl_cornerRadius, so setting only that attribute rounds all
        // four corners alike.
        val topLeft =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_topLeftCornerRadius, cornerRadius)
        val topRight =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_topRightCornerRadius, cornerRadius)
        val bottomRight =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_bottomRightCornerRadius, cornerRadius)
        val bottomLeft =
            ta.getDimension(R.styleable.ShadowRelativeLayout_srl_bottomLeftCornerRadius, cornerRadius)
        ta.recycle()

        cardBackground.setColor(backgroundColor)
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        cardBackground.cornerRadii = floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft
        )
        background = cardBackground

        ViewCompat.setElevation(this, cardElevation)
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true

        // Shadow colors can only be set from API 28, so older versions keep the platform shadow
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = shadowColor
            outlineSpotShadowColor = shadowColor
        }
    }

    fun applyCardAppearance(backgroundColor: Int, cornerRadiusPx: Float) {
        cardBackground.setColor(backgroundColor)
        cardBackground.cornerRadii = floatArrayOf(
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx
        )
        background = cardBackground
        // Changing radii on the drawable does not reshape the outline by itself, so the shadow and
        // clip are recomputed here. Elevation and shadow color stay as the constructor set them.
        invalidateOutline()
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }
}
