/*
 * Screen that, for now, only turns on immersive mode and pads its toolbar below the status bar.
 * onCreateData does both. The switch callback does nothing, so a change on an IosSwitch has no
 * effect here.
 */
package com.brisalor.robot.ui.aiset.activity

import android.view.View
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityMotionDetectionBinding
import com.brisalor.robot.ui.aiset.model.MotionViewModel
import com.brisalor.robot.view.IosSwitch
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import com.brisalor.robot.utils.ImmersiveHelper

class MotionDetectionActivity : BaseActivity<ActivityMotionDetectionBinding, MotionViewModel>(),
    IosSwitch.OnCheckedChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_motion_detection

    override fun onCreateData(bundle: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
    }

    override fun onCheckedChanged(view: IosSwitch, isChecked: Boolean) {}

    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        // Only the top status bar inset is applied; the toolbar gets it as top padding and the
        // rest of the layout is left as it is.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // 将状态栏的高度设置为工具栏的 Padding
            mBinding?.rlToolBar?.setPadding(0, systemBars.top, 0, 0)

            // 返回 insets，不消费
            insets
        }
        // Requests a pass of the insets so that the padding is applied even if no inset change
        // happens later.
        ViewCompat.requestApplyInsets(rootView)
    }
}
