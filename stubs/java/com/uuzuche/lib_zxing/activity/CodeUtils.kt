/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils of lib_zxing, which no registry serves.
 * Written from its callers (ui/add/activity/ScanConnectActivity): only the callback through which
 * CaptureFragment reports a decoded code.
 */
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap

object CodeUtils {
    interface AnalyzeCallback {
        fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?)

        fun onAnalyzeFailed()
    }
}
