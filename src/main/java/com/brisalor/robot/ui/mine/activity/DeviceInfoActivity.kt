/*
 * Shows a device's management screen for the baby passed in the launching intent and lets the user
 * unbind that device. Names come from the intent's baby first and are then replaced by the base
 * info that DeviceViewModel loads, delivered through LiveData observers registered here. A
 * confirmed unbind calls deleteDevice; a success result clears the matching serial from the
 * application's current baby and closes the screen. Storage usage is also shown with a progress
 * bar.
 */
package com.brisalor.robot.ui.mine.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityDeviceInfoBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.ui.mine.model.DeviceViewModel
import com.brisalor.robot.utils.Util
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.utils.ImmersiveHelper

class DeviceInfoActivity:
    BaseActivity<ActivityDeviceInfoBinding, DeviceViewModel>(){
    override fun getLayoutId(): Int = R.layout.activity_device_info

    /**
     * Baby received under the "baby" extra; it stays null if the extra is absent, which leaves the
     * device name blank and makes unbind do nothing.
     */
    var mBabyInfo: BabyItem? = null

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        mBinding?.toolBar?.textTitle?.text = "设备管理"
        mBabyInfo = intent.getParcelableExtra("baby")
        // Fills the device name from local data right away, so the screen is not blank while
        // getDeviceBaseInfo runs.
        bindBabyFallback()
        mViewModel.getDeviceBaseInfo()
        mBinding?.apply {
            tvUnbind.setOnClickListener {
                CommonHBtnDialog(this@DeviceInfoActivity)
                    .setTitleText("确定要解绑智能体？")
                    .setMessage("解绑后智能体无法实时看护宝宝，其它智能设备看护数据也无法实时上传")
                    .setDialogSizePercent(0.8f,0f)
                    .setPositiveButton(
                        "确定解绑"
                    ) {
                        mBabyInfo?.let {
                            mViewModel.deleteDevice(it.deviceSN)
                        }
                    }
                    .setNegativeButton(
                        "取消"
                    ) {
                    }.setDialogCancelable(true)
                    .show()
            }
            tvTfFormat.setOnClickListener {
                val dlg = AlertDialog.Builder(this@DeviceInfoActivity)
                dlg.setTitle("Notice")
                dlg.setMessage(R.string.devinfo_format_sdcard)
                dlg.setNegativeButton("Cancel") {
                        dialog,
                        which
                    -> dialog.dismiss()
                }
                dlg.setPositiveButton("Format") {
                        dialog,
                        which
                    -> dialog.dismiss()
                }
                dlg.show()
            }
        }

        mViewModel.deleteDeviceResult.observe(this) {
            if (it != null) {
                // Only code 0 counts as success; any other code keeps the screen open with no
                // message.
                if (it.code == 0) {
                    clearCurBabyDeviceSnAfterUnbind()
                    ToastUtils.show(this@DeviceInfoActivity,"智能体已解绑")
                    finish()
                }
            }
        }
        // 存储卡信息
       mViewModel.mTfInfoParam.observe(this) {
           Log.e(mViewModel.TAG,"onCreateData: " + it)
           mBinding?.apply {
               tvDevTfUsed.text = "已用 " + Util.getStorage(it.a_used_size)
               tvDevTf.text = "总空间 " + Util.getStorage(it.a_total_size)
               tvDevTfFree.text = "可用 " + Util.getStorage(it.a_free_size)
               // Skips the progress update when the total is zero, which avoids a division by
               // zero; for example, 30 used of 120 total gives 25.
               if(it.a_total_size > 0)
                    rpbTf.setProgress((it.a_used_size * 100 / it.a_total_size).toFloat())
           }
       }
        mViewModel.tfFormatParam.observe(this) {
            mBabyInfo
        }
        mViewModel.deviceBaseInfo.observe(this) {
            if (it != null) bindDeviceBaseInfo(it)
        }
    }

    /**
     * Clears the serial from the global current baby only when it matches the one just unbound, so
     * other screens stop treating the device as bound. Both sides are compared without regard to
     * case, and only the unbound serial is trimmed, so "AB12 " matches "ab12". An empty serial or
     * a missing current baby leaves everything unchanged.
     */
    private fun clearCurBabyDeviceSnAfterUnbind() {
        val unboundSn = mBabyInfo?.deviceSN?.trim().orEmpty()
        if (unboundSn.isEmpty()) return
        val app = QiNuoApplication.getInstance()
        val curBaby = app.curBaby ?: return
        if (!curBaby.deviceSN.equals(unboundSn, ignoreCase = true)) return
        app.curBaby = curBaby.copy(deviceSN = "")
    }

    /**
     * Uses the first bound device's name, or the baby's name when no device is bound.
     */
    private fun bindBabyFallback() {
        mBinding?.apply {
            mBabyInfo?.let { baby ->
                tvDevName.text = baby.safeDevices.firstOrNull()?.deviceName ?: baby.name
            }
        }
    }

    /**
     * Picks the name in this order: a non-blank device_name from the server, then the first bound
     * device's name, then the baby's name, then an empty string.
     */
    private fun bindDeviceBaseInfo(info: DeviceBaseInfo) {
        mBinding?.apply {
            tvDevName.text = info.device_name
                ?.takeIf { it.isNotBlank() }
                ?: mBabyInfo?.safeDevices?.firstOrNull().let { first ->
                    // A bound device wins over the baby's name, even without a device name
                    if (first != null) first.deviceName else mBabyInfo?.name ?: ""
                }
            // A blank ssid falls through to wifi_name, and a missing value shows as empty text.
            tvDevWifi.text = info.wifi_ssid
                ?.takeIf { it.isNotBlank() }
                ?: info.wifi_name
                    ?: ""
            // Only status 1 counts as online; any other value shows the red "已离线" text in place of
            // the signal strength.
            val online = info.online_status == 1
            tvDevWifiStrength.text = if (online) "${info.wifi_rssi.toInt()} dBm" else "已离线"
            tvDevWifiStrength.setTextColor(
                ContextCompat.getColor(
                    this@DeviceInfoActivity,
                    if (online) R.color.textColor else R.color.red
                )
            )
            tvDevId.text = info.device_nickname ?: ""
            tvDevType.text = info.device_model ?: ""
            tvDevBattery.text = "${info.battery}%"
        }
    }

    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Adds the status bar height as top padding on the toolbar and returns the insets
        // unconsumed, so the other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val status = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, status.top, 0, 0)
            insets
        }
        // Asks for an insets pass right away, so the padding is applied without waiting for a
        // later layout change.
        ViewCompat.requestApplyInsets(contentView)
    }
}
