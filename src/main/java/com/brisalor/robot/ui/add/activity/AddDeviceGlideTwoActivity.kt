/*
 * Troubleshooting step in the camera connection guide. It shows reset instructions with some words
 * highlighted, plus a button that only closes the screen so the user returns to whatever opened
 * it. It enables immersive mode in onCreate, and setupInsets then pads the toolbar below the
 * status bar, the same way as the first guide screen.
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
import com.brisalor.robot.databinding.ActivityAddDeviceGlide2Binding
import com.brisalor.robot.utils.ImmersiveHelper

class AddDeviceGlideTwoActivity :
    BaseBindActivity<ActivityAddDeviceGlide2Binding>() {


    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AddDeviceGlideTwoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must follow super.onCreate so the window exists. The status-bar gap it creates is
        // filled by the padding set in setupInsets.
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_glide_2
    }

    override fun onCreateData(bundle: Bundle?) {
        // The listener is registered before the views are filled, so the first insets pass already
        // pads the toolbar.
        setupInsets()
        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.text = "摄像头连接引导"
        mBinding?.toolBar?.textTitle?.visibility = View.GONE

        mBinding?.tvReset?.setOnClickListener {
            // Nothing is reset or saved here. Finishing simply hands control back to the previous
            // screen to retry the connection.
            finish()
        }

        // 使用 Html.fromHtml 解析 HTML 字符串
        val htmlString = "设备通电状态下，按一下底部<b><font color=\"#7E79FF\">Reset</font></b>键后松开，听到提示音<b><font color=\"#7E79FF\">“开始连接”</font></b>后，点击重新连接。"

        // The two-argument fromHtml overload needs API 24 or higher. In legacy mode, the b and
        // font color tags become bold and coloured spans.
        val styledString = android.text.Html.fromHtml(htmlString, android.text.Html.FROM_HTML_MODE_LEGACY)

        // The Spanned is assigned directly so the spans are kept. Converting it to a plain String
        // would drop the styling.
        mBinding?.tvTips?.text = styledString



    }
    /**
     * 设置沉浸式布局
     */
    private fun setupInsets() {
        val contentView =
            window.decorView.findViewById<View>(android.R.id.content)

        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // 检查键盘是否显示
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // This overwrites every side of the padding. For example, a 72 px status bar gives (0,
            // 72, 0, 0), so left, right and bottom padding become zero.
            mBinding?.rlToolBar?.setPadding(
                0,  // 使用状态栏高度作为顶部padding
                statusBarInsets.top,
                0,
                0
            )

            // The insets are passed on unconsumed so that child views can still apply them.
            insets
        }

        // 请求应用insets
        ViewCompat.requestApplyInsets(contentView)
    }

}
