/*
 * Edits two device settings over a screenshot taken from the device: the stealth switch and a
 * rectangular privacy mask. The stealth switch saves at once with an empty JSON value. The mask
 * switch and the save button both go through savePrivacyMask, which reads pipv's current
 * rectangle. Stored settings reach bindSettings through settingsData on each load, including the
 * reload after a failed save.
 */
package com.cyrero.qinuobao.set.ai

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cyrero.framework.param.PrivacySettingParam
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityPrivacyOcclusionBinding
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.ui.aiset.DeviceSettingKeys
import com.brisalor.robot.ui.aiset.DeviceSettingsMapper
import com.brisalor.robot.ui.aiset.SettingPreferences
import com.brisalor.robot.ui.aiset.model.AiSetViewModel
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 隐私设置：隐身模式开关（invisibility），以及在设备画面上框出的隐私遮挡区域（privacy_mask）。
 * 区域坐标以设备画面像素计，画面尺寸取 [SettingPreferences.getVideoDimensions]。
 */
class PrivacyOcclusionActivity : BaseActivity<ActivityPrivacyOcclusionBinding, AiSetViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_privacy_occlusion

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        mBinding?.apply {
            toolBar.textTitle.text = "隐私遮挡"
            toolBar.textTitle.visibility = View.VISIBLE

            val frame = SettingPreferences.getVideoDimensions()
            pipv.setFrameSize(frame.width, frame.height)
            // Rectangle mode with the whole picture selected, so the screen shows a full mask
            // until stored settings arrive.
            pipv.rectMode = true
            pipv.selectAll()

            // Only the switch state matters for this key, so the value sent is always the empty
            // object "{}".
            sivStealthSwitch.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.saveSetting(
                    DeviceSettingsMapper.buildEntry(DeviceSettingKeys.INVISIBILITY, "{}", isChecked)
                )
            }
            // The mask switch saves the area shown now together with the new state.
            sivMoveSwitch.setOnCheckedChangeListener { _, isChecked -> savePrivacyMask(isChecked) }
            btnSelectAll.setOnClickListener { pipv.selectAll() }
            btnSave.setOnClickListener { savePrivacyMask(sivMoveSwitch.isChecked()) }
        }

        mViewModel.settingsData.observe(this) { data -> bindSettings(data) }
        mViewModel.saveSuccess.observe(this) { showToast("保存成功") }
        // A failed save reloads the settings so the switches and the area show the stored state.
        mViewModel.saveError.observe(this) { error ->
            showToast(error ?: "保存失败")
            mViewModel.loadSettings()
        }
        mViewModel.screenshot.observe(this) { img ->
            mBinding?.ivImg?.loadRemoteImage(img?.img_url, R.mipmap.ps_ic_placeholder)
        }
        mViewModel.loadSettings()
        mViewModel.loadScreenshot()
    }

    private fun bindSettings(data: DeviceSettingsData?) {
        val mask = DeviceSettingsMapper.parsePrivacyMask(data?.privacyMask)
        mBinding?.apply {
            // isSettingOn takes the possibly null switch value, so missing data still sets the
            // switch.
            sivStealthSwitch.setChecked(DeviceSettingsMapper.isSettingOn(data?.invisibility?.setting_switch))
            sivMoveSwitch.setChecked(mask.un_switch == DeviceSettingsMapper.UN_SWITCH_ON)
            // No stored area (or an empty one) shows the whole picture selected.
            if (mask.x1 > mask.x0 && mask.y1 > mask.y0) {
                // Both spans must be positive. For example, x0=100 and x1=100 give zero width and
                // fall to selectAll.
                pipv.setRect(mask.x0, mask.y0, mask.x1, mask.y1)
            } else {
                pipv.selectAll()
            }
        }
    }

    private fun savePrivacyMask(isOn: Boolean) {
        // Nothing is saved when there is no binding or pipv gives no bounds.
        val area = mBinding?.pipv?.getBounds() ?: return
        // Coordinates are passed as left, right, top, bottom, an order that differs from the x0,
        // y0, x1, y1 order given to setRect in bindSettings.
        val param = PrivacySettingParam(
            if (isOn) DeviceSettingsMapper.UN_SWITCH_ON else DeviceSettingsMapper.UN_SWITCH_OFF,
            area.left,
            area.right,
            area.top,
            area.bottom
        )
        // isOn goes into the JSON value as un_switch and is also passed to buildEntry.
        mViewModel.saveSetting(
            DeviceSettingsMapper.buildEntry(
                DeviceSettingKeys.PRIVACY_MASK,
                DeviceSettingsMapper.privacyMaskValueJson(param),
                isOn
            )
        )
    }

    /**
     * The listener pads rlToolBar by the status-bar height on each insets pass and returns the
     * insets unconsumed; requestApplyInsets asks for the first pass.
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
}
