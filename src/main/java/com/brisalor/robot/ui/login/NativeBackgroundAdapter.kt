/*
 * Gives the auth page a background: the colour is set at once, then on the executor the cached GIF
 * is decoded and, on the UI thread, added as a full-size image.
 */
package com.brisalor.robot.ui.login

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import pl.droidsonroids.gif.GifDrawable
import java.util.concurrent.ExecutorService

/**
 * 授权页动图背景：在线程池中准备 assets 里的 GIF，准备好后铺满容器；
 * GIF 不可用时只显示底色。
 */
class NativeBackgroundAdapter(
    private val cacheManage: CacheManage,
    private val executor: ExecutorService,
    private val activity: Activity,
    private val key: String,
    private val assetGif: String,
) {

    fun solveView(container: FrameLayout?, colorHex: String) {
        // With a null container nothing happens, not even the colour.
        container ?: return
        // Color.parseColor throws on text it cannot parse, so colorHex must be a valid colour
        // string.
        container.setBackgroundColor(Color.parseColor(colorHex))
        executor.execute {
            // The GIF decoder is native code; where it can't load, the colour stays.
            val gif = cacheManage.cachedAsset(key, assetGif)
                ?.let { file -> runCatching { GifDrawable(file) }.getOrNull() }
                ?: return@execute
            // Views may only be touched on the UI thread. The image is added over the container's
            // existing children.
            activity.runOnUiThread {
                val image = ImageView(activity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageDrawable(gif)
                }
                container.addView(
                    image,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
                )
            }
        }
    }
}
