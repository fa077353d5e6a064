/*
 * Scans QR codes with an embedded ZXing capture fragment and acts on the decoded text: it opens an
 * app page, or it binds a device and then shows the live video screen. onCreateData asks for
 * camera permission. setupScanner then installs the fragment and, once the camera is open, aligns
 * the library's scan area with the on-screen frame by setting static fields and reflected private
 * ones. Each decoded string goes through QrContentParser. The isHandling flag drops further
 * decodes until resumeScan clears it and restarts the preview. The bind result comes back through
 * the view model's LiveData and ends either in finishing toward VideoActivity or in a toast or
 * dialog followed by a resumed scan.
 */
package com.brisalor.robot.ui.add.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import com.uuzuche.lib_zxing.camera.CameraManager
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityScanConnectBinding
import com.brisalor.robot.ui.add.QrContentParser
import com.brisalor.robot.ui.add.QrParseResult
import com.brisalor.robot.ui.add.model.ScanBindViewModel
import com.brisalor.robot.ui.home.activity.BabyDiaryActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.activity.MineActivity
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.ToastUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brisalor.robot.utils.ImmersiveHelper

class ScanConnectActivity : BaseActivity<ActivityScanConnectBinding, ScanBindViewModel>() {

    companion object {
        private const val SCAN_CORNER_RADIUS_DP = 20f
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ScanConnectActivity::class.java))
        }
    }

    private lateinit var permissionRequester: PermissionRequester
    private var captureFragment: CaptureFragment? = null
    /**
     * Set once the capture fragment is installed, so the permission callback and onResume cannot
     * add it twice.
     */
    private var scannerReady = false
    /**
     * True while one scan result is being acted on. Decodes arriving meanwhile are ignored until
     * resumeScan resets it.
     */
    private var isHandling = false

    override fun getLayoutId(): Int = R.layout.activity_scan_connect

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it already exists during any setup the base class
        // runs.
        permissionRequester = PermissionRequester.with(this)
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun onResume() {
        super.onResume()
        disableScanVibrate()
        // Covers returning from system settings with the permission newly granted. The
        // scannerReady check skips a scanner that is already running.
        if (hasCameraPermission() && !scannerReady) {
            hideCameraGuide()
            setupScanner()
        }
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        setupInsets()
        mBinding?.rlBack?.setOnClickListener { finish() }

        mBinding?.ivScanFrame?.apply {
            // If the frame is already measured, the mask hole is cut now. Otherwise the listener
            // waits for one layout pass and removes itself, so it fires once.
            if (isLaidOut && !isLayoutRequested) {
                updateScanMaskHole()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        updateScanMaskHole()
                    }
                })
            }
        }

        mBinding?.tvOpenSettings?.setOnClickListener { openAppSettings() }

        // A null response fails with a plain toast. Code 0 counts as success. Any other code uses
        // the server message, or a default when it is blank, and gets a dialog only if
        // isBindDecisionMessage matches.
        mViewModel.bindResult.observe(this) { result ->
            dismissLoading()
            val resp = result ?: run {
                onBindFailed("绑定失败，请稍后重试", false)
                return@observe
            }
            if (resp.code == 0) {
                onBindSuccess(extractPlainSn(resp.data))
            } else {
                val msg = if (resp.message.isBlank()) {
                    "绑定失败"
                } else {
                    resp.message
                }
                onBindFailed(msg, isBindDecisionMessage(msg))
            }
        }

        requestCameraAndScan()
    }

    private fun updateScanMaskHole() {
        val frameView = mBinding?.ivScanFrame ?: return
        val maskView = mBinding?.scanMask ?: return
        // Zero width means the frame has not been measured yet, so no hole is drawn.
        if (frameView.width <= 0) return
        maskView.setHole(
            frameView.left.toFloat(),
            frameView.top.toFloat(),
            frameView.width.toFloat(),
            frameView.height.toFloat(),
            SCAN_CORNER_RADIUS_DP * resources.displayMetrics.density
        )
    }

    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Pads the toolbar by the status bar height and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val status = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, status.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(contentView)
    }

    private fun requestCameraAndScan() {
        if (hasCameraPermission()) {
            hideCameraGuide()
            setupScanner()
            return
        }
        // Both kinds of denial show the guide panel, whose button opens the app's system settings
        // page.
        permissionRequester.request(Manifest.permission.CAMERA) { result ->
            when (result) {
                is PermissionResult.Granted -> {
                    hideCameraGuide()
                    setupScanner()
                }
                is PermissionResult.Denied,
                is PermissionResult.PermanentlyDenied -> showCameraGuide()
            }
        }
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun showCameraGuide() {
        mBinding?.llCameraGuide?.visibility = View.VISIBLE
    }

    private fun hideCameraGuide() {
        mBinding?.llCameraGuide?.visibility = View.GONE
    }

    private fun openAppSettings() {
        startActivity(
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
            }
        )
    }

    private fun setupScanner() {
        if (scannerReady) return
        scannerReady = true
        ZXingLibrary.initDisplayOpinion(applicationContext)
        // A placeholder margin until alignScanFrame writes the frame's real top.
        CameraManager.FRAME_MARGINTOP = -1

        captureFragment = CaptureFragment().apply {
            setAnalyzeCallback(object : CodeUtils.AnalyzeCallback {
                override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
                    onScanSuccess(result)
                }

                override fun onAnalyzeFailed() {
                }
            })
            arguments = Bundle().apply {
                // Tells the capture fragment to inflate this app layout instead of its default
                // one.
                putInt("layout_id", R.layout.layout_scan_connect_capture)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_scan_container, captureFragment!!)
            .commit()

        // Posted so it runs after the fragment transaction, when the field can be reached and the
        // camera opening can be polled.
        mBinding?.flScanContainer?.post {
            disableScanVibrate()
            waitForCameraAndAlign()
        }
    }

    // The capture fragment has no public switch for vibration, so its private flag is cleared.
    private fun disableScanVibrate() {
        val fragment = captureFragment ?: return
        // If the field cannot be found or set, the failure is swallowed and the scanner keeps
        // vibrating.
        runCatching {
            CaptureFragment::class.java.getDeclaredField("vibrate").apply {
                isAccessible = true
                setBoolean(fragment, false)
            }
        }
    }

    // Polls until the camera is opened, then aligns the scan area with the frame view.
    private fun waitForCameraAndAlign() {
        if (CameraManager.get().camera != null) {
            alignScanFrame()
            return
        }
        // Checks again every 50 ms until the camera instance exists.
        mBinding?.flScanContainer?.postDelayed({ waitForCameraAndAlign() }, 50)
    }

    private fun alignScanFrame() {
        val frameView = mBinding?.ivScanFrame ?: return
        val container = mBinding?.flScanContainer ?: return
        if (frameView.width <= 0 || container.width <= 0) {
            // Retries on the next frame until both the frame and the container have a size.
            container.post { alignScanFrame() }
            return
        }
        val top = frameView.top
        val size = frameView.width
        // The scan area is square and uses the frame's width for both sides. A frame 240 px wide
        // at top 300 gives margin 300 and a 240×240 area.
        CameraManager.FRAME_MARGINTOP = top
        CameraManager.FRAME_WIDTH = size
        CameraManager.FRAME_HEIGHT = size
        // Overrides the screen size seen by the camera manager and drops its cached framing rects
        runCatching {
            val manager = CameraManager.get()
            val configField = CameraManager::class.java.getDeclaredField("configManager").apply {
                isAccessible = true
            }
            val configManager = configField.get(manager)
            configManager.javaClass.getDeclaredField("screenResolution").apply {
                isAccessible = true
                set(configManager, Point(container.width, container.height))
            }
            // Clearing the cached rectangles makes the manager compute them again from the new
            // size and margin.
            listOf("framingRect", "framingRectInPreview").forEach { fieldName ->
                CameraManager::class.java.getDeclaredField(fieldName).apply {
                    isAccessible = true
                    set(manager, null)
                }
            }
        }
    }

    private fun onScanSuccess(content: String?) {
        Log.d("ScanConnect", "scan content=$content")
        if (isHandling) return
        val result = QrContentParser.parse(content)
        // Reject shows the reason and scans again. Page locks handling before leaving the screen.
        // Bind gets its lock inside bindDevice.
        when (result) {
            is QrParseResult.Reject -> {
                ToastUtils.show(this, result.message)
                resumeScan()
            }
            is QrParseResult.Page -> {
                isHandling = true
                openPage(result.page, result.params)
            }
            is QrParseResult.Bind -> bindDevice(result.encryptedSn)
        }
    }

    private fun resumeScan() {
        isHandling = false
        // Asks the fragment's handler to restart preview and decoding. If the handler is still
        // null, nothing is sent.
        captureFragment?.handler?.sendEmptyMessage(com.uuzuche.lib_zxing.R.id.restart_preview)
    }

    private fun bindDevice(encryptedSn: String) {
        // A second guard, so a repeated Bind result cannot send two requests.
        if (isHandling) return
        isHandling = true
        showLoading()
        mViewModel.bindDevice(encryptedSn)
    }

    private fun openPage(page: String, params: Map<String, String>) {
        when (page) {
            "camera_guide" -> {
                AddDeviceGlideOneActivity.startActivity(this)
            }
            "child_add" -> {
                BindBabyInfoActivity.startActivity(this)
            }
            "me" -> {
                // The "dev" parameter is used when it is non-blank. Otherwise the current baby's
                // device SN is used, which may be null.
                val sn = params["dev"]?.takeIf { it.isNotBlank() }
                    ?: QiNuoApplication.instance.curBaby?.deviceSN
                MineActivity.startActivity(this, sn)
            }
            "live" -> {
                val sn = params["dev"]?.takeIf { it.isNotBlank() }
                    ?: QiNuoApplication.instance.curBaby?.deviceSN.orEmpty()
                // An empty SN is passed as null rather than as an empty string.
                VideoActivity.startActivity(this, null, sn.takeIf { it.isNotBlank() })
            }
            "album" -> {
                BabyDiaryActivity.startActivity(this)
            }
        }
        // Finishes after every page, so an unrecognised page name just closes the scanner.
        finish()
    }

    private fun onBindSuccess(plainSn: String?) {
        // If the response carried no usable SN, the current baby's SN is used, or an empty string
        // if there is none.
        val sn = plainSn.orEmpty().ifBlank { QiNuoApplication.instance.curBaby?.deviceSN.orEmpty() }
        updateLocalDeviceSn(sn)
        VideoActivity.startActivity(this, null, sn.takeIf { it.isNotBlank() })
        finish()
    }

    private fun updateLocalDeviceSn(sn: String) {
        if (sn.isBlank()) return

        val app = QiNuoApplication.instance
        // The current baby record is replaced with a copy only when one is selected.
        app.curBaby?.let { baby ->
            app.curBaby = baby.copy(deviceSN = sn)
        }

        val currentUser = HYUserManager.getUser()?.user ?: return
        // Appending and then de-duplicating keeps the list unique, for example [A, B] plus B stays
        // [A, B].
        val deviceSNList = (currentUser.deviceSNList.orEmpty() + sn).distinct()
        HYUserManager.updateUser(currentUser.copy(deviceSNList = deviceSNList))
    }

    private fun onBindFailed(message: String, needDecision: Boolean) {
        if (needDecision) {
            // A single-button dialog. Scanning resumes only when it is dismissed, whether by the
            // button or by cancelling.
            val dialog = CommonHBtnDialog(this)
                .setMessage(message)
                .setDialogSizePercent(0.8f)
                .setPositiveButton("确定")
                .setTitleText("提示")
                .setNegativeButton(null)
                .setDialogCancelable(true)
            dialog.setOnDismissListener { resumeScan() }
            dialog.show()
        } else {
            ToastUtils.show(this, message)
            resumeScan()
        }
    }

    /**
     * Matches messages that say the device is already bound or belongs to another user. These get
     * a dialog instead of a toast.
     */
    private fun isBindDecisionMessage(message: String): Boolean =
        message.contains("他人") || message.contains("已绑定") || message.contains("已被")

    /**
     * Accepts a bare string, or a map checked in the order device_sn, deviceSn, sn. Blank values
     * and other types give null.
     */
    private fun extractPlainSn(data: Any?): String? = when (data) {
        is String -> data.ifBlank { null }
        is Map<*, *> -> {
            (data["device_sn"] ?: data["deviceSn"] ?: data["sn"])?.toString()?.ifBlank { null }
        }
        else -> null
    }

}
