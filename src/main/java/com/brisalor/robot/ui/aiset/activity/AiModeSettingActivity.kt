/*
 * Shows a device's AI settings as switches and summary labels, and writes each switch change back
 * through the view model. Each onResume asks the view model to load settings; the observed
 * settingsData then flows into bindSettings, which sets the switches and labels and caches the
 * follow target. Switch listeners turn a change into a mapper-built entry and pass it to
 * saveSetting. A save error shows a toast and reloads, so the screen is redrawn from the loaded
 * settings.
 */
package com.brisalor.robot.ui.aiset.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyrero.qinuobao.set.ai.BoundaryMonitorActivity
import com.cyrero.qinuobao.set.ai.PrivacyOcclusionActivity
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityAiModeSettingBinding
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.ui.aiset.DeviceSettingsMapper
import com.brisalor.robot.ui.aiset.model.AiSetViewModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.utils.ImmersiveHelper

class AiModeSettingActivity : BaseActivity<ActivityAiModeSettingBinding, AiSetViewModel>() {

    /**
     * Read from the "deviceSn" extra and forwarded unchanged, possibly null, as the "dev" extra to
     * the privacy and boundary screens.
     */
    private var deviceSn: String? = null
    /**
     * Cached by bindSettings so the follow switch can resend the current target; it stays 1 until
     * the first settings arrive.
     */
    private var humanFollowTarget: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_ai_mode_setting

    override fun onCreateData(bundle: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        // The key must match the one written by the companion startActivity.
        deviceSn = intent.getStringExtra("deviceSn")

        mBinding?.apply {
            toolBar.textTitle.text = "智能设置"
            toolBar.textTitle.visibility = View.VISIBLE

            btnPrivacy.setOnClickListener {
                startActivity(Intent(this@AiModeSettingActivity, PrivacyOcclusionActivity::class.java).putExtra("dev", deviceSn))
            }
            btnBoundary.setOnClickListener {
                startActivity(Intent(this@AiModeSettingActivity, BoundaryMonitorActivity::class.java).putExtra("dev", deviceSn))
            }

            // Smart care and capture carry no extra value, so they save an entry with an empty
            // JSON object.
            sivSmartCare.setOnCheckedChangeListener { _, isChecked ->
                saveSimpleSetting("smart_care", isChecked)
            }
            // Reuses the cached target so that toggling the switch saves only the on/off state and
            // keeps the follow target as it was.
            sivSwitchFollow.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.saveSetting(
                    DeviceSettingsMapper.buildEntry(
                        "human_follow",
                        DeviceSettingsMapper.humanFollowValueJson(humanFollowTarget),
                        isChecked,
                    ),
                )
            }
            sivCaptureSwitch.setOnCheckedChangeListener { _, isChecked ->
                saveSimpleSetting("capture_image", isChecked)
            }
        }

        mViewModel.settingsData.observe(this) { data ->
            bindSettings(data)
        }
        // Falls back to a fixed message when the error is null, then reloads.
        mViewModel.saveError.observe(this) { error ->
            showToast(error ?: "保存失败")
            mViewModel.loadSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreateData also refreshes the labels after returning from
        // the privacy or boundary screens.
        mViewModel.loadSettings()
    }

    private fun bindSettings(data: DeviceSettingsData?) {
        // Null data is passed straight to the mapper, which decides the target in that case.
        humanFollowTarget = DeviceSettingsMapper.parseHumanFollowTarget(data?.humanFollow)
        mBinding?.apply {
            sivSmartCare.setChecked(DeviceSettingsMapper.isSettingOn(data?.smartCare?.setting_switch))
            sivSwitchFollow.setChecked(DeviceSettingsMapper.isSettingOn(data?.humanFollow?.setting_switch))
            sivCaptureSwitch.setChecked(DeviceSettingsMapper.isSettingOn(data?.captureImage?.setting_switch))

            // The privacy label reads on when either the invisibility switch or the privacy mask
            // switch is on, and off only when both are off.
            val privacyOn = DeviceSettingsMapper.isSettingOn(data?.invisibility?.setting_switch) ||
                DeviceSettingsMapper.isSettingOn(data?.privacyMask?.setting_switch)
            tvPrivacyPolicy.text = getString(if (privacyOn) R.string.turn_on else R.string.string_support_off)

            val boundaryOn = DeviceSettingsMapper.isSettingOn(data?.safeArea?.setting_switch)
            tvBoundaryComfort.text = getString(if (boundaryOn) R.string.turn_on else R.string.string_support_off)
        }
    }

    private fun saveSimpleSetting(settingKey: String, isChecked: Boolean) {
        mViewModel.saveSetting(DeviceSettingsMapper.buildEntry(settingKey, "{}", isChecked))
    }

    /**
     * Pads the toolbar by the status bar height and returns the insets unconsumed so other views
     * still receive them; requestApplyInsets makes the listener run once the view is attached.
     */
    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, bars.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    companion object {
        /**
         * Puts the serial under "deviceSn", which onCreateData reads back.
         */
        fun startActivity(context: Context, sn: String?) {
            val intent = Intent(context, AiModeSettingActivity::class.java)
            intent.putExtra("deviceSn", sn)
            context.startActivity(intent)
        }
    }
}
