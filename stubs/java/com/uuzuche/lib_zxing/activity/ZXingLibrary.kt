/*
 * Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary of lib_zxing, which no registry serves.
 * Written from its callers (ui/add/activity/ScanConnectActivity). The stand-in has no camera
 * preview to size to the display, so there is nothing to set up.
 */
package com.uuzuche.lib_zxing.activity

import android.content.Context

object ZXingLibrary {
    fun initDisplayOpinion(context: Context) = Unit
}
