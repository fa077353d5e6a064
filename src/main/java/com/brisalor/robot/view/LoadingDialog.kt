package com.brisalor.robot.view

import android.app.Activity
import android.app.Dialog
import com.brisalor.robot.R
import com.brisalor.robot.utils.dp

/**
 * The one modal loading dialog of the app: a GifLoadingView in a CustomProgressDialog window.
 */
object LoadingDialog {

    private var dialog: Dialog? = null
    private var owner: Activity? = null

    fun showLoading(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        val d = Dialog(activity, R.style.CustomProgressDialog)
        d.setContentView(GifLoadingView(activity), android.view.ViewGroup.LayoutParams(64.dp, 64.dp))
        d.setCancelable(false)
        d.show()
        dialog = d
        owner = activity
    }

    fun disDialog() {
        runCatching { dialog?.takeIf { it.isShowing }?.dismiss() }
        dialog = null
        owner = null
    }

    /** Dismisses the dialog only when [activity] showed it, as its onDestroy calls this. */
    fun disDialog(activity: Activity) {
        if (owner === activity) disDialog()
    }
}
