/*
 * Gates entry into the video screen behind a runtime permission check. start() builds a new-task
 * Intent carrying a device ID and a tab index, and onCreate reads them back and asks
 * PermissionFactory for the required permissions. If none are needed, or all are already granted,
 * it hands off to VideoActivity at once. Otherwise it launches the multi-permission request, whose
 * callback re-reads the same extras and opens the video screen only when every requested
 * permission was granted. The activity finishes in each branch, so it does not stay in the back
 * stack.
 */
package com.brisalor.robot.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brisalor.robot.R
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.utils.PermissionFactory

/**
 * 直播推送入口 Activity。
 *
 * 1. 检查蓝牙+音频权限
 * 2. 若权限缺失，发起系统权限请求
 * 3. 权限就绪后打开 VideoActivity 并 finish 自身
 */
class LivePushEntryActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED; registering later throws.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            // 所有权限授予后才跳转；任何一个拒绝均不跳转
            val allGranted = result.values.all { it }
            if (allGranted) {
                val devId = intent.getStringExtra(EXTRA_DEV_ID)
                // Extras are read again from the Intent because onCreate's locals are not visible
                // in this callback; a missing tab falls back to 0.
                val initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, 0)
                openVideoAndFinish(devId, initialTab)
            }
            // 无论授权与否，本 Activity 职责完成
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_push_entry)

        // 解析 Intent 参数
        val devId = intent.getStringExtra(EXTRA_DEV_ID)
        val initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, 0)

        // 检查权限
        val required = PermissionFactory.bluetoothAndAudio()
        // An empty array from PermissionFactory means there is nothing to request, so the video
        // screen opens immediately.
        if (required.isEmpty()) {
            // 无需权限，直接跳转
            openVideoAndFinish(devId, initialTab)
            return
        }

        val allGranted = required.all { perm ->
            ContextCompat.checkSelfPermission(this, perm) ==
                    PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            // 权限齐全，直接跳转
            openVideoAndFinish(devId, initialTab)
        } else {
            // 权限缺失，发起请求
            permissionLauncher.launch(required)
        }
    }

    /**
     * 权限就绪，跳转 VideoActivity 并销毁自身。
     */
    private fun openVideoAndFinish(devId: String?, initialTab: Int) {
        VideoActivity.startActivity(
            this,
            null,
            devId,
            initialTab
        )
        finish()
    }

    companion object {
        /** Intent extra：设备 ID */
        const val EXTRA_DEV_ID = "extra_dev_id"

        /** Intent extra：初始 Tab 位 */
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"

        /**
         * 启动本入口 Activity。
         * @param context  Context。
         * @param devId    目标设备 ID。
         * @param initialTab 希望进入的 Tab 位。
         */
        fun start(context: Context, devId: String?, initialTab: Int) {
            val intent = Intent(context, LivePushEntryActivity::class.java).apply {
                // NEW_TASK lets callers start this from a non-Activity context, such as a receiver
                // or the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                putExtra(EXTRA_DEV_ID, devId)
                putExtra(EXTRA_INITIAL_TAB, initialTab)
            }
            context.startActivity(intent)
        }
    }
}
