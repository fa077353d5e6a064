/*
 * Drives a Bluetooth LE scan-and-pick screen. It first makes sure Bluetooth is on and the runtime
 * permissions are granted, then collects a scan flow into a map of matching devices keyed by
 * address. The single `pageState` field gates every transition, and each coroutine re-reads it
 * before changing the UI, so a late scan result, reveal or timeout cannot overwrite a newer state.
 * Selecting a device cancels all scan work, connects, and hands the session to
 * `BleBindSessionHolder`. `onDestroy` cancels every job and releases the session unless it was
 * handed on.
 */
package com.brisalor.robot.ui.add.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.ble.BleBindSessionHolder
import com.brisalor.robot.ble.BleException
import com.brisalor.robot.ble.BleProtocolBus
import com.brisalor.robot.ble.HyBleManager
import com.brisalor.robot.ble.ScannedDevice
import com.brisalor.robot.databinding.ActivityBleSelectBinding
import com.brisalor.robot.ui.add.adapter.BleDeviceAdapter
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.ToastUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 蓝牙搜索 / 设备选择页。
 *
 * 页面状态：[PageState.SCANNING] → [PageState.LIST] / [PageState.TIMEOUT]。
 *  - 扫描中放 `scan_ble.gif`（至少展示 1s）；
 *  - 仅展示名称以 "QNB002" 开头的设备，按 RSSI 降序，上次成功连接的置顶；
 *  - 点击条目连接，成功跳转 [BlePairConfirmActivity]；失败跳 [CheckBleWifiFailActivity]。
 *
 * 扫描与连接由 [lifecycleScope] 协程控制，`onDestroy` 统一取消。
 */
class BleSelectActivity : BaseBindActivity<ActivityBleSelectBinding>() {

