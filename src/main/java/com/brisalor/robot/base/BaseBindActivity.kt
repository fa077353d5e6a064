/*
 * Inflates getLayoutId() through data binding, hands control to onCreateData, and lets ClickUtils
 * consume any touch before normal dispatch. It also offers loading-dialog and toast helpers and,
 * on destroy, dismisses this activity's loading dialog and unbinds the layout.
 */
package com.brisalor.robot.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brisalor.robot.utils.ClickUtils
import com.brisalor.robot.view.LoadingDialog
import com.brisalor.robot.view.ToastUtils

abstract class BaseBindActivity<VB : ViewDataBinding> : AppCompatActivity() {

    var mBinding: VB? = null

    abstract fun getLayoutId(): Int

    abstract fun onCreateData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        onCreateData(savedInstanceState)
        supportActionBar?.hide()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A true result consumes the event, so no view in the window receives it.
        if (ClickUtils.shouldInterceptTouch(this, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingDialog.disDialog(this)
        mBinding?.unbind()
    }

    fun backClick(v: View) {
        finish()
    }

    open fun showLoading() {
        // The previous loading dialog is dismissed before a new one is shown.
        LoadingDialog.disDialog()
        LoadingDialog.showLoading(this)
    }

    open fun dismissLoading() {
        LoadingDialog.disDialog()
    }

    protected open fun showToast(msg: CharSequence?) {
        // toString on a null msg yields the text "null".
        ToastUtils.show(this, msg.toString())
    }
}
