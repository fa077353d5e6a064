/*
 * Runs the BLE Wi-Fi provisioning screen. It takes the BLE session already stored in
 * BleBindSessionHolder and queries device info to get the SN. It then sends ssid, psw and the
 * logged-in user's uuid, and follows the resulting ProvisionEvent flow until it succeeds or fails.
 * Every BleProtocolBus event is appended to a log list, separately from that flow, while
 * updateStep and statusAdapter show progress in two views: a three-step list and a per-stage
 * status list. workJob holds whichever coroutine is querying or provisioning, and bindFlowFinished
 * lets only the first success or failure navigate away.
 */
package com.brisalor.robot.ui.add.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.ble.BleBindSessionHolder
import com.brisalor.robot.ble.BleProtocolBus
import com.brisalor.robot.ble.BleSession
import com.brisalor.robot.ble.DeviceInfo
import com.brisalor.robot.ble.ProvisionEvent
import com.brisalor.robot.databinding.ActivityBleBindWifiBinding
import com.brisalor.robot.ui.add.adapter.BleProtocolLogAdapter
import com.brisalor.robot.ui.add.adapter.BleStatusAdapter
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * BLE 配网页。
 *
 * 本页：
 *   1. 从 [BleBindSessionHolder] 取出已建立的 session；
 *   2. 通过 [BleProtocolBus] 订阅协议事件，展示在本页面日志；
 *   3. 查询设备信息拿到 SN 后，自动用 [uuid] + [ssid] + [psw] 下发配网指令；
 *   4. 页面销毁调用 [BleBindSessionHolder.release] 释放连接。
 */
class BleBindWifiActivity : BaseBindActivity<ActivityBleBindWifiBinding>() {
    /**
     * Holds every bus event shown in rvLog; only the clear button empties it.
     */
    private val logAdapter = BleProtocolLogAdapter()
    private val statusAdapter = BleStatusAdapter()
    /**
     * Set only when attachExistingSessionAndStart finds a session in the holder;
     * startProvisionFlow refuses to run while it is null, and onDestroy nulls it after releasing
     * the holder.
     */
    private var session: BleSession? = null
    /**
     * The single current coroutine for querying or provisioning; each new start cancels the
     * previous one, so two flows never drive the status views at once.
     */
    private var workJob: Job? = null
    private var successNavigateJob: Job? = null
    /**
     * Set by the first call to onBindSuccess or onBindFailure; later calls return at once, so a
     * Failed event after Success, or the reverse, cannot open a second result page.
     */
    private var bindFlowFinished = false
    /**
     * ssid and psw come from intent extras; a missing extra becomes an empty string, and a blank
     * ssid stops provisioning before any command is sent.
     */
    private var ssid: String = ""
    private var psw: String = ""
    private var uuid: String = ""
    /**
     * Filled only after queryDeviceInfo returns a non-blank serial number; it is passed on to the
     * success page.
     */
    private var deviceSn: String = ""

    /**
     * Kept so onDestroy can stop the wave animation.
     */
    private var waveDrawable: APNGDrawable? = null

    /**
     * Chosen by the callers of onBindFailure; BLE is also the fallback for exceptions and for
     * status codes outside the two known ranges.
     */
    enum class FailPage {
        /** 跳「蓝牙连接失败」页 */
        BLE,

        /** 跳「WiFi 配网失败」页 */
        NETWORK,

        /** 跳「账号绑定失败」页 */
        ACCOUNT
    }

    /**
     * Each value maps to one icon glyph and one colour in updateStep.
     */
    enum class StepState { IDLE, DOING, DONE, FAILED }

    /** 自动滚底开关，由按钮切换。 */
    private var autoScroll: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_ble_bind_wifi

