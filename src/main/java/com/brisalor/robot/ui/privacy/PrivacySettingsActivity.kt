/*
 * Shows the privacy settings screen, with a row that opens the privacy agreement and a switch for
 * personalized reminders backed by PrivacySettingsViewModel. Toggling the switch calls
 * setReminderEnabled. The switch state follows reminderEnabled, and non-blank errorMsg values
 * appear as toasts. loadStatus runs last, after both observers are registered, so the server's
 * answer reaches the switch.
 */
package com.brisalor.robot.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityPrivacySettingsBinding
import com.brisalor.robot.ui.mine.model.SettingsModel
import com.brisalor.robot.utils.ImmersiveHelper

class PrivacySettingsActivity : BaseActivity<ActivityPrivacySettingsBinding, PrivacySettingsViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_privacy_settings

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        mBinding?.apply {
            toolBar.textTitle.text = "隐私政策"
            toolBar.textTitle.visibility = View.VISIBLE

            // If the url from SettingsModel is empty, the title passed here still resolves to the
            // privacy page through PrivacyPolicyActivity's title lookup.
            rowUserPrivacy.setOnClickListener {
                PrivacyPolicyActivity.start(
                    this@PrivacySettingsActivity,
                    title = "用户隐私协议",
                    url = SettingsModel().agreementUrl(SettingsModel.AgreementType.PRIVACY_POLICY)
                )
            }

            switchPersonalized.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.setReminderEnabled(isChecked)
            }
        }

        mViewModel.reminderEnabled.observe(this) { enabled ->
            mBinding?.switchPersonalized?.setChecked(enabled == true)
        }

        mViewModel.errorMsg.observe(this) { msg ->
            if (!msg.isNullOrBlank()) {
                showToast(msg)
            }
        }

        // Until this request returns, the switch shows the view model's initial value of true.
        mViewModel.loadStatus()
    }

    /**
     * Only the status bar is padded here. Unlike the policy screen, no bottom padding is added for
     * the navigation bar.
     */
    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val typeMask = WindowInsetsCompat.Type.statusBars()
            val statusBarHeight = insets.getInsets(typeMask)
            mBinding?.rlToolBar?.setPadding(0, statusBarHeight.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(contentView)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PrivacySettingsActivity::class.java)
            )
        }
    }
}
