/*
 * Lets the user type a nickname, limited by the shared length filter, and hands it back to the
 * screen that launched it. Confirming puts the entered text under "result_key" with RESULT_OK and
 * closes the screen. Leaving any other way finishes without setting a result, so the caller gets
 * RESULT_CANCELED. The inset handling only moves the toolbar below the status bar.
 */
package com.brisalor.robot.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityEditInfoBinding
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.applyNicknameLengthFilter
import com.brisalor.robot.utils.ImmersiveHelper

class UserEditActivity : BaseActivity<ActivityEditInfoBinding, HomeViewModel>(){

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, UserEditActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_edit_info

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        mBinding?.apply {
            toolBar.textTitle.text = "信息编辑"
            //限制昵称输入长度
            edtInfo.applyNicknameLengthFilter()
            tvOK.setOnClickListener {
                val resultIntent = Intent().apply {
                    // The text is sent as typed and is not checked here, so an empty field returns
                    // an empty string.
                    putExtra("result_key",edtInfo.text.toString())
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }



    }

    private fun setupInsets() {
        val root = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Only the top status bar inset is applied, as padding on the toolbar container. The
            // insets are returned unconsumed, so other views still receive them.
            mBinding?.rlToolBar?.apply {
                setPadding(0, statusBars.top, 0, 0)
            }

            insets
        }
        ViewCompat.requestApplyInsets(root)
    }
}