    override fun onCreateData(savedInstanceState: Bundle?) {
        ssid = intent.getStringExtra("ssid").orEmpty()
        psw = intent.getStringExtra("psw").orEmpty()
        // When no user is logged in, this is an empty string, and provisioning later stops once
        // the device query has finished.
        uuid = HYUserManager.getUser()?.user?.uuid.orEmpty()

        // Views and the log subscription are set up before the first bus message is sent, and the
        // session attach runs last, because it can finish the activity at once.
        setupInsets()
        setupToolbar()
        setupLogList()
        setupDeviceLoadAnimation()
        subscribeProtocolEvents()
        // Clears the per-stage status list before any stage is marked.
        statusAdapter.reset()

        // 起手日志：把首屏已知信息告诉使用者
        BleProtocolBus.system(
            "启动配网流程",
            "SSID=\"$ssid\"(len=${ssid.length}), pwd=\"***\"(len=${psw.length}), " +
                "uuid=\"${uuid.ifBlank { "<未获取>" }}\"(len=${uuid.length})"
        )
        // This only logs the problem; the device query still runs, and the missing uuid halts the
        // flow after the SN is obtained.
        if (uuid.isBlank()) {
            BleProtocolBus.error(
                "用户 UUID 缺失",
                "当前未登录或账号信息为空，无法下发 0x02 指令",
                "请在登录态下进入此页面。"
            )
        }

        attachExistingSessionAndStart()
    }

