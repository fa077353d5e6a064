/*
 * Collects a Wi-Fi name and password and forwards both to BleBindWifiActivity as intent extras. On
 * creation it places the toolbar below the status bar, wires the send button and a show/hide
 * toggle on the password field, then asks for location permission. Only when permission is granted
 * is the SSID field pre-filled from the connected network. Denial shows a toast, and permanent
 * denial offers a dialog that opens this app's system settings page.
 */
package com.brisalor.robot.ui.add.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityWifiSelectBinding
import com.brisalor.robot.utils.PermissionFactory
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.utils.ImmersiveHelper

class WifiSelectActivity : BaseBindActivity<ActivityWifiSelectBinding>() {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.NEARBY_WIFI_DEVICES
    )

    private lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreateData calls request on this lateinit field, so it must be assigned before
        // onCreateData runs or the access throws; assigning it ahead of super.onCreate covers
        // that.
        permissionRequester = PermissionRequester.with(this)
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId() = com.brisalor.robot.R.layout.activity_wifi_select


    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)

        // Only the status-bar top inset is used, as top padding on the toolbar row, and the insets
        // are returned unchanged so they keep reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            mBinding?.rlToolBar?.setPadding(0, statusInsets.top, 0, 0)

            insets
        }

        // Triggers an inset pass so the listener runs for the current insets instead of waiting
        // for the next change.
        ViewCompat.requestApplyInsets(contentView)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        setupInsets()
        val passwordEditText = mBinding?.etPassword
        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.text = "WiFi配置"
        mBinding?.toolBar?.textTitle?.visibility = View.GONE
        mBinding?.apply {
            btnIpc.setOnClickListener {
                val ssid = etSsid.text.toString()
                val psw = etPassword.text.toString()
                // Both fields must be non-empty, and whitespace counts as content, so a password
                // of one space passes.
                if (psw.isNotEmpty() && ssid.isNotEmpty()) {
                    val intent = Intent(this@WifiSelectActivity, BleBindWifiActivity::class.java)
                    intent.putExtra("ssid", ssid)
                    intent.putExtra("psw", psw)
                    startActivity(intent)
                } else {
                    ToastUtils.show(this@WifiSelectActivity, "请填写完整的WiFi信息")
                }
            }

            if (passwordEditText != null) {
                // The field starts masked, and the toggle below treats exactly this value as the
                // hidden state.
                passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordEditText.setSelection(passwordEditText.text.length)
                passwordEditText.setOnTouchListener { v, event ->
                    val drawableEnd = 2
                    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the eye
                    // icon on the right.
                    val drawableRightBounds = passwordEditText.compoundDrawables[drawableEnd]
                    val drawableWidth = drawableRightBounds.intrinsicWidth

                    // Tapping the end drawable toggles password visibility
                    if (event.action == MotionEvent.ACTION_UP && event.rawX >= (passwordEditText.right - drawableWidth)) {
                        if (passwordEditText.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                            passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.brisalor.robot.R.mipmap.ic_pwd_eye_open, 0)
                        } else {
                            passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.brisalor.robot.R.mipmap.ic_pwd_eye_close, 0)
                        }
                        // Puts the cursor back at the end after the input type and icon change.
                        passwordEditText.setSelection(passwordEditText.text.length)
                        // Consuming the release keeps the field from also handling the icon tap,
                        // while other touches return false and get normal editing.
                        return@setOnTouchListener true
                    }
                    false
                }
            }
        }

        val locationPermissions = PermissionFactory.location()
        permissionRequester.request(*locationPermissions) { result ->
            when (result) {
                is PermissionResult.Granted -> {
                    showConnectedWifi()
                }
                is PermissionResult.Denied -> {
                    ToastUtils.show(this, "权限未授予，无法获取 WiFi 信息")
                }
                is PermissionResult.PermanentlyDenied -> {
                    val Dialog = CommonHBtnDialog(this)
                    Dialog.apply {
                        setTitleText("权限被关闭")
                        setMessage("需要位置权限，请前往系统设置手动开启")
                        setDialogSizePercent(0.8f, 0f)
                        // Confirming opens this app's details page in system settings, where the
                        // permission can be switched on by hand.
                        setPositiveButton("确定") {
                            goAppSetting(this@WifiSelectActivity)
                        }
                        setNegativeButton("取消") { }
                        setDialogCancelable(true)
                        show()
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    internal fun goAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }


    private fun showConnectedWifi() {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Android returns the placeholder "<unknown ssid>" when the app may not see the network
        // name; otherwise the name arrives wrapped in double quotes, which are stripped.
        if (wifiInfo != null && wifiInfo.ssid != "<unknown ssid>") {
            val ssid = wifiInfo.ssid.replace("\"", "")
            mBinding?.etSsid?.setText(ssid)
        }
    }

    /**
     * 打开系统 Wi-Fi 设置页
     */
    fun openWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            // The flag lets the settings screen start in a task separate from this app's.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }


    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, WifiSelectActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, an existing WifiSelectActivity in the task is
                // reused with the screens above it removed, instead of a second copy being
                // stacked.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }
}
