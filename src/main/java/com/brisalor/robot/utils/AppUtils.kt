package com.brisalor.robot.utils

import android.content.Context

object AppUtils {
    /** dp to px with the context's display density, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
