/*
 * Edits the device's safe-area setting on top of a screenshot taken from the device. onCreateData
 * sets up the toolbar and the point editor pipv, wires the switch and the buttons, then asks
 * AiSetViewModel for the stored settings and a screenshot. Each settingsData emission goes to
 * bindSettings, which copies the stored switch and polygon into the views. The switch and the save
 * button both go through saveSafeArea, which turns pipv's current points into one entry for
 * saveSetting.
 */
package com.cyrero.qinuobao.set.ai

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cyrero.framework.param.BoundarySettingParam
import com.cyrero.framework.param.BoundarySettingParamElement
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityBoundaryMonitorBinding
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.ui.aiset.DeviceSettingKeys
import com.brisalor.robot.ui.aiset.DeviceSettingsMapper
import com.brisalor.robot.ui.aiset.SettingPreferences
import com.brisalor.robot.ui.aiset.model.AiSetViewModel
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 安全区域（边界监测）：开关与在设备画面上点出的多边形区域（safe_area）。
 * 点的坐标以设备画面像素计，画面尺寸取 [SettingPreferences.getVideoDimensions]。
 */
class BoundaryMonitorActivity : BaseActivity<ActivityBoundaryMonitorBinding, AiSetViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_boundary_monitor

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        mBinding?.apply {
            toolBar.textTitle.text = "安全区域"
            toolBar.textTitle.visibility = View.VISIBLE

            // The frame size is set before loadSettings is called below, so pipv already has the
            // picture's pixel size when bindSettings hands it the stored points.
            val frame = SettingPreferences.getVideoDimensions()
            pipv.setFrameSize(frame.width, frame.height)
            // Point mode, where the privacy screen uses rectangle mode, so the user places the
            // polygon's corners one by one.
            pipv.rectMode = false

            // The switch saves the area shown now together with the new state.
            sivMoveSwitch.setOnCheckedChangeListener { _, isChecked -> saveSafeArea(isChecked) }
            btnSelectAll.setOnClickListener { pipv.selectAll() }
            btnSave.setOnClickListener { saveSafeArea(sivMoveSwitch.isChecked()) }
        }

        mViewModel.settingsData.observe(this) { data -> bindSettings(data) }
        mViewModel.saveSuccess.observe(this) { showToast("保存成功") }
        mViewModel.saveError.observe(this) { error ->
            showToast(error ?: "保存失败")
            // Reloading puts the stored switch and polygon back into the views, replacing the edit
            // that failed to save.
            mViewModel.loadSettings()
        }
        mViewModel.screenshot.observe(this) { img ->
            mBinding?.ivImg?.loadRemoteImage(img?.img_url, R.mipmap.ps_ic_placeholder)
        }
        mViewModel.loadSettings()
        mViewModel.loadScreenshot()
    }

    private fun bindSettings(data: DeviceSettingsData?) {
        // area is used below with no null checks, so parseSafeArea returns a value even when data
        // or its safeArea is null.
        val area = DeviceSettingsMapper.parseSafeArea(data?.safeArea)
        mBinding?.apply {
            sivMoveSwitch.setChecked(area.un_switch == DeviceSettingsMapper.UN_SWITCH_ON)
            // Only the first Perms entry is shown; with no entry, or a null rect list, pipv gets
            // an empty list.
            val rects = area.perms.firstOrNull()?.rect.orEmpty()
            pipv.setPoints(rects.map { Point(it.x, it.y) })
        }
    }

    private fun saveSafeArea(isOn: Boolean) {
        val points = mBinding?.pipv?.getPoints() ?: return
        // With no points, perms stays empty and the count passed below is 0. With four points, one
        // Perms with pcnt 4 and four Rect entries is built and the count is 1.
        val perms = if (points.isEmpty()) {
            mutableListOf()
        } else {
            mutableListOf(
                BoundarySettingParamElement.Perms().apply {
                    pcnt = points.size
                    rect = points.map { point ->
                        BoundarySettingParamElement.Rect().apply {
                            x = point.x
                            y = point.y
                        }
                    }
                }
            )
        }
        val param = BoundarySettingParam(
            if (isOn) DeviceSettingsMapper.UN_SWITCH_ON else DeviceSettingsMapper.UN_SWITCH_OFF,
            0,
            0,
            0,
            0,
            perms.size,
            perms
        )
        // isOn goes into the JSON value as un_switch and is also passed to buildEntry.
        mViewModel.saveSetting(
            DeviceSettingsMapper.buildEntry(
                DeviceSettingKeys.SAFE_AREA,
                DeviceSettingsMapper.safeAreaValueJson(param),
                isOn
            )
        )
    }

    /**
     * On every insets pass the listener pads rlToolBar by the status-bar height and returns the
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
