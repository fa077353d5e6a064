/*
 * Drives a settings screen that shows agreement links, family-member and permission rows, and an
 * app-version row that runs a full self-update cycle. On create it binds the static rows,
 * registers LiveData observers, reads the installed version and asks the view model to check for
 * updates. The check result lands in lastAppInfo, and bindAppRow turns that plus ApkDownloader's
 * persisted download ids into the row's text and clickability. A confirmed update starts a
 * background download that a coroutine polls every 500ms until it installs the APK. onStart
 * resumes or finishes an interrupted download, and onStop only cancels the poll.
 */
package com.brisalor.robot.ui.mine.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivitySettingsBinding
import com.brisalor.robot.databinding.LayoutSettingsAgreementItemBinding
import com.brisalor.robot.databinding.LayoutSettingsDetailItemBinding
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.ui.mine.model.SettingsModel
import com.brisalor.robot.ui.mine.model.SettingsViewModel
import com.brisalor.robot.ui.privacy.PrivacyPolicyActivity
import com.brisalor.robot.ui.privacy.PrivacySettingsActivity
import com.brisalor.robot.utils.ApkDownloader
import com.brisalor.robot.utils.SpUtils
import com.brisalor.robot.utils.dialog.CenterDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.brisalor.robot.utils.ImmersiveHelper

class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>() {

