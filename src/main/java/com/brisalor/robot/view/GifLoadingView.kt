/*
 * Plays the loading.gif asset as a loading indicator. The asset is decoded once at construction
 * and started immediately. Playback restarts when the view attaches to a window and stops when it
 * detaches.
 */
package com.brisalor.robot.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class GifLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GifImageView(context, attrs, defStyleAttr) {

    private var gifDrawable: GifDrawable? = null

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER

        // A load failure is swallowed: the view shows nothing, and gifDrawable stays null, so the
        // attach and detach calls do nothing.
        runCatching {
            GifDrawable(context.assets, ASSET_FILE_NAME)
        }.onSuccess { drawable ->
            gifDrawable = drawable
            setImageDrawable(drawable)
            drawable.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        gifDrawable?.start()
    }

    override fun onDetachedFromWindow() {
        gifDrawable?.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ASSET_FILE_NAME = "loading.gif"
    }
}
