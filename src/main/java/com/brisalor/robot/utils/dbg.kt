package com.brisalor.robot.utils

import android.util.Log
import com.brisalor.robot.BuildConfig

/** Debug log that only debug builds write. */
object dbg {
    fun D(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.d(tag, msg)
    }
}
