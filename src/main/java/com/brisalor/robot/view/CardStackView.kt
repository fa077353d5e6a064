/*
 * Builds a fanned stack of rounded, shadowed image cards from a list of URLs. setImages clears any
 * previous cards, then wraps each URL's ShadowCardImageView in its own full-width container. Every
 * container after the first is shifted and tilted by applyStackOffset. Each container is inserted
 * at child index 0, so the first URL is drawn last and sits on top of the fan.
 */
package com.brisalor.robot.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.brisalor.robot.R
import com.brisalor.robot.utils.loadRemoteImage

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageContentSizeDp = 270f
    private val cornerRadiusDp = 26f
    private val borderWidthDp = 3f
    private val verticalMarginDp = 24f
    private val shadowColorLightBlue = Color.parseColor("#33007ACC")
    private val shadowBlurRadiusDp = 12f
    private var shadowDxDp = 0f
    private val shadowDyDp = 6f
    private val cardOffsetDp = 8f
    private val angleStep = 6f

    fun setImages(urls: List<String>) {
        removeAllViews()

        // The card box is the content plus border, widened by the blur on both sides and made
        // taller by the blur above plus the blur and downward offset below: 273dp of content
        // becomes 297dp wide by 303dp tall.
        val imageTotalSize = imageContentSizeDp + borderWidthDp
        val shadowLeftRightMargin = shadowBlurRadiusDp * 2
        val shadowTopBottomMargin = shadowBlurRadiusDp + (shadowBlurRadiusDp + shadowDyDp)
        val containerWidthPx = dp(imageTotalSize + shadowLeftRightMargin)
        val containerHeightPx = dp(imageTotalSize + shadowTopBottomMargin)
        val verticalMarginPx = dp(verticalMarginDp)

        // One options object is shared by every load: a center-crop transform, with the same
        // placeholder shown while loading and on error.
        val requestOptions = RequestOptions()
            .transform(CenterCrop())
            .placeholder(R.mipmap.ic_avatar_image_boy_place)
            .error(R.mipmap.ic_avatar_image_boy_place)

        urls.forEachIndexed { index, url ->
            val itemContainer = FrameLayout(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = verticalMarginPx
                    bottomMargin = verticalMarginPx
                }
                // The first card keeps no offset or rotation, so the top of the stack stays
                // straight and centered.
                if (index != 0) {
                    applyStackOffset(this, index)
                }
            }

            val imageView = ShadowCardImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LayoutParams(containerWidthPx, containerHeightPx, Gravity.CENTER)
                setCornerRadius(dpF(cornerRadiusDp))
                setBorderWidth(dpF(borderWidthDp))
                setBorderColor(Color.parseColor("#E9EAF7"))
                setShadowColor(shadowColorLightBlue)
                setShadowBlurRadius(dpF(shadowBlurRadiusDp))
                setShadowDx(dpF(shadowDxDp))
                setShadowDy(dpF(shadowDyDp))
            }

            imageView.loadRemoteImage(url) {
                apply(requestOptions)
            }

            itemContainer.addView(imageView)
            // Inserting at index 0 puts each later card beneath the earlier ones in drawing order,
            // so the first URL ends up on top.
            addView(itemContainer, 0)
        }
    }

    private fun applyStackOffset(view: View, index: Int) {
        // Even indexes get a positive offset and rotation and odd ones a negative one, growing by
        // half a step per card: index 1 gives -8dp and -6°, index 2 gives +12dp and +9°, index 3
        // gives -16dp and -12°.
        val left = index % 2 == 0
        val level = (index + 1) / 2f
        view.translationX = dpF((if (left) level else -level) * cardOffsetDp)
        view.translationY = 0f
        view.rotation = (if (left) level else -level) * angleStep
    }

    /**
     * Truncates toward zero, so layout sizes may lose a fraction of a pixel; dpF keeps the
     * fraction for drawing values.
     */
    private fun dp(value: Float): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    private fun dpF(value: Float): Float {
        return value * resources.displayMetrics.density
    }
}
