package com.brisalor.robot.utils

import java.util.Locale

object Util {

    /** A storage size given in MB, as text: "512.0MB", or "1.5GB" from 1024 MB on. */
    fun getStorage(sizeMb: Int): String = if (sizeMb >= 1024) {
        String.format(Locale.US, "%.1fGB", sizeMb / 1024f)
    } else {
        String.format(Locale.US, "%.1fMB", sizeMb.toFloat())
    }
}
