/*
 * Loads a possibly relative image address into an ImageView with Glide, and shows the placeholder
 * or clears the view when the address is blank or getRealUrl returns null.
 */
package com.brisalor.robot.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brisalor.robot.utils.upload.getRealUrl

fun ImageView.loadRemoteImage(
    url: String?,
    placeholder: Int? = null,
    configure: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }
) {

    // 空url直接显示占位
    if (url.isNullOrBlank()) {
        if (placeholder != null) {
            setImageResource(placeholder)
        } else {
            setImageDrawable(null)
        }
        return
    }

    // 转换真实URL
    val realUrl = getRealUrl(url) ?: run {
        if (placeholder != null) {
            setImageResource(placeholder)
        } else {
            setImageDrawable(null)
        }
        // Because run is inline, this returns from loadRemoteImage itself, so no Glide request is
        // started.
        return
    }

    // Glide加载
    val builder = Glide.with(context).load(realUrl)

    // 先设置占位
    val finalBuilder = if (placeholder != null) {
        builder.placeholder(placeholder)
    } else {
        builder
    }
    // configure runs after the placeholder is set, so a caller's lambda can replace it.
    finalBuilder.configure().into(this)
}