    companion object {
        /**
         * Serves both as the duration passed to `ble.scan` and as the delay of the timeout job, so
         * the flow and the timeout check end at about the same moment.
         */
        private const val SCAN_TIMEOUT_MS = 30_000L
        /** 搜索动画态的最小展示时长（1s），避免设备秒回导致画面一闪而过。 */
        private const val MIN_SCAN_MS = 1_000L
        private const val SCAN_GIF = "scan_ble.gif"

        /**
         * The same file and key are used by `getSavedDeviceAddress` and `saveDeviceAddress`;
         * renaming either one loses the stored "last connected" address.
         */
        private const val PREFS_NAME = "ble_select_prefs"
        private const val KEY_SAVED_ADDRESS = "saved_ble_address"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BleSelectActivity::class.java))
        }

        /** 返回上次成功连接的设备地址（用于“上次连接”置顶），无则 null。 */
        fun getSavedDeviceAddress(context: Context): String? =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_SAVED_ADDRESS, null)

        /**
         * Declared as an extension inside the companion so it can use the activity's
         * `getSharedPreferences`; it is called only after a session has been attached
         * successfully.
         */
        private fun BleSelectActivity.saveDeviceAddress(address: String) {
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_SAVED_ADDRESS, address).apply()
        }
    }

    private lateinit var adapter: BleDeviceAdapter

    private enum class PageState { SCANNING, LIST, TIMEOUT }

    /**
     * Starts as SCANNING; only the three `show*` methods assign it, and the scan, reveal and
     * timeout coroutines check it before acting.
     */
    private var pageState = PageState.SCANNING

    /**
     * Each job is replaced on every new round and cancelled in `startScan`, `onDeviceSelected` and
     * `onDestroy`, so at most one instance of each runs.
     */
    private var scanJob: Job? = null
    private var revealJob: Job? = null
    private var timeoutJob: Job? = null
    private var connectJob: Job? = null

    /**
     * Stays null if the asset fails to load, in which case `playScanGif` does nothing.
     */
    private var scanGif: GifDrawable? = null

    /** 已扫描到的设备（按 address 去重，迟到的 RSSI 更新会覆盖）。 */
    private val deviceMap = LinkedHashMap<String, ScannedDevice>()

    /**
     * Set to true only after a connection succeeds; it tells `onDestroy` not to release the
     * session that the next screen uses.
     */
    private var keepSessionOnDestroy = false
    private lateinit var permissionRequester: PermissionRequester
    private var bluetoothDialog: CommonHBtnDialog? = null
    /**
     * True while the user has been sent to enable Bluetooth; `onResume` checks it again only in
     * that case.
     */
    private var awaitingBluetooth = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before `super.onCreate`; `requestPermissionsAndScan` reads this lateinit field,
        // so it must already be set on the first call.
        permissionRequester = PermissionRequester.with(this)
        super.onCreate(savedInstanceState)
        // 沉浸式显示
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId() = R.layout.activity_ble_select

    override fun onCreateData(savedInstanceState: Bundle?) {
        setupInsets()

        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.visibility = View.GONE

        adapter = BleDeviceAdapter { device -> onDeviceSelected(device) }
        mBinding?.rvDevices?.apply {
            layoutManager = LinearLayoutManager(this@BleSelectActivity)
            adapter = this@BleSelectActivity.adapter
            itemAnimator = null // RSSI 高频刷新时避免闪烁
        }

        mBinding?.tvRescan?.setOnClickListener { restartScan() }
        mBinding?.btnRescan?.setOnClickListener { restartScan() }

        // The GIF is bound before `ensureBluetoothThenScan`, because that call reaches
        // `showScanning`, and `playScanGif` skips playback while `scanGif` is still null.
        bindScanGif()
        ensureBluetoothThenScan()
    }

    override fun onResume() {
        super.onResume()
        // A normal resume, for example after a permission prompt, returns here and does nothing.
        if (!awaitingBluetooth) return
        val ble = HyBleManager.getInstance(this)
        if (ble.isBluetoothEnabled()) {
            bluetoothDialog?.dismiss()
            bluetoothDialog = null
            ensureBluetoothThenScan()
        } else {
            // Bluetooth is still off after returning from settings, so the prompt is shown again;
            // its own guard prevents a second copy.
            showBluetoothDisabledDialog()
        }
    }

    private fun setupInsets() {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        // Only the status-bar top inset is applied to the toolbar as padding; the insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // 工具栏贴住状态栏，顶部内边距
            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            insets
        }
        // Forces the first inset dispatch, so the padding is set without waiting for a later
        // layout pass.
        ViewCompat.requestApplyInsets(content)
    }

    /** 蓝牙未打开时先弹引导弹框，开启后再进入动态权限申请和扫描。 */
    private fun ensureBluetoothThenScan() {
        val ble = HyBleManager.getInstance(this)
        if (!ble.isBluetoothEnabled()) {
            awaitingBluetooth = true
            // Keeps the scanning placeholder visible behind the dialog while no scan is running.
            showScanning()
            showBluetoothDisabledDialog()
        } else {
            awaitingBluetooth = false
            requestPermissionsAndScan()
        }
    }

    private fun showBluetoothDisabledDialog() {
        // `onResume` may call this on every return from settings; this guard stops the dialogs
        // from stacking.
        if (bluetoothDialog?.isShowing == true) return
        val dialog = CommonHBtnDialog(this)
            .setTitleText("蓝牙未开启")
            .setMessage("请前往系统设置打开蓝牙开关，以便扫描并绑定设备")
            .setDialogSizePercent(0.8f)
            .setPositiveButton("去设置") {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            .setNegativeButton("取消") { finish() }
            .setDialogCancelable(false)
        dialog.show()
        bluetoothDialog = dialog
    }

    private fun requestPermissionsAndScan() {
        // API 31 and above use the new scan/connect permissions; older versions need fine location
        // plus the legacy Bluetooth permissions to scan.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        // On denial neither a scan nor a timeout job is started, so the page stays on the
        // placeholder with no automatic change.
        permissionRequester.request(*permissions) { result ->
            when (result) {
                is PermissionResult.Granted -> startScan()
                is PermissionResult.Denied -> {
                    ToastUtils.show(this, "蓝牙权限未授予")
                    showScanning() // 无权限：停留在扫描占位
                }
                is PermissionResult.PermanentlyDenied -> {
                    ToastUtils.show(this, "请在系统设置中开启蓝牙权限")
                    showScanning()
                }
            }
        }
    }

    private fun restartScan() {
        // Stops any connection in progress and clears the item's connecting marker before a fresh
        // scan.
        connectJob?.cancel()
        adapter.setConnectingAddress(null)
        startScan()
    }

    private fun startScan() {
        // 统一取消上一轮
        scanJob?.cancel()
        revealJob?.cancel()
        timeoutJob?.cancel()
        // The map is cleared so that the timeout check and the list see only this round's devices.
        deviceMap.clear()
        showScanning()

        // `elapsedRealtime` is monotonic, so the minimum-display calculation is not affected by
        // changes to the wall clock.
        val startTime = SystemClock.elapsedRealtime()
        val ble = HyBleManager.getInstance(this)

        // 30s 超时：未命中则进超时页，已进入列表态则停止扫描。
        timeoutJob = lifecycleScope.launch {
            delay(SCAN_TIMEOUT_MS)
            // If devices were found but the reveal delay has not yet switched to LIST, neither
            // branch applies, and the pending reveal job moves the page on.
            if (pageState == PageState.SCANNING && deviceMap.isEmpty()) {
                scanJob?.cancel()
                showTimeout()
            } else if (pageState == PageState.LIST) {
                scanJob?.cancel()
            }
        }

        scanJob = lifecycleScope.launch {
            try {
                ble.scan(SCAN_TIMEOUT_MS)
                    .catch { e -> BleProtocolBus.error("扫描出错", e.message ?: e.javaClass.simpleName) }
                    .collect { device ->
                        if (pageState == PageState.TIMEOUT) return@collect
                        if (!acceptDevice(device)) return@collect
                        // A repeated address overwrites the earlier entry, so its RSSI is updated;
                        // order is decided later by `refreshDeviceList`, not by insertion.
                        deviceMap[device.address] = device
                        onMatchedDevice(startTime)
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: BleException) {
                BleProtocolBus.error("扫描前置条件异常", e.message ?: "")
            }
        }
    }

    /** 首次命中时保证动画态至少展示 [MIN_SCAN_MS]，再切到列表态。 */
    private fun onMatchedDevice(startTime: Long) {
        if (pageState == PageState.TIMEOUT) return
        if (pageState == PageState.LIST) {
            refreshDeviceList()
            return
        }
        // Example: first match at 300 ms starts a reveal that waits 700 ms; a second match at 500
        // ms finds the reveal active and returns, but its device is already in the map. A first
        // match at 1200 ms switches to the list at once.
        val elapsed = SystemClock.elapsedRealtime() - startTime
        if (elapsed >= MIN_SCAN_MS) {
            showList()
        } else {
            if (revealJob?.isActive == true) return
            revealJob = lifecycleScope.launch {
                delay(MIN_SCAN_MS - elapsed)
                // Checked again after the delay, because a timeout or a rescan may have changed
                // the state or emptied the map in the meantime.
                if (pageState == PageState.SCANNING && deviceMap.isNotEmpty()) showList()
            }
        }
    }

    private fun acceptDevice(device: ScannedDevice): Boolean {
        // Devices with no name are rejected; the name is trimmed so that leading spaces do not
        // fail the prefix check.
        val name = device.name?.trim() ?: return false
        // 仅展示名称以 "QNB002" 开头的设备
        return name.startsWith("QNB002", ignoreCase = true)
    }

    /** 按「上次连接置顶 + RSSI 降序」排序后刷新列表。 */
    private fun refreshDeviceList() {
        // Read from preferences on every refresh, which happens for each match once the page is in
        // LIST.
        val savedAddr = getSavedDeviceAddress(this)
        val sorted = deviceMap.values.sortedWith(
            compareByDescending<ScannedDevice> { it.address.equals(savedAddr, ignoreCase = true) }
                .thenByDescending { it.rssi }
        )
        adapter.submitList(sorted, savedAddr)
    }

    private fun showScanning() {
        pageState = PageState.SCANNING
        mBinding?.apply {
            tvTitle.setText(R.string.ble_scan_title)
            tvSubtitle.setText(R.string.ble_scan_subtitle)
            groupScan.visibility = View.VISIBLE
            groupList.visibility = View.GONE
            groupTimeout.visibility = View.GONE
        }
        playScanGif(true)
    }

    private fun showList() {
        // Together with the LIST guard in `showTimeout`, this keeps the two end states from
        // replacing each other; only `showScanning` resets them.
        if (pageState == PageState.TIMEOUT) return
        pageState = PageState.LIST
        refreshDeviceList()
        mBinding?.apply {
            tvTitle.setText(R.string.ble_select_title)
            tvSubtitle.setText(R.string.ble_select_subtitle)
            groupScan.visibility = View.GONE
            groupList.visibility = View.VISIBLE
            groupTimeout.visibility = View.GONE
        }
        playScanGif(false)
    }

    private fun showTimeout() {
        if (pageState == PageState.LIST) return
        pageState = PageState.TIMEOUT
        mBinding?.apply {
            tvTitle.setText(R.string.ble_empty_title)
            tvSubtitle.setText(R.string.ble_empty_subtitle)
            groupScan.visibility = View.GONE
            groupList.visibility = View.GONE
            groupTimeout.visibility = View.VISIBLE
        }
        playScanGif(false)
    }

    private fun bindScanGif() {
        if (scanGif != null) return
        // A missing or unreadable asset yields null, and the page then runs without animation.
        val drawable = runCatching { GifDrawable(assets, SCAN_GIF) }.getOrNull()
        if (drawable != null) {
            scanGif = drawable
            mBinding?.ivScan?.setImageDrawable(drawable)
        }
    }

    private fun playScanGif(start: Boolean) {
        val g = scanGif ?: return
        if (start) {
            if (!g.isRunning) g.start()
        } else {
            if (g.isRunning) g.stop()
        }
    }

    private fun onDeviceSelected(device: ScannedDevice) {
        // 连接前停止扫描
        scanJob?.cancel()
        revealJob?.cancel()
        timeoutJob?.cancel()
        connectJob?.cancel()
        adapter.setConnectingAddress(device.address)

        val ble = HyBleManager.getInstance(this)
        connectJob = lifecycleScope.launch {
            try {
                // Any session held earlier is released first, so only the new connection stays
                // attached.
                BleBindSessionHolder.release()
                val session = ble.connect(device, false)
                BleBindSessionHolder.attach(session)
                // The address is saved only after `attach`, so a failed attempt never becomes the
                // pinned "last connected" device.
                this@BleSelectActivity.saveDeviceAddress(device.address)
                keepSessionOnDestroy = true // 会话交给下一个绑定流程，勿在 onDestroy 释放
                BlePairConfirmActivity.startActivity(this@BleSelectActivity)
                finish()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CheckBleWifiFailActivity.startActivity(this@BleSelectActivity)
                finish()
            } finally {
                // Runs on success, failure and cancellation (`restartScan`, `onDestroy`), so the
                // connecting marker never stays on.
                adapter.setConnectingAddress(null)
            }
        }
    }

    override fun onDestroy() {
        bluetoothDialog?.dismiss()
        bluetoothDialog = null
        // 统一取消扫描/连接协程
        scanJob?.cancel()
        revealJob?.cancel()
        timeoutJob?.cancel()
        connectJob?.cancel()
        // `recycle` frees the GIF's native resources; clearing the field makes any later
        // `playScanGif` call do nothing.
        scanGif?.recycle()
        scanGif = null
        if (!keepSessionOnDestroy) {
            BleBindSessionHolder.release()
        }
        super.onDestroy()
    }
}
