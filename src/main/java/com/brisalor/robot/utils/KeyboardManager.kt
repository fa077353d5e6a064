package com.brisalor.robot.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardManager {
    /** Hides the soft keyboard and takes the focus away from whatever input under [root] held it. */
    fun hideAndClearFocus(activity: Activity, root: View) {
        val focused = activity.currentFocus ?: root
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
