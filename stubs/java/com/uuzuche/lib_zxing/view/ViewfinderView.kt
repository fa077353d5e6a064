/*
 * Stand-in for com.uuzuche.lib_zxing.view.ViewfinderView of lib_zxing, which no registry serves.
 * Written from the app's capture layout (layout_scan_connect_capture): a plain view, since the
 * stand-in has no camera preview to frame.
 */
package com.uuzuche.lib_zxing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewfinderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs)
