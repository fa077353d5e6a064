/*
 * Converts dp to whole pixels, rounding half up: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.brisalor.robot.utils

import android.content.Context
import android.content.res.Resources

object AppUtils {
    /** dp to px with the context's display density (the system's without a context), rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
