/*
 * First screen of the add-device guide: it shows preparation content edge to edge and sends the
 * user on to BLE device selection. onCreate turns on immersive mode, and onCreateData then wires
 * the toolbar and the next button and installs an insets listener. That listener keeps the toolbar
 * container below the status bar. Every view access goes through mBinding?. so a null binding
 * silently skips that step.
 */
package com.brisalor.robot.ui.add.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityAddDeviceGlide1Binding
import com.brisalor.robot.utils.ImmersiveHelper

class AddDeviceGlideOneActivity :
    BaseBindActivity<ActivityAddDeviceGlide1Binding>() {
    companion object {
        /**
         * The intent carries no extras, so this screen needs no input from its caller.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AddDeviceGlideOneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so it acts on this activity's window. setupInsets later
        // puts the status-bar space back as toolbar padding.
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_glide_1
    }

    override fun onCreateData(bundle: Bundle?) {
        setupInsets()
        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.text = "设备连接准备"
        // The title text is set, but the view is hidden, so this step shows no title.
        mBinding?.toolBar?.textTitle?.visibility = View.GONE


        mBinding?.tvNextStep?.setOnClickListener {
            // This activity is not finished here, so pressing back from the BLE selector returns
            // to this screen.
            BleSelectActivity.startActivity(this)
        }


    }

    /**
     * 设置沉浸式布局
     */
    private fun setupInsets() {
        val contentView =
            window.decorView.findViewById<View>(android.R.id.content)

        // The callback runs on every insets dispatch, such as rotation or bars appearing, so the
        // padding follows the current status bar height.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // 检查键盘是否显示
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // setPadding replaces all four values, so any layout padding on rlToolBar is lost. For
            // example, a top inset of 72 px gives a padding of (0, 72, 0, 0).
            mBinding?.rlToolBar?.setPadding(
                0,  // 使用状态栏高度作为顶部padding
                statusBarInsets.top,
                0,
                0
            )

            // The insets are returned unconsumed so that child views still receive them.
            insets
        }

        // 请求应用insets
        ViewCompat.requestApplyInsets(contentView)
    }
}