    companion object {
        /**
         * Puts deviceSn under the key "deviceSn", which onCreateData reads back; a null serial is
         * passed through unchanged.
         */
        fun startActivity(context: Context, deviceSn: String?) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra("deviceSn", deviceSn)
            context.startActivity(intent)
        }
    }

    /**
     * Latest successful update-check payload; stays null until the first response with code 0, so
     * every branch that reads update_flag must treat null as "unknown".
     */
    private var lastAppInfo: AppInfo? = null
    /** 当前 App 的 versionName；由 loadVersionInfo 从 PackageInfo 读取。 */
    private var localVersionName: String = "1.0.0"
    /** 当前进程内监听下载进度的轮询协程；onStop 时取消。 */
    private var downloadPollJob: Job? = null

    /**
     * Device serial from the launching intent; used for the member list request and forwarded to
     * the member management screen.
     */
    private var deviceSn: String? = null
    /**
     * APK waiting for the unknown-sources permission; kept so installPermissionLauncher can retry
     * the install after the user returns from system settings.
     */
    private var pendingInstallUri: Uri? = null

    /**
     * Reloads the member count only when the management screen reports RESULT_OK; a cancelled
     * return leaves the shown count as it was.
     */
    private val memberManageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            mViewModel.loadDeviceMemberList(deviceSn)
        }
    }

    /**
     * Runs whatever the result code is, because the settings page returns no meaningful result;
     * installApk re-checks canRequestPackageInstalls, so a still-denied permission just shows the
     * dialog again.
     */
    private val installPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        pendingInstallUri?.let { installApk(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    /**
     * Binds static rows and click handlers before the observers and requests, so the rows have
     * titles before any response arrives.
     */
    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        // Read here, before loadDeviceMemberList and the click listeners use it.
        deviceSn = intent.getStringExtra("deviceSn")

        mBinding?.toolBar?.let {
            it.textTitle.text = "通用设置"
            it.textTitle.visibility = View.VISIBLE
        }

        bindAgreementRows()
        bindOtherSettingsRows()
        setupClickListeners()
        // The observer is registered before loadVersionInfo fires checkAppUpdate, so the first
        // response goes through bindAppRow.
        setupVersionObservers()
        loadVersionInfo()
        observeFamilyMembers()
        observeOtherSettingsVisibility()
        mViewModel.loadDeviceMemberList(deviceSn)
    }

    override fun onStart() {
        super.onStart()
        // 进入页面：若已有未消耗的下载记录（用户可能上次下完还没点安装），按真实下载状态恢复显示
        recoverDownloadState()
    }

    override fun onStop() {
        super.onStop()
        // Runs before the poll is cancelled so a finished download still reads as 100% when the
        // page is left.
        showDownloadCompleteProgressIfNeeded()
        // 停止轮询但不取消后台下载；回到页面再检查 DownloadManager 状态
        downloadPollJob?.cancel()
        downloadPollJob = null
    }

    /**
     * Decides between three cases: a finished-but-unhandled download (install or clean up), an
     * active download (resume polling), or none (restore the row). Queries run on Dispatchers.IO
     * and UI updates on the main thread.
     */
    private fun recoverDownloadState() {
        lifecycleScope.launch {
            val pendingCompletedId = withContext(Dispatchers.IO) {
                ApkDownloader.getPendingCompletedDownloadId(this@SettingsActivity)
            }
            // A non-positive id means no completed download is waiting.
            if (pendingCompletedId <= 0L) {
                val activeId = withContext(Dispatchers.IO) {
                    ApkDownloader.getActiveDownloadId(this@SettingsActivity)
                }
                if (activeId > 0L) {
                    startProgressPolling(activeId)
                } else {
                    // No download at all: re-show 100% if the stored id finished, then let
                    // bindAppRow set the final state.
                    showDownloadCompleteProgressIfNeeded()
                    bindAppRow(lastAppInfo, localVersionName)
                }
                return@launch
            }

            // 已拿到版本信息且无新版本时，清理已下载的安装包
            val appInfo = lastAppInfo
            // When lastAppInfo is still null (the check has not answered yet), this is skipped and
            // the pending APK is installed.
            if (appInfo != null && appInfo.update_flag != 1) {
                ApkDownloader.cleanupPendingApk(this@SettingsActivity)
                bindAppRow(lastAppInfo, localVersionName)
                return@launch
            }

            // 立即显示 100% 进度
            mBinding?.tvAppStatus?.text = "下载中 100%"

            // 查询下载状态，获取本地文件 URI 并自动安装
            val localUri = withContext(Dispatchers.IO) {
                ApkDownloader.getDownloadedLocalUri(this@SettingsActivity, pendingCompletedId)
            }

            // Marked handled before installing, so a later onStart does not take this completed
            // branch again for the same download.
            ApkDownloader.markHandled()
            updateAppVersionRowClickable(true)

            if (localUri != null) {
                installApk(localUri)
            } else {
                Toast.makeText(
                    this@SettingsActivity,
                    "下载完成但文件无法获取",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Only applies while an update is known; the id comes straight from SharedPreferences and must
     * be positive to be queried.
     */
    private fun showDownloadCompleteProgressIfNeeded() {
        val appInfo = lastAppInfo
        if (appInfo == null || appInfo.update_flag != 1) return

        val downloadId = SpUtils.getLong("settings_last_apk_download_id", -1L)
        if (downloadId <= 0) return

        // A null state means DownloadManager no longer knows the id, so nothing changes.
        val downloadState = ApkDownloader.queryDownloadState(this, downloadId) ?: return
        if (downloadState.status == DownloadManager.STATUS_SUCCESSFUL) {
            mBinding?.tvAppStatus?.text = "下载中 100%"
        }
    }

    /**
     * 每 500ms 轮询 DownloadManager 拿进度，更新版本行的状态文字；下载完成后自动触发安装。
     * 轮询期间版本行不可点击。
     */
    private fun startProgressPolling(downloadId: Long) {
        // Cancels any earlier poll first so that only one loop writes to the status text.
        downloadPollJob?.cancel()
        mBinding?.rowAppVersion?.isClickable = false

        downloadPollJob = lifecycleScope.launch {
            // Starts at 0 because startApkDownload already shows "下载中 0%"; the text is rewritten
            // only when the percent changes.
            var lastPercent = 0
            while (isActive) {
                val state = withContext(Dispatchers.IO) {
                    ApkDownloader.queryDownloadState(this@SettingsActivity, downloadId)
                }
                if (state == null) {
                    // 下载任务不存在，恢复版本行状态
                    mBinding?.tvAppStatus?.text = "暂无更新"
                    mBinding?.tvAppStatus?.setTextColor(0xFF1F1F1F.toInt())
                    bindAppRow(lastAppInfo, localVersionName)
                    return@launch
                }
                when (state.status) {
                    DownloadManager.STATUS_RUNNING,
                    DownloadManager.STATUS_PENDING,
                    DownloadManager.STATUS_PAUSED -> {
                        // Example: 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 =
                        // 35, shown as "下载中 35%". An unknown total (0 or negative) keeps the
                        // previous percent.
                        val percent = if (state.totalBytes > 0) {
                            ((state.bytesDownloaded * 100) / state.totalBytes).toInt().coerceIn(0, 100)
                        } else lastPercent
                        if (percent != lastPercent) {
                            lastPercent = percent
                            mBinding?.tvAppStatus?.text = "下载中 $percent%"
                        }
                        delay(500)
                    }
                    // Success re-enables the row and marks the download handled before the
                    // install, so leaving the installer and returning does not install twice.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        mBinding?.tvAppStatus?.text = "下载中 100%"
                        ApkDownloader.markHandled()
                        updateAppVersionRowClickable(true)
                        val localUri = withContext(Dispatchers.IO) {
                            ApkDownloader.getDownloadedLocalUri(this@SettingsActivity, downloadId)
                        }
                        if (localUri != null) installApk(localUri)
                        else Toast.makeText(this@SettingsActivity, "下载完成但文件无法获取", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // The DownloadManager reason code is shown in the toast; bindAppRow then
                    // rebuilds the row from the current check result.
                    DownloadManager.STATUS_FAILED -> {
                        ApkDownloader.markHandled()
                        bindAppRow(lastAppInfo, localVersionName)
                        Toast.makeText(
                            this@SettingsActivity,
                            "下载失败(${state.reason})",
                            Toast.LENGTH_SHORT,
                        ).show()
                        return@launch
                    }
                    else -> {
                        // 其他状态：按当前版本信息恢复版本行
                        bindAppRow(lastAppInfo, localVersionName)
                        return@launch
                    }
                }
            }
        }
    }

    private fun loadVersionInfo() {
        // Falls back to 1 if PackageInfo cannot be read; on P and later longVersionCode is
        // narrowed to Int.
        val versionCode = try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }
        } catch (e: Exception) {
            1
        }

        // Read separately so the subtitle has a value even if the version-code lookup failed.
        localVersionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0.0"
        } catch (e: Exception) {
            "1.0.0"
        }

        // 立即显示"当前版本：VXXX"
        mBinding?.tvAppVersionSubtitle?.text = formatCurrentVersion(localVersionName)

        // The result comes back asynchronously through appCheckResult.
        mViewModel.checkAppUpdate(versionCode, localVersionName)
    }

    private fun setupVersionObservers() {
        // Null values are ignored; on a non-zero code lastAppInfo keeps its old value and only a
        // toast is shown, with a default text when the message is blank.
        mViewModel.appCheckResult.observe(this) { resp ->
            if (resp == null) return@observe
            if (resp.code == 0) {
                lastAppInfo = resp.data
                bindAppRow(resp.data, localVersionName)
            } else {
                Toast.makeText(this, resp.message.ifBlank { "检查APP更新失败" }, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 显示「当前版本：V1.0.0」；去掉 V/v 前缀后统一加回大写 V */
    private fun formatCurrentVersion(versionName: String): String {
        // Strips one leading "V" and then one "v", e.g. " v2.3.1 " becomes "当前版本：V2.3.1".
        val cleaned = versionName.trim().removePrefix("V").removePrefix("v")
        return "当前版本：V$cleaned"
    }

    /**
     * Shared by the observer, polling and click paths to rebuild the version row. The when
     * branches run in priority order, so an active download always wins over the update flag.
     */
    private fun bindAppRow(appInfo: AppInfo?, currentVersion: String) {
        val binding = mBinding ?: return
        binding.tvAppVersionSubtitle.text = formatCurrentVersion(currentVersion)

        // Both ids are read on each call, so the row reflects DownloadManager state as well as the
        // update flag.
        val pendingDownloadId = ApkDownloader.getActiveDownloadId(this)
        val pendingCompletedId = ApkDownloader.getSuccessfulDownloadId(this)
        val hasUpdate = appInfo?.update_flag == 1

        when {
            // 下载中：禁用 row 点击，进度由 startProgressPolling 实时更新
            pendingDownloadId > 0L -> updateAppVersionRowClickable(false)
            // 下载完成但尚未消耗：保持安装态，不能被 loadVersionInfo 的最新接口重置为“暂无更新”
            pendingCompletedId > 0L && hasUpdate -> {
                binding.tvAppStatus.text = "下载中 100%"
                binding.tvAppStatus.setTextColor(0xFF1F1F1F.toInt())
                updateAppVersionRowClickable(true)
            }
            // 接口标记为新版本：可点击展示弹窗
            hasUpdate -> {
                binding.tvAppStatus.text = "新版本"
                binding.tvAppStatus.setTextColor(0xFFFF4D4F.toInt())
                updateAppVersionRowClickable(true)
            }
            // 已是最新：纯展示，不可点击
            appInfo != null -> {
                // A leftover finished APK is removed once the server says there is no update.
                if (pendingCompletedId > 0L) {
                    ApkDownloader.cleanupPendingApk(this)
                }
                binding.tvAppStatus.text = "暂无更新"
                binding.tvAppStatus.setTextColor(0xFF1F1F1F.toInt())
                updateAppVersionRowClickable(false)
            }
            // 未拿到响应：不可点击
            else -> updateAppVersionRowClickable(false)
        }
    }

    /**
     * Sets both clickable and enabled so the row looks disabled as well as ignoring taps.
     */
    private fun updateAppVersionRowClickable(canClick: Boolean) {
        val row = mBinding?.rowAppVersion ?: return
        row.isClickable = canClick
        row.isEnabled = canClick
    }

    /**
     * Privacy policy is the one row that opens a settings screen; the others open
     * PrivacyPolicyActivity with the agreement URL for their type.
     */
    private fun bindAgreementRows() {
        val binding = mBinding ?: return
        bindAgreementRow(
            binding.rowUserService,
            "用户服务协议",
            SettingsModel.AgreementType.USER_SERVICE
        )
        binding.rowPrivacyPolicy.tvAgreementTitle.text = "隐私政策"
        binding.rowPrivacyPolicy.root.setOnClickListener {
            PrivacySettingsActivity.start(this@SettingsActivity)
        }
        bindAgreementRow(
            binding.rowChildrenPrivacy,
            "儿童隐私保护政策",
            SettingsModel.AgreementType.CHILDREN_PRIVACY
        )
        bindAgreementRow(
            binding.rowLlmService,
            "大模型服务协议",
            SettingsModel.AgreementType.LLM_SERVICE
        )
        bindAgreementRow(
            binding.rowThirdPartyShare,
            "第三方信息共享清单",
            SettingsModel.AgreementType.THIRD_PARTY_SHARE
        )
    }

    private fun bindOtherSettingsRows() {
        val binding = mBinding ?: return
        bindDetailRow(
            binding.rowFamilyMembers,
            "家庭成员",
            "添加并管理家庭成员信息"
        )
        bindDetailRow(
            binding.rowUserPermission,
            "用户权限设置",
            "为家庭成员账户设置权限"
        )
    }

    private fun bindDetailRow(
        rowBinding: LayoutSettingsDetailItemBinding,
        title: String,
        subtitle: String
    ) {
        rowBinding.tvItemTitle.text = title
        rowBinding.tvItemSubtitle.text = subtitle
    }

    /**
     * The URL is looked up at click time through the view model's settingsModel, not when the row
     * is bound.
     */
    private fun bindAgreementRow(
        rowBinding: LayoutSettingsAgreementItemBinding,
        title: String,
        type: SettingsModel.AgreementType
    ) {
        rowBinding.tvAgreementTitle.text = title
        rowBinding.root.setOnClickListener {
            PrivacyPolicyActivity.start(this, title, mViewModel.settingsModel.agreementUrl(type))
        }
    }

    private fun setupClickListeners() {
        val binding = mBinding ?: return

        binding.rowAppVersion.setOnClickListener {
            onAppVersionClick()
        }

        // Launched for a result so memberManageLauncher can refresh the count; the serial goes
        // under the key "device_sn".
        binding.rowFamilyMembers.root.setOnClickListener {
            val intent = Intent(this, FamilyMemberManageActivity::class.java)
            intent.putExtra("device_sn", deviceSn)
            memberManageLauncher.launch(intent)
        }

        binding.rowUserPermission.root.setOnClickListener {
            Toast.makeText(this, "功能开发中", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks run in order: active download (ignore), completed download (install or clean up),
     * then a new version with a valid URL (confirm dialog).
     */
    private fun onAppVersionClick() {
        if (ApkDownloader.getActiveDownloadId(this) > 0) {
            // 下载中：点击无效，进度由轮询实时呈现
            return
        }
        val hasNewVersion = lastAppInfo?.update_flag == 1
        val completedDownloadId = ApkDownloader.getSuccessfulDownloadId(this)
        // A completed APK is only installed while the latest check still flags an update;
        // otherwise it is deleted and the row rebuilt.
        if (completedDownloadId > 0) {
            if (!hasNewVersion) {
                ApkDownloader.cleanupPendingApk(this)
                bindAppRow(lastAppInfo, localVersionName)
                return
            }
            val localUri = ApkDownloader.getDownloadedLocalUri(this, completedDownloadId)
            if (localUri != null) {
                installApk(localUri)
            } else {
                Toast.makeText(this, "安装包不存在，请重新下载", Toast.LENGTH_SHORT).show()
                ApkDownloader.cleanupPendingApk(this)
                bindAppRow(lastAppInfo, localVersionName)
            }
            return
        }
        // With no check result yet, or no update, or a blank URL, the tap does nothing.
        val appInfo = lastAppInfo ?: return
        if (!hasNewVersion || appInfo.apk_url.isBlank()) return
        // Only http and https URLs reach the dialog; any other scheme gets a toast.
        val safeUri = Uri.parse(appInfo.apk_url)
        if (safeUri.scheme !in setOf("http", "https")) {
            Toast.makeText(this, "下载地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        showAppUpdateDialog(appInfo)
    }

    /**
     * The size line is hidden when formatApkSize returns an empty string; Update dismisses the
     * dialog before the download starts.
     */
    private fun showAppUpdateDialog(appInfo: AppInfo) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null)
        val dialog = CenterDialog.with(this, view, true)

        view.findViewById<TextView>(R.id.tvTitle).text =
            "发现新版本 ${appInfo.latest_version_name}"

        val tvApkSize = view.findViewById<TextView>(R.id.tvApkSize)
        val sizeText = formatApkSize(appInfo.apk_size)
        if (sizeText.isNotBlank()) {
            tvApkSize.text = "更新包大小:$sizeText"
            tvApkSize.visibility = View.VISIBLE
        } else {
            tvApkSize.visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.btnUpdate).setOnClickListener {
            dialog.dismiss()
            startApkDownload(appInfo.apk_url)
        }
        dialog.show()
    }

    /** 字节数转为 MB/KB 文本；非正数返回空串 */
    private fun formatApkSize(bytes: Int): String {
        // Example: 5,242,880 bytes is 5.0 MB, giving "5MB"; 512,000 bytes is about 0.49 MB, so it
        // falls to 500.0 KB, giving "500KB". Zero or negative sizes give an empty string.
        if (bytes <= 0) return ""
        val mb = bytes / 1024.0 / 1024.0
        return if (mb >= 1.0) {
            String.format("%.0fMB", mb)
        } else {
            String.format("%.0fKB", bytes / 1024.0)
        }
    }

    /** 按用户点击立即触发下载；进度显示在版本行的状态文字中。 */
    private fun startApkDownload(apkUrl: String) {
        // 立即把 row 状态改为"下载中 0%"，给用户即时反馈
        mBinding?.tvAppStatus?.text = "下载中 0%"
        // A thrown error resets the row text and returns without polling, so the row is not left
        // at 0%.
        val downloadId = try {
            ApkDownloader.startBackgroundDownload(
                this,
                apkUrl,
                lastAppInfo?.latest_version_name,
            )
        } catch (t: Throwable) {
            mBinding?.tvAppStatus?.text = "暂无更新"
            mBinding?.tvAppStatus?.setTextColor(0xFF1F1F1F.toInt())
            Toast.makeText(this, "下载失败:${t.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
            return
        }
        // A non-positive id is treated as failure; markHandled is called so no stale record is
        // picked up later.
        if (downloadId <= 0L) {
            ApkDownloader.markHandled()
            mBinding?.tvAppStatus?.text = "暂无更新"
            mBinding?.tvAppStatus?.setTextColor(0xFF1F1F1F.toInt())
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show()
            return
        }
        startProgressPolling(downloadId)
    }

    /**
     * On Android O and later, the unknown-sources permission must be granted first; otherwise the
     * URI is kept and the user is sent to settings.
     */
    private fun installApk(localUri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()
        ) {
            pendingInstallUri = localUri
            AlertDialog.Builder(this)
                .setTitle("安装权限")
                .setMessage("需要允许安装未知来源应用才能完成更新")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                    // The activity result brings the user back to installPermissionLauncher, which
                    // retries with pendingInstallUri.
                    installPermissionLauncher.launch(intent)
                }
                .setNegativeButton("取消", null)
                .show()
            return
        }

        try {
            // file:// URI 需经 FileProvider 转换后才能交给安装器
            val packageUri = if (localUri.scheme == "file") {
                // Converts file URIs with FileProvider using the "<package>.fileprovider"
                // authority.
                val authority = "${packageName}.fileprovider"
                FileProvider.getUriForFile(this, authority, File(localUri.path!!))
            } else {
                // 其他 URI（如 content://）直接使用
                localUri
            }

            // The original local URI, not the converted one, is recorded for later cleanup.
            ApkDownloader.rememberPendingApkForCleanup(localUri)

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(packageUri, "application/vnd.android.package-archive")
                // FLAG_GRANT_READ_URI_PERMISSION lets the package installer read the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "安装失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeFamilyMembers() {
        mViewModel.deviceMemberList.observe(this) { response ->
            val count = response?.list?.size ?: 0
            mBinding?.rowFamilyMembers?.let {
                // A null response or empty list counts as zero, which hides the badge.
                if (count > 0) {
                    it.tvItemStatus.visibility = View.VISIBLE
                    it.tvItemStatus.text = "${count}个"
                } else {
                    it.tvItemStatus.visibility = View.GONE
                }
            }
        }
    }

    private fun observeOtherSettingsVisibility() {
        // A null value is treated as false, so both the title and the container stay hidden.
        mViewModel.showOtherSettings.observe(this) { show ->
            val visibility = if (show == true) View.VISIBLE else View.GONE
            mBinding?.tvOtherSettingsTitle?.visibility = visibility
            mBinding?.llOtherSettings?.visibility = visibility
        }
    }

    /**
     * Pads the toolbar container by the status-bar height, because the immersive mode enabled in
     * onCreateData draws content under it.
     */
    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            // The insets are returned unconsumed so child views still receive them.
            insets
        }
        // Requests an insets pass so the padding is applied without waiting for a later layout
        // change.
        ViewCompat.requestApplyInsets(rootView)
    }
}