    private fun setupInsets() {
        val root = window.decorView.findViewById<View>(android.R.id.content)
        // Adds the status-bar height as top padding on the toolbar each time insets are
        // dispatched, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            mBinding?.rlToolBar?.setPadding(0, statusTop, 0, 0)
            insets
        }
        // Requests a fresh dispatch so the listener runs even if insets were already applied.
        ViewCompat.requestApplyInsets(root)
    }

    private fun setupToolbar() {
        mBinding?.toolBar?.rlBack?.setOnClickListener { finish() }
        mBinding?.toolBar?.textTitle?.text = "连接智能体"
        mBinding?.toolBar?.rightText?.visibility = View.GONE
        // Locks the drawer closed so it cannot be swiped open; onBackPressed still closes it if it
        // is open.
        mBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun setupLogList() {
        mBinding?.imgWave?.let { iv ->
            waveDrawable =
                APNGDrawable(AssetStreamLoader(this, "device_wave.png")).also {
                    iv.setImageDrawable(it)
                }
        }

        mBinding?.rvLog?.apply {
            layoutManager = LinearLayoutManager(this@BleBindWifiActivity)
            adapter = logAdapter
            // Animations are turned off because log rows are appended often.
            itemAnimator = null
        }

        // bind 状态 RecyclerView 不独立滚动
        mBinding?.rvBindStatus?.apply {
            // Turning off vertical scrolling here, together with disabling nested scrolling, lets
            // the status list lay out every row and move with its parent instead of scrolling on
            // its own.
            layoutManager = object : LinearLayoutManager(this@BleBindWifiActivity) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = statusAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        mBinding?.btnClearLog?.setOnClickListener {
            logAdapter.clear()
            refreshLogCount()
        }
        mBinding?.btnAutoScroll?.setOnClickListener {
            // The event collector reads this flag for each new event, so the toggle applies from
            // the next log entry on.
            autoScroll = !autoScroll
            mBinding?.btnAutoScroll?.text =
                "自动滚动: ${if (autoScroll) "开" else "关"}"
        }
    }

    private fun setupDeviceLoadAnimation() {
        mBinding?.imgDeviceLoad?.let {
            LocalLottieLoader.playWithTailLoop(it, LottieState.BIND_CONNECT_ING)
        }
    }

    /**
     * 绑定成功的统一收口，由 [applyProvisionEvent] 收到 ProvisionEvent.Success 时调用。
     *
     * 用 [bindFlowFinished] 做幂等，避免多次跳转。
     * 跳到「配网成功」页面并关掉自己，避免回退到本页。
     */
    private fun onBindSuccess() {
        // Guard on bindFlowFinished: only the first outcome navigates.
        if (bindFlowFinished) return
        bindFlowFinished = true
        // Cancels any earlier pending navigation job.
        successNavigateJob?.cancel()
        // Keeps a handle on the navigation so onDestroy can cancel it; finish() runs after the
        // start call, so Back does not return to this page.
        successNavigateJob = lifecycleScope.launch {
            CheckBindSuccessActivity.startActivity(this@BleBindWifiActivity, deviceSn)
            finish()
        }
    }

    /**
     * 绑定失败的统一收口，跳到对应的「失败原因」页。
     *
     * 来源包括：
     *   - [attachExistingSessionAndStart] 未获取到 BLE 连接；
     *   - [applyProvisionEvent] 收到 ProvisionEvent.Failed（根据 status 细分到 BLE/NETWORK/ACCOUNT）；
     *   - [startProvisionFlow] 配网流程异常终止。
     *
     * @param page 失败原因分类，决定跳转到哪个失败页
     */
    private fun onBindFailure(page: FailPage) {
        if (bindFlowFinished) return
        bindFlowFinished = true
        successNavigateJob?.cancel()
        // NETWORK opens the same activity as BLE but passes true; ACCOUNT opens a different page.
        when (page) {
            FailPage.BLE -> CheckBleWifiFailActivity.startActivity(this)
            FailPage.NETWORK -> CheckBleWifiFailActivity.startActivity(this, true)
            FailPage.ACCOUNT -> CheckBindFailActivity.startActivity(this)
        }
        // Finishing here is why attachExistingSessionAndStart must return right after calling
        // this.
        finish()
    }

    /**
     * 订阅 BleProtocolBus 事件，把日志推到 RecyclerView。
     * 这一订阅**独立于**「配网指令结果」。
     */
    private fun subscribeProtocolEvents() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it stops on stop and
            // starts a new collect on each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                BleProtocolBus.events.collect { ev ->
                    logAdapter.append(ev)
                    refreshLogCount()
                    // 自动滚动到底部（受自动滚动开关控制）
                    mBinding?.rvLog?.let { rv ->
                        if (autoScroll && logAdapter.itemCount > 0) {
                            rv.scrollToPosition(logAdapter.itemCount - 1)
                        }
                    }
                    // 有日志时隐藏空态、显示列表
                    mBinding?.tvEmptyLog?.visibility =
                        if (logAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    mBinding?.rvLog?.visibility =
                        if (logAdapter.itemCount == 0) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun refreshLogCount() {
        mBinding?.tvLogCount?.text = "共 ${logAdapter.itemCount} 条"
    }

    /**
     * 从 [BleBindSessionHolder] 单例获取上一页连接好的 session。
     *
     * 失败路径：session 为 null 时显示错误状态，并跳到蓝牙失败页。
     */
    private fun attachExistingSessionAndStart() {
        // This session was connected on the previous page; this page never opens a connection
        // itself.
        val s = BleBindSessionHolder.session
        if (s == null) {
            BleProtocolBus.error(
                "BLE 连接不存在",
                "请先在设备选择页完成蓝牙连接"
            )
            mBinding?.tvMainTitle?.text = "蓝牙配对失败"
            // Marks both the step list and the status list failed before leaving for the BLE
            // failure page.
            updateStep(1, StepState.FAILED)
            statusAdapter.updateState(
                BleStatusAdapter.StepType.BLE_PAIR,
                BleStatusAdapter.BleStatusState.FAILED
            )
            onBindFailure(FailPage.BLE)
            return
        }
        session = s
        mBinding?.tvMainTitle?.text = "连接成功，正在查询设备信息..."
        updateStep(1, StepState.DONE)
        statusAdapter.updateState(
            BleStatusAdapter.StepType.BLE_PAIR,
            BleStatusAdapter.BleStatusState.SUCCESS
        )
        // 自动执行：查询设备信息 → 拿到 SN → 下发配网指令
        // 取消上一轮（如果有）以避免重复执行
        workJob?.cancel()
        // The previous job is cancelled first, so calling this again never leaves two queries
        // running.
        workJob = lifecycleScope.launch { queryAndMaybeProvision(s) }
    }

    /**
     * 调用 [BleSession.queryDeviceInfo] 查询设备信息并展示；
     * 拿到有效 SN 且 uuid、ssid 均不为空时，自动进入 [startProvisionFlow]。
     */
    private suspend fun queryAndMaybeProvision(s: BleSession) {
        // 查询设备信息
        updateStep(2, StepState.DOING)
        // Any exception from the query marks step 2 failed and ends the query; no failure page is
        // opened from here.
        val info = try {
            s.queryDeviceInfo()
        } catch (e: Exception) {
            BleProtocolBus.error("查询设备信息失败", e.message ?: "")
            updateStep(2, StepState.FAILED)
            return
        }
        renderDeviceInfo(info)
        // A blank SN stops the flow here, so deviceSn stays empty and no provisioning command is
        // sent.
        if (info.serialNumber.isBlank()) {
            BleProtocolBus.error("设备 SN 为空", "未从 0x81 响应中解析到有效 SN，暂不自动触发配网")
            updateStep(2, StepState.FAILED)
            mBinding?.tvMainTitle?.text = "设备 SN 缺失，无法自动配网"
            return
        }
        deviceSn = info.serialNumber
        updateStep(2, StepState.DONE)

        // Repeats the uuid and ssid checks of startProvisionFlow, but reports on the title instead
        // of a toast.
        if (uuid.isBlank()) {
            mBinding?.tvMainTitle?.text = "设备就绪（用户 UUID 缺失，无法下发配网）"
            return
        }
        if (ssid.isBlank()) {
            mBinding?.tvMainTitle?.text = "设备就绪（SSID 为空，无法下发配网）"
            return
        }
        // 自动触发配网流程（无需用户点击）
        mBinding?.tvMainTitle?.text = "设备就绪（SN=${info.serialNumber}），自动进入配网..."
        BleProtocolBus.system("已获取设备 SN，自动进入配网流程", "SN=${info.serialNumber}")
        // Called from inside workJob. startProvisionFlow cancels that job and replaces it with the
        // provisioning coroutine; nothing suspends after it returns, so the query coroutine simply
        // ends.
        startProvisionFlow()
    }

    private fun startProvisionFlow() {
        // Each guard shows a toast and returns before any step state changes.
        val s = session ?: run { showToast("尚未建立 BLE 连接"); return }
        if (uuid.isBlank()) { showToast("用户 UUID 为空，无法下发配网"); return }
        if (ssid.isBlank()) { showToast("SSID 为空"); return }

        updateStep(3, StepState.DOING)
        mBinding?.tvMainTitle?.text = "正在下发配网指令..."
        workJob?.cancel()
        workJob = lifecycleScope.launch {
            try {
                // Every event from the returned flow passes through applyProvisionEvent; the loop
                // ends when the flow completes or the job is cancelled.
                val flow: Flow<ProvisionEvent> = s.sendBindInfo(
                    ssid,
                    psw,
                    uuid
                )
                flow.collect { ev -> applyProvisionEvent(ev) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BleProtocolBus.error("配网流程异常终止", e.message ?: e.javaClass.simpleName)
                updateStep(3, StepState.FAILED)
                statusAdapter.markRemainingFailed()
                mBinding?.tvMainTitle?.text = "配网失败：${e.message}"
                onBindFailure(FailPage.BLE)
            }
        }
    }

    private fun applyProvisionEvent(ev: ProvisionEvent) {
        // Every event carries a report; its description and status are read only for Failed.
        val r = ev.report
        val label = when (ev) {
            is ProvisionEvent.Accepted -> "指令已受理 (0x01)"
            is ProvisionEvent.ConnectingWifi -> "正在连接 WiFi (0x02)"
            is ProvisionEvent.RegisteringCloud -> "WiFi 已连接，正在注册云端 (0x03)"
            is ProvisionEvent.Binding -> "云端已上线，正在绑定 (0x04)"
            is ProvisionEvent.Success -> "配网绑定全部完成 (0x00)"
            is ProvisionEvent.Failed -> "配网失败：${r.description}"
        }
        // The subtitle always shows the latest event's label, including a failure description.
        mBinding?.tvSubTitle?.text = label

        when (ev) {
            is ProvisionEvent.Success -> {
                statusAdapter.updateState(
                    BleStatusAdapter.StepType.WIFI_CONNECT,
                    BleStatusAdapter.BleStatusState.SUCCESS
                )
                statusAdapter.updateState(
                    BleStatusAdapter.StepType.ACCOUNT_BIND,
                    BleStatusAdapter.BleStatusState.SUCCESS
                )
                updateStep(3, StepState.DONE)
                onBindSuccess()
            }
            is ProvisionEvent.Failed -> {
                // Example: status 0x21 marks Wi-Fi as SUCCESS and account as FAILED, then the
                // mapping below picks the ACCOUNT page.
                applyProvisionFailure(r.status)
                updateStep(3, StepState.FAILED)
                mBinding?.tvMainTitle?.text = "配网失败"
                // 按 status 区间分流到不同失败页（粗粒度），统一交给 onBindFailure 收口
                val page = when (r.status) {
                    0x10, 0x11, 0x12, 0x13 -> FailPage.NETWORK
                    0x20, 0x21, 0x22, 0x23 -> FailPage.ACCOUNT
                    else -> FailPage.BLE
                }
                onBindFailure(page)
            }
            else -> {
                // 进行中事件，更新 statusAdapter 的步骤状态
                when (ev) {
                    is ProvisionEvent.Accepted -> {
                        // Accepted and ConnectingWifi both keep Wi-Fi as DOING; RegisteringCloud
                        // and Binding both mark Wi-Fi as SUCCESS and account as DOING.
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.WIFI_CONNECT,
                            BleStatusAdapter.BleStatusState.DOING
                        )
                    }
                    is ProvisionEvent.ConnectingWifi -> {
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.WIFI_CONNECT,
                            BleStatusAdapter.BleStatusState.DOING
                        )
                    }
                    is ProvisionEvent.RegisteringCloud -> {
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.WIFI_CONNECT,
                            BleStatusAdapter.BleStatusState.SUCCESS
                        )
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.ACCOUNT_BIND,
                            BleStatusAdapter.BleStatusState.DOING
                        )
                    }
                    is ProvisionEvent.Binding -> {
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.WIFI_CONNECT,
                            BleStatusAdapter.BleStatusState.SUCCESS
                        )
                        statusAdapter.updateState(
                            BleStatusAdapter.StepType.ACCOUNT_BIND,
                            BleStatusAdapter.BleStatusState.DOING
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun applyProvisionFailure(status: Int) {
        // These ranges match the lists used for page selection in applyProvisionEvent; any other
        // status marks all remaining stages failed.
        when (status) {
            in 0x10..0x13 -> statusAdapter.updateState(
                BleStatusAdapter.StepType.WIFI_CONNECT,
                BleStatusAdapter.BleStatusState.FAILED
            )
            in 0x20..0x23 -> {
                statusAdapter.updateState(
                    BleStatusAdapter.StepType.WIFI_CONNECT,
                    BleStatusAdapter.BleStatusState.SUCCESS
                )
                statusAdapter.updateState(
                    BleStatusAdapter.StepType.ACCOUNT_BIND,
                    BleStatusAdapter.BleStatusState.FAILED
                )
            }
            else -> statusAdapter.markRemainingFailed()
        }
    }

    private fun renderDeviceInfo(info: DeviceInfo) {
        mBinding?.layoutDeviceInfo?.visibility = View.VISIBLE
        mBinding?.tvDeviceInfoSn?.text = "SN: ${info.serialNumber}"
        mBinding?.tvDeviceInfoFw?.text =
            "固件版本: ${info.firmwareVersion}（协议 v${info.protocolVersion}）"
        mBinding?.tvDeviceInfoStatus?.text =
            "WiFi: ${if (info.wifiConnected) "已连接" else "未连接"} · " +
                "云端: ${if (info.cloudOnline) "在线" else "离线"} · " +
                "绑定: ${if (info.bound) "已绑定" else "未绑定"}"
        // Replaces the step-2 label with the SN that was found.
        mBinding?.tvStep2Text?.text =
            "设备信息：SN=${info.serialNumber}"
    }

    /** 步骤（1=连接 / 2=查询 / 3=配网）更新视觉状态 */
    private fun updateStep(index: Int, state: StepState) {
        // An index other than 1 to 3 returns without changing anything.
        val (iconView, textView) = when (index) {
            1 -> mBinding?.tvStep1Icon to mBinding?.tvStep1Text
            2 -> mBinding?.tvStep2Icon to mBinding?.tvStep2Text
            3 -> mBinding?.tvStep3Icon to mBinding?.tvStep3Text
            else -> return
        }
        val (icon, color) = when (state) {
            StepState.IDLE -> "○" to "#8A8A8A"
            StepState.DOING -> "●" to "#2F7BFF"
            StepState.DONE -> "✓" to "#2FB764"
            StepState.FAILED -> "✕" to "#D94B4B"
        }
        iconView?.text = icon
        iconView?.setTextColor(Color.parseColor(color))
        // The label colour is the same dark value for every state; only the icon changes colour.
        textView?.setTextColor(Color.parseColor("#1F1F1F"))
    }

    override fun onDestroy() {
        // Jobs are cancelled first, so no event handler or pending navigation runs after the
        // session is released.
        workJob?.cancel()
        successNavigateJob?.cancel()
        // 释放 BLE 会话
        BleBindSessionHolder.release()
        session = null
        waveDrawable?.stop()
        waveDrawable = null
        // Stops the device-loading animation started in setupDeviceLoadAnimation.
        mBinding?.let { LocalLottieLoader.stop(it.imgDeviceLoad) }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes the end drawer first if it is open; only a second press leaves the page.
        if (mBinding?.drawerLayout?.isDrawerOpen(androidx.core.view.GravityCompat.END) == true) {
            mBinding!!.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }
}
