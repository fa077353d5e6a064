/*
 * Shows the live view of the device named by mDevSn. It asks the view model to start that device's
 * monitor stream, and a success fetches RTC credentials, creates and joins the engine, and binds
 * the remote user's video to flRemote. Calls are requested and cancelled with WsManager messages.
 * The device's answer events then move the engine between monitor, video-talk and audio-talk
 * channel options. The LiveData observers, WS callbacks and RTC handler share flags
 * (mPausedByBackground, mIsPhoneOffline, mIsDeviceOffline, mRtcJoined, mAwaitingJoin) that decide
 * which late events still act, and background or network loss tears the session down for the same
 * chain to rebuild it.
 */
package com.brisalor.robot.ui.home.fragment

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.blankj.utilcode.util.ConvertUtils
import com.cyrero.framework.dialog.BottomSheetBuilder
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.databinding.FragmentVideoLayoutBinding
import com.brisalor.robot.entity.AgoraInfo
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.ui.aiset.SettingPreferences
import com.brisalor.robot.ui.home.activity.DeviceCheckActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.ui.home.model.VideoViewModel
import com.brisalor.robot.ui.home.record.VideoFrameRecorder
import com.brisalor.robot.utils.FileUtils
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import com.brisalor.robot.view.DeviceVolumeBottomSheet
import com.brisalor.robot.view.MultiState
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.view.VideoQualityBottomSheet
import com.brisalor.robot.ws.VideoQuality
import com.brisalor.robot.ws.WsCallback
import com.brisalor.robot.ws.WsManager

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

import java.io.File

import kotlinx.coroutines.launch

/**
 * BaseFragment supplies mBinding and mViewModel, which are used throughout. Instances are built
 * through newInstance, so the arguments bundle carries the serial and the first credentials.
 */
class VideoFragment : BaseFragment<FragmentVideoLayoutBinding, VideoViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_video_layout

    /**
     * Device serial read from the arguments. WS sends and monitor or credentials requests are
     * skipped while it is null, and incoming WS events are compared against it.
     */
    internal var mDevSn: String? = null

    /**
     * RTC credentials: app id, channel name, uid, token and remaining_time. The value comes first
     * from the arguments and is replaced by each successful syncAgoraInfo result.
     */
    private var mAgora: AgoraInfo? = null
    /**
     * Null until initRtc creates the engine and again after destroyRtc. Most engine calls use ?.
     * so they do nothing while it is null.
     */
    internal var mRtcEngine: RtcEngine? = null
    private lateinit var permissionRequester: PermissionRequester
    /**
     * True only from onJoinChannelSuccess until the next teardown. It gates the talk, capture and
     * record actions, and it decides whether a new credentials result joins the channel or only
     * renews the token.
     */
    internal var mRtcJoined = false

    /** joinChannel 已发出，等待 onJoinChannelSuccess 回调。 */
    internal var mAwaitingJoin = false
    /**
     * Uid passed to joinChannel, taken from shengwang_uid or 0 when that is absent.
     */
    private var mLocalUid = 0
    /**
     * Uid of the remote user currently bound to mRemoteTextureView. Snapshots, recording and
     * per-user playback volume all target this uid.
     */
    internal var mRemoteUid: Int? = null

    /**
     * True while an answered call publishes local tracks. mIsAudioTalk tells whether that call is
     * audio only.
     */
    internal var mIsBroadcaster = false
    private var mIsAudioTalk = false
    /**
     * mIsCalling marks an outgoing request still waiting for an answer. mIsVideoCallPending
     * records whether that request was a video call, so cancelOutgoingCall sends the matching
     * cancel message.
     */
    private var mIsCalling = false
    private var mIsVideoCallPending = false

    private var mLocalTextureView: TextureView? = null
    internal var mRemoteTextureView: TextureView? = null

    /**
     * Selected quality. applyVideoQuality returns early when the same value is picked again, so
     * the WS message goes out only on a real change.
     */
    private var mVideoQuality = VideoQuality.AUTO
    /**
     * Filled once by setupLandscapeQualityOverlay. While it is empty, updateLandscapeQualityUi
     * does nothing.
     */
    private var landscapeQualityOptions: List<LandscapeQualityOption> = emptyList()
    /** 远端视频真实尺寸，用于判重 */
    private var mRemoteVideoWidth = 0
    private var mRemoteVideoHeight = 0
    /**
     * Whether the controls of the current orientation are shown. Taps on the remote video toggle
     * it, and every orientation switch resets it to true.
     */
    private var mControlsVisible = true
    /**
     * mIsDeviceOffline is set by a 3001 monitor result and mIsPhoneOffline by losing the phone
     * network. Either one keeps the offline overlay up and makes runIfDeviceOnline refuse button
     * actions.
     */
    private var mIsDeviceOffline = false
    internal var mIsPhoneOffline = false
    /**
     * Lets showVideoLoading and hideVideoLoading be called repeatedly from many RTC events without
     * restarting the animation or hiding twice.
     */
    private var mIsVideoLoading = false

    /** App 退到后台时暂停监看推流，拉回前台时恢复 */
    @Volatile
    private var mPausedByBackground = false
    /**
     * Set by resumeMonitorStream and cleared when the monitor observer handles a 0, 3001 or null
     * result. Repeated end-call events therefore send no second request while one is outstanding.
     */
    private var mResumeMonitorPending = false
    private var mIsLandscapeFullscreen = false
    /**
     * Back-press handler, enabled only while landscape fullscreen is on.
     */
    private var fullscreenBackCallback: OnBackPressedCallback? = null
    /**
     * mIsRecording, mVideoFrameRecorder and mRecordingPath are set together by startRecording and
     * cleared together by stopRecording.
     */
    private var mIsRecording = false
    private var mVideoFrameRecorder: VideoFrameRecorder? = null
    private var mRecordingPath: String? = null
    /**
     * Per-user playback volume of the remote stream, kept within 0..100 and also sent to the
     * device over WS.
     */
    private var mRemotePlaybackVolume = 100
    /**
     * Global remote-audio switch, kept apart from the volume so that muting keeps the chosen
     * level.
     */
    private var mIsRemoteStreamSoundEnabled = true

    /**
     * initRtc creates the engine here only when the arguments already carry an app id; otherwise
     * the mAgoraInfo observer creates it later. The final call starts the monitor → credentials →
     * join chain that observeViewModel continues.
     */
    override fun initFragmentView() {
        permissionRequester = PermissionRequester.with(this)

        arguments?.let {
            mDevSn = it.getString(ARG_DEV_SN)
            mAgora = it.getParcelable(ARG_AGORA_INFO)
        }
        setupListeners()
        setupDeviceOfflineHint()
        setupLandscapeVolumeOverlay()
        setupLandscapeQualityOverlay()
        setupFullscreenBackPress()
        observeViewModel()
        registerWsCallback()
        initRtc()
        requestMonitorWithNetworkCheck()
    }

    /**
     * Ties network collection and the process-wide lifecycle observer to the created view. Adding
     * the observer brings it up to the process's current state. If the app is already in the
     * background, the stream is paused at once, because the onStop has already passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePhoneNetwork()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appBackgroundObserver)
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pauseMonitorForBackground()
        }
    }

    /** 整个 App 回到前台时 onStart，全部退到后台时 onStop */
    private val appBackgroundObserver = object : DefaultLifecycleObserver {
        // Acts only after a pause, because resumeMonitorForForeground returns at once while
        // mPausedByBackground is false. This also covers the onStart delivered when the observer
        // is added.
        override fun onStart(owner: LifecycleOwner) {
            resumeMonitorForForeground()
        }

        override fun onStop(owner: LifecycleOwner) {
            pauseMonitorForBackground()
        }
    }

    /**
     * Chains the two requests: a successful monitor result triggers syncAgoraInfo, and successful
     * credentials create, join or refresh the RTC session. Both observers drop results while
     * paused or while the phone is offline, so a late response cannot restart a torn-down session.
     */
    private fun observeViewModel() {
        mViewModel.mMonitorStream.observe(viewLifecycleOwner) { result ->
            if (mPausedByBackground || mIsPhoneOffline) return@observe
            when {
                // Code 0 means the device accepted the monitor request, so the offline overlay is
                // cleared and fresh credentials are fetched.
                result != null && result.code == 0 -> {
                    mResumeMonitorPending = false
                    hideDeviceOfflineUi()
                    mDevSn?.let { mViewModel.syncAgoraInfo(it) }
                }
                // Code 3001 is handled as the device being offline.
                result != null && result.code == 3001 -> {
                    mResumeMonitorPending = false
                    hideVideoLoading()
                    showDeviceOfflineUi()
                }
                // A null result is treated as a phone network failure. Any other code leaves the
                // UI and mResumeMonitorPending unchanged.
                result == null -> {
                    mResumeMonitorPending = false
                    hideVideoLoading()
                    showPhoneNetworkOfflineUi()
                }
                else -> Unit
            }
        }
        mViewModel.mAgoraInfo.observe(viewLifecycleOwner) { result ->
            if (mPausedByBackground || mIsPhoneOffline) return@observe
            if (result != null && result.code == 0 && result.data != null) {
                mAgora = result.data
                // With no engine yet, it creates one and joins. With an engine that is not joined
                // (the first join, or after a pause or network loss left the channel), it joins
                // with the new token. When already joined, for example after
                // onTokenPrivilegeWillExpire, it only renews the token.
                when {
                    mRtcEngine == null -> initRtc()
                    !mRtcJoined -> joinRtcChannel()
                    else -> renewRtcToken()
                }
            } else {
                // A failed credentials response only hides the loader. A null response also
                // switches to the network-offline overlay.
                hideVideoLoading()
                if (result == null) showPhoneNetworkOfflineUi()
            }
        }
        // Reports the album upload started by onSnapshotTaken, showing the server message when one
        // is present.
        mViewModel.mUploadCaptureResult.observe(viewLifecycleOwner) { result ->
            if (result != null && result.code == 0) {
                ToastUtils.show(requireContext(), "截图已同步到宝宝相册")
            } else {
                ToastUtils.show(
                    requireContext(),
                    result?.message ?: "截图同步到相册失败"
                )
            }
        }
    }

    /**
     * Hides the loader so the offline overlay is not covered by the animation. The network-check
     * link is shown because the device, not the phone, is unreachable.
     */
    private fun showDeviceOfflineUi() {
        mIsDeviceOffline = true
        hideVideoLoading()
        showOverlayHint(getString(R.string.video_device_offline_hint), showNetworkCheck = true)
        mBinding.rlVideoBg.visibility = View.VISIBLE
        mBinding.rlDeviceOffline.visibility = View.VISIBLE
    }

    /**
     * The flag is cleared, but the overlay stays while the phone itself is offline, and the video
     * background stays while loading is still shown.
     */
    private fun hideDeviceOfflineUi() {
        mIsDeviceOffline = false
        if (mIsPhoneOffline) return
        mBinding.rlDeviceOffline.visibility = View.GONE
        if (!mIsVideoLoading) mBinding.rlVideoBg.visibility = View.GONE
    }

    private fun setupDeviceOfflineHint() {
        mBinding.tvDeviceCheck.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                DeviceCheckActivity.startActivity(requireContext())
            }
        }
    }

    private fun showOverlayHint(text: CharSequence, showNetworkCheck: Boolean) {
        mBinding.tvReloadHint.text = text
        mBinding.tvDeviceCheck.visibility = if (showNetworkCheck) View.VISIBLE else View.GONE
    }

    /**
     * Collection restarts each time the view reaches STARTED and stops below it. The guards in
     * onPhoneNetworkLost and onPhoneNetworkRestored turn repeated equal values into no-ops.
     */
    private fun observePhoneNetwork() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NetworkMonitor.online.collect { online ->
                    if (online) onPhoneNetworkRestored() else onPhoneNetworkLost()
                }
            }
        }
    }

    /**
     * Runs once per loss, guarded by mIsPhoneOffline. The recording is stopped first, while the
     * engine still has the channel. The join flags are cleared before leaveChannel, so RTC
     * callbacks already posted are discarded by postRtcUi.
     */
    internal fun onPhoneNetworkLost() {
        if (mIsPhoneOffline) return
        if (mIsRecording) stopRecording(saveToGallery = true)
        exitCallLocally()
        showPhoneNetworkOfflineUi()
        mRtcJoined = false
        mAwaitingJoin = false
        removeRemoteVideo()
        mRtcEngine?.leaveChannel()
    }

    /** 网络恢复时重新请求监看推流 */
    internal fun onPhoneNetworkRestored() {
        // Does nothing unless a loss was recorded. Since the channel was left on loss, the whole
        // monitor → credentials → join chain runs again.
        if (!mIsPhoneOffline) return
        requestMonitorWithNetworkCheck()
    }

    /** 断网时仅清理本地通话状态，不发送挂断信令 */
    private fun exitCallLocally() {
        // An answered call with an engine drops back to monitor options. A pending outgoing
        // request, or a call without an engine, only has its flags and buttons reset.
        if (!mIsBroadcaster && !mIsCalling) return
        if (mIsBroadcaster && mRtcEngine != null) {
            switchToMonitorMode()
        } else {
            endCallRequest()
        }
    }

    private fun showPhoneNetworkOfflineUi() {
        // The flag is set before hideVideoLoading, so that call keeps the video background visible
        // under the overlay.
        mIsPhoneOffline = true
        hideVideoLoading()
        showOverlayHint(getString(R.string.network_error_toast), showNetworkCheck = false)
        mBinding.rlVideoBg.visibility = View.VISIBLE
        mBinding.rlDeviceOffline.visibility = View.VISIBLE
    }

    /**
     * The current network value is checked before any request is made. On success the offline flag
     * is cleared first, because showVideoLoading refuses to show while it is set. Both callers
     * pass 1 as the second monitor argument.
     */
    private fun requestMonitorWithNetworkCheck() {
        if (!NetworkMonitor.online.value) {
            showPhoneNetworkOfflineUi()
            return
        }
        mIsPhoneOffline = false
        showVideoLoading()
        mDevSn?.let { mViewModel.monitor(it, 1) }
    }

    /** 退到后台时停止监看推流与音视频通话 */
    private fun pauseMonitorForBackground() {
        // Skipped when already paused, when network loss already tore things down, when the view
        // is gone, and when the device is offline with no call to end, since no stream is running
        // then.
        if (mPausedByBackground || mIsPhoneOffline) return
        if (!isAdded || view == null) return
        val devSn = mDevSn ?: return
        val hasActiveCall = mIsBroadcaster || mIsCalling
        if (!hasActiveCall && mIsDeviceOffline) return

        // Raised first, so RTC callbacks, WS events and view-model results arriving during
        // teardown are ignored.
        mPausedByBackground = true
        mAwaitingJoin = false
        if (mIsRecording) {
            stopRecording(saveToGallery = true)
        }
        if (hasActiveCall) {
            stopOngoingCall()
        }
        // Clearing mRtcJoined makes the next credentials result take the join branch instead of
        // renewing the token.
        mRtcJoined = false
        removeRemoteVideo()
        // The loader is shown now, so it is already up when the app returns and the stream is
        // rebuilt.
        showVideoLoading()
        mRtcEngine?.leaveChannel()
        mViewModel.stopMonitor(devSn)
        Log.d(TAG, "app background: pause monitor")
    }

    /** 拉回前台时恢复监看推流，连接可用后再拉取声网 token */
    private fun resumeMonitorForForeground() {
        if (!mPausedByBackground) return
        if (!isAdded || view == null) return
        // Cleared before the request, so the observers stop dropping results.
        mPausedByBackground = false
        Log.d(TAG, "app foreground: resume monitor")
        requestMonitorWithNetworkCheck()
    }

    /**
     * endActiveCall leaves an audio call in the broadcaster state until the device confirms, so
     * here the mode is switched locally. For a video call, endActiveCall has already switched and
     * mIsBroadcaster is false.
     */
    private fun stopOngoingCall() {
        val wasAudioCall = mIsAudioTalk
        when {
            mIsBroadcaster -> {
                endActiveCall()
                if (wasAudioCall && mIsBroadcaster) switchToMonitorMode()
            }
            mIsCalling -> cancelOutgoingCall()
        }
    }

    /** 按钮触发的 WS/RTC 操作：手机断网或设备离线时仅提示并禁止执行 */
    private fun runIfDeviceOnline(action: () -> Unit) {
        // Phone connectivity is checked before device status, so with both offline the network
        // message is shown.
        if (mIsPhoneOffline) {
            ToastUtils.show(requireContext(), getString(R.string.network_error_toast))
            return
        }
        if (mIsDeviceOffline) {
            ToastUtils.show(requireContext(), DEVICE_OFFLINE_TOAST)
            return
        }
        action()
    }

    /**
     * Refused while the phone is offline, so the network overlay is not replaced by the loader.
     * The device-offline overlay is hidden because a load is under way.
     */
    internal fun showVideoLoading() {
        if (mIsPhoneOffline) return
        if (mIsVideoLoading) return
        mIsVideoLoading = true
        mBinding.rlDeviceOffline.visibility = View.GONE
        mBinding.rlVideoBg.visibility = View.VISIBLE
        mBinding.dotAnim.visibility = View.VISIBLE
        LocalLottieLoader.load(mBinding.dotAnim, LottieState.VIDEO_LOADING)
    }

    internal fun hideVideoLoading() {
        // When not marked as loading, only the animation is stopped. Otherwise the background is
        // hidden as well, unless an offline overlay still needs it.
        if (!mIsVideoLoading) {
            mBinding.dotAnim.visibility = View.GONE
            LocalLottieLoader.stop(mBinding.dotAnim)
            return
        }
        mIsVideoLoading = false
        mBinding.dotAnim.visibility = View.GONE
        LocalLottieLoader.stop(mBinding.dotAnim)
        if (!mIsDeviceOffline && !mIsPhoneOffline) mBinding.rlVideoBg.visibility = View.GONE
    }

    /**
     * Most buttons go through runIfDeviceOnline. The refresh button does not, so it can retry the
     * monitor request while offline.
     */
    private fun setupListeners() {
        with(mBinding) {
            // 远端与本地画面开启硬件渲染层
            flRemote.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            flLocal.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            setupGimbalControls()

            btnStartTalk.setOnClickListener { runIfDeviceOnline { handleTalkButtonClick() } }
            // Capture needs a joined channel and a bound remote uid. The snapshot is written to
            // the cache directory under a time-stamped name, and its result arrives in
            // onSnapshotTaken.
            btnCapture.setOnClickListener {
                runIfDeviceOnline {
                    val uid = mRemoteUid
                    if (!mRtcJoined || uid == null) {
                        ToastUtils.show(requireContext(), "视频连接中")
                    } else {
                        val path = File(
                            requireContext().cacheDir,
                            "capture_${System.currentTimeMillis()}.jpg"
                        ).absolutePath
                        mRtcEngine?.takeSnapshot(uid, path)
                    }
                }
            }
            btnStartRecord.setOnClickListener { runIfDeviceOnline { toggleRecording() } }

            ivVideoFullScreen.setOnClickListener { runIfDeviceOnline { enterLandscapeFullscreen() } }
            ivExitFull.setOnClickListener { runIfDeviceOnline { exitLandscapeFullscreen() } }
            // The landscape tab buttons reuse the portrait buttons' click handlers through
            // performClick.
            ivVideoTabCapture.setOnClickListener { runIfDeviceOnline { btnCapture.performClick() } }
            ivVideoTabRecord.setOnClickListener { runIfDeviceOnline { btnStartRecord.performClick() } }
            ivVideoTabTalk.setOnClickListener { runIfDeviceOnline { handleTalkButtonClick() } }

            flRemote.setOnClickListener { runIfDeviceOnline { toggleControlsVisibility() } }

            // 远端播放静音（横竖屏共用同一开关）
            ivSoundOpen.setOnClickListener { runIfDeviceOnline { toggleRemoteStreamSound() } }
            ivVideoTabSound.setOnClickListener { runIfDeviceOnline { toggleRemoteStreamSound() } }
            // Opens an overlay in landscape fullscreen and a bottom sheet in portrait; both edit
            // mRemotePlaybackVolume.
            ivDeviceVoice.setOnClickListener {
                runIfDeviceOnline {
                    if (mIsLandscapeFullscreen) toggleLandscapeDeviceVolumeOverlay()
                    else showDeviceVolumeBottomSheet()
                }
            }
            ivDeviceTabVoice.setOnClickListener {
                runIfDeviceOnline {
                    if (mIsLandscapeFullscreen) toggleLandscapeDeviceVolumeOverlay()
                    else showDeviceVolumeBottomSheet()
                }
            }

            btnStartQuality.setOnClickListener { runIfDeviceOnline { showVideoQualityBottomSheet() } }
            ivVideoTabQuality.setOnClickListener { runIfDeviceOnline { toggleLandscapeQualityOverlay() } }

            rlRefresh.setOnClickListener { requestMonitorWithNetworkCheck() }
        }
    }

    /**
     * Dragging changes the local playback volume at every step, while the WS message is sent once,
     * when the finger lifts. If the seek bar is not found, the scrim is left unwired too.
     */
    private fun setupLandscapeVolumeOverlay() {
        val overlay = mBinding.flLandscapeVolumeOverlay
        val seekBar = overlay.findViewById<SeekBar>(R.id.seek_volume) ?: return

        seekBar.progress = mRemotePlaybackVolume
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) applyRemotePlaybackVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                sendVolumeAdjustWs()
            }
        })

        mBinding.viewLandscapeVolumeScrim.setOnClickListener {
            dismissLandscapeDeviceVolumeOverlay()
        }
    }

    /** 竖屏底部设备音量 BottomSheet */
    internal fun showDeviceVolumeBottomSheet() {
        // The sheet starts at the current volume. It reports "volume_changed" while sliding and
        // "volume_committed" at the end, like the landscape seek bar. Results whose data is not an
        // Int are ignored.
        BottomSheetBuilder(DeviceVolumeBottomSheet.newInstance(mRemotePlaybackVolume))
            .theme(R.style.DeviceVolumeBottomSheetDialog)
            .expanded()
            .cancelable(true)
            .onResult { type, data ->
                val volume = data as? Int ?: return@onResult
                when (type) {
                    "volume_changed" -> applyRemotePlaybackVolume(volume)
                    "volume_committed" -> sendVolumeAdjustWs()
                    else -> Unit
                }
            }
            .show(childFragmentManager, "device_volume_bottom_sheet")
    }

    /** 横屏设备音量浮层 */
    internal fun toggleLandscapeDeviceVolumeOverlay() {
        if (mBinding.flLandscapeVolumeOverlay.visibility == View.VISIBLE) {
            dismissLandscapeDeviceVolumeOverlay()
        } else {
            showLandscapeDeviceVolumeOverlay()
        }
    }

    /**
     * The seek bar is refreshed before showing, because the portrait sheet may have changed the
     * volume in the meantime.
     */
    private fun showLandscapeDeviceVolumeOverlay() {
        mBinding.flLandscapeVolumeOverlay.findViewById<SeekBar>(R.id.seek_volume)?.progress =
            mRemotePlaybackVolume
        mBinding.flLandscapeVolumeOverlay.visibility = View.VISIBLE
    }

    internal fun dismissLandscapeDeviceVolumeOverlay() {
        mBinding.flLandscapeVolumeOverlay.visibility = View.GONE
    }

    private fun setupLandscapeQualityOverlay() {
        // Binds each landscape row to a quality constant. Each tap goes through runIfDeviceOnline
        // and applyVideoQuality, and the initial highlight is drawn at the end.
        with(mBinding.popupLandscapeQuality!!) {
            landscapeQualityOptions = listOf(
                LandscapeQualityOption(
                    root = itemAuto.root,
                    labelView = itemAuto.tvLabel,
                    checkView = itemAuto.ivCheck,
                    quality = VideoQuality.AUTO
                ),
                LandscapeQualityOption(
                    root = itemHd.root,
                    labelView = itemHd.tvLabel,
                    checkView = itemHd.ivCheck,
                    quality = VideoQuality.HD
                ),
                LandscapeQualityOption(
                    root = itemStandard.root,
                    labelView = itemStandard.tvLabel,
                    checkView = itemStandard.ivCheck,
                    quality = VideoQuality.SD
                )
            )

            landscapeQualityOptions.forEach { option ->
                option.labelView.text = VideoQuality.landscapeLabel(option.quality)
                option.root.setOnClickListener {
                    runIfDeviceOnline { applyVideoQuality(option.quality) }
                }
            }
        }

        mBinding.viewLandscapeQualityScrim.setOnClickListener {
            dismissLandscapeQualityOverlay()
        }

        updateLandscapeQualityUi()
    }

    /** 竖屏底部清晰度选择 BottomSheet */
    internal fun showVideoQualityBottomSheet() {
        // The sheet returns the chosen quality as an Int under "quality_selected"; other result
        // types are ignored.
        BottomSheetBuilder(VideoQualityBottomSheet.newInstance(mVideoQuality))
            .theme(R.style.VideoQualityBottomSheetDialog)
            .expanded()
            .cancelable(true)
            .onResult { type, data ->
                if (type == "quality_selected") {
                    (data as? Int)?.let { applyVideoQuality(it) }
                }
            }
            .show(childFragmentManager, "video_quality_bottom_sheet")
    }

    /** 横屏清晰度浮层 */
    internal fun toggleLandscapeQualityOverlay() {
        if (mBinding.flLandscapeQualityOverlay.visibility == View.VISIBLE) {
            dismissLandscapeQualityOverlay()
        } else {
            showLandscapeQualityOverlay()
        }
    }

    private fun showLandscapeQualityOverlay() {
        updateLandscapeQualityUi()
        mBinding.flLandscapeQualityOverlay.visibility = View.VISIBLE
    }

    internal fun dismissLandscapeQualityOverlay() {
        mBinding.flLandscapeQualityOverlay.visibility = View.GONE
    }

    /**
     * Only the row matching mVideoQuality gets white text and a visible check mark.
     */
    private fun updateLandscapeQualityUi() {
        val res = resources
        val selectedTextColor = Color.WHITE
        val unselectedTextColor =
            res.getColor(R.color.video_quality_landscape_unselected_text, null)

        landscapeQualityOptions.forEach { option ->
            val selected = option.quality == mVideoQuality
            option.labelView.setTextColor(
                if (selected) selectedTextColor else unselectedTextColor
            )
            option.checkView.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Local state and icons change first. A WS message follows only when
     * VideoQuality.toRemoteValue maps the choice to a value and a serial is known.
     */
    internal fun applyVideoQuality(quality: Int) {
        if (mVideoQuality == quality) return
        mVideoQuality = quality
        updateVideoQualityUi()
        VideoQuality.toRemoteValue(quality)?.let { remoteValue ->
            mDevSn?.let { WsManager.sendSetVideoQuality(it, remoteValue) }
        }
    }

    private fun updateVideoQualityUi() {
        val itemIcon = VideoQuality.iconRes(mVideoQuality)
        val tabIcon = VideoQuality.tabIconRes(mVideoQuality)
        mBinding.imgStartQuality.setImageResource(itemIcon)
        mBinding.ivVideoTabQuality.setImageResource(tabIcon)
        updateLandscapeQualityUi()
    }

    /** 仅本地播放音量，不发送 WS（拖动中与竖屏滑块回调） */
    private fun applyRemotePlaybackVolume(volume: Int) {
        // Clamped to 0..100, so 130 becomes 100. Without a bound remote user the value is only
        // stored, and setupRemoteVideo applies it when a user appears.
        mRemotePlaybackVolume = volume.coerceIn(0, 100)
        mRemoteUid?.let { uid ->
            mRtcEngine?.adjustUserPlaybackSignalVolume(uid, mRemotePlaybackVolume)
        }
    }

    private fun sendVolumeAdjustWs() {
        mDevSn?.let { WsManager.sendAdjustVolume(it, mRemotePlaybackVolume) }
    }

    /** 远端声音开关：muteAllRemoteAudioStreams，图标选中态表示静音 */
    internal fun toggleRemoteStreamSound() {
        // Flips the flag, applies it to the engine and updates the portrait and landscape icons,
        // which show as selected while muted.
        mIsRemoteStreamSoundEnabled = !mIsRemoteStreamSoundEnabled
        applyRemoteStreamSound()
        updateRemoteStreamSoundUi()
    }

    private fun applyRemoteStreamSound() {
        mRtcEngine?.muteAllRemoteAudioStreams(!mIsRemoteStreamSoundEnabled)
    }

    private fun updateRemoteStreamSoundUi() {
        val muted = !mIsRemoteStreamSoundEnabled
        mBinding.ivSoundOpen.isSelected = muted
        mBinding.ivVideoTabSound.isSelected = muted
    }

    /**
     * Landscape hides three separate panels; portrait hides one container.
     */
    private fun activeControlViews(): List<View> =
        if (mIsLandscapeFullscreen) {
            listOf(
                mBinding.llVideoTab,
                mBinding.rlVideoControl,
                mBinding.constrainPzt
            )
        } else {
            listOf(mBinding.rlVideoControlBg)
        }

    internal fun toggleControlsVisibility() {
        setControlsVisible(!mControlsVisible, animate = true)
    }

    /**
     * The non-animated path also clears the offset and alpha left by an earlier hide animation.
     */
    private fun setControlsVisible(visible: Boolean, animate: Boolean) {
        mControlsVisible = visible
        activeControlViews().forEach { view ->
            if (animate) {
                animateControl(view, visible)
            } else {
                view.translationX = 0f
                view.translationY = 0f
                view.alpha = 1f
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Any running animation is cancelled first, so rapid taps reverse from the current position.
     * The hidden offsets push each panel fully out of flView: the tab bar left by its right edge,
     * the gimbal panel right, others down. For example, a view whose top is 900 in a 1080-high
     * flView moves down 180 px. Hiding sets GONE only when the animation ends, and showing clears
     * that end action.
     */
    private fun animateControl(view: View, visible: Boolean) {
        view.animate().cancel()
        val (hiddenTranslateX, hiddenTranslateY) = when (view.id) {
            R.id.ll_video_tab -> -view.right.toFloat() to 0f
            R.id.constrain_pzt -> (mBinding.flView.width - view.left).toFloat() to 0f
            else -> 0f to (mBinding.flView.height - view.top).toFloat()
        }
        if (visible) {
            view.visibility = View.VISIBLE
            view.animate()
                .translationX(0f)
                .translationY(0f)
                .alpha(1f)
                .setDuration(CONTROLS_ANIM_DURATION)
                .withEndAction(null)
                .start()
        } else {
            view.animate()
                .translationX(hiddenTranslateX)
                .translationY(hiddenTranslateY)
                .alpha(0f)
                .setDuration(CONTROLS_ANIM_DURATION)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Created disabled and tied to the view lifecycle. Back therefore exits fullscreen only while
     * fullscreen is on and is handled normally otherwise.
     */
    private fun setupFullscreenBackPress() {
        fullscreenBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                exitLandscapeFullscreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            fullscreenBackCallback!!
        )
    }

    /**
     * The host is asked to lock landscape before the layout is rebuilt. When the host is not
     * VideoActivity, only the fragment layout changes.
     */
    internal fun enterLandscapeFullscreen() {
        if (mIsLandscapeFullscreen) return
        mIsLandscapeFullscreen = true
        fullscreenBackCallback?.isEnabled = true
        videoActivity()?.apply {
            lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setLandscapeFullscreen(true)
        }
        updateFullscreenUi(true)
    }

    internal fun exitLandscapeFullscreen() {
        if (!mIsLandscapeFullscreen) return
        mIsLandscapeFullscreen = false
        fullscreenBackCallback?.isEnabled = false
        videoActivity()?.apply {
            lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setLandscapeFullscreen(false)
        }
        updateFullscreenUi(false)
    }

    /**
     * Overlays are closed on return to portrait so they do not remain over the portrait layout.
     * Portrait uses a fixed 194 dp height, 16 dp side margins and corner radius, and a 6 dp top
     * margin. Fullscreen sets height 0 with weight 1, so flView fills its LinearLayout parent; the
     * cast requires that parent type.
     */
    private fun updateFullscreenUi(fullscreen: Boolean) {
        if (!fullscreen) {
            dismissLandscapeDeviceVolumeOverlay()
            dismissLandscapeQualityOverlay()
        }

        val horizontalMargin = if (fullscreen) 0 else ConvertUtils.dp2px(PORTRAIT_VIDEO_MARGIN_DP)
        val cornerRadius = if (fullscreen) 0f else ConvertUtils.dp2px(PORTRAIT_VIDEO_CORNER_RADIUS_DP).toFloat()

        if (fullscreen) {
            // Scrolls the content to the top so the video area starts at the screen edge.
            mBinding.svContent.scrollTo(0, 0)
        }

        mBinding.flView.apply {
            setCornerRadius(cornerRadius)
            (layoutParams as LinearLayout.LayoutParams).apply {
                height = if (fullscreen) 0 else ConvertUtils.dp2px(PORTRAIT_VIDEO_HEIGHT_DP)
                weight = if (fullscreen) 1f else 0f
                topMargin = if (fullscreen) 0 else ConvertUtils.dp2px(PORTRAIT_VIDEO_TOP_MARGIN_DP)
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
            }
            requestLayout()
        }

        mBinding.rlVideoControlBg.visibility = if (fullscreen) View.GONE else View.VISIBLE
        mBinding.llVideoTab.visibility = if (fullscreen) View.VISIBLE else View.GONE
        mBinding.rlVideoControl.visibility = if (fullscreen) View.VISIBLE else View.GONE
        mBinding.constrainPzt.visibility = if (fullscreen) View.VISIBLE else View.GONE
        mBinding.rlPortraitEnv.visibility = View.GONE

        mBinding.rlPortraitControls.visibility = if (fullscreen) View.GONE else View.VISIBLE

        // Controls of the new orientation start visible, without animation.
        setControlsVisible(visible = true, animate = false)
    }

    private fun videoActivity(): VideoActivity? = activity as? VideoActivity

    /**
     * Leaves fullscreen when the fragment is hidden, so portrait is restored before another screen
     * shows.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden && mIsLandscapeFullscreen) {
            exitLandscapeFullscreen()
        }
    }

    internal fun toggleRecording() {
        if (mIsRecording) {
            stopRecording(saveToGallery = true)
        } else {
            startRecording()
        }
    }

    /**
     * Needs an engine, a joined channel and a bound remote uid; each missing piece except the
     * engine is reported with a toast. State and UI change only after the recorder reports it
     * started, and the device is then told over WS, along with the current volume.
     */
    private fun startRecording() {
        val engine = mRtcEngine ?: return
        if (!mRtcJoined) {
            ToastUtils.show(requireContext(), "频道连接中")
            return
        }
        val uid = mRemoteUid
        if (uid == null) {
            ToastUtils.show(requireContext(), "视频连接中")
            return
        }

        val path = FileUtils.getVideoRecordPath(requireContext())
        val recorder = VideoFrameRecorder(engine, uid, path)
        if (!recorder.start()) {
            Log.e(TAG, "start recording failed path=$path")
            ToastUtils.show(requireContext(), "开始录像失败")
            return
        }

        mVideoFrameRecorder = recorder
        mRecordingPath = path
        mIsRecording = true
        updateRecordingUi(true)
        mDevSn?.let { WsManager.sendUserTakeVideo(it, mRemotePlaybackVolume) }
        Log.d(TAG, "start recording path=$path")
    }

    /**
     * With saveToGallery false, the recorder is cancelled, treated as stopped and nothing is
     * saved. State is cleared before the result is handled, so the UI resets even when stopping
     * failed. A failed stop deletes the partial file.
     */
    private fun stopRecording(saveToGallery: Boolean) {
        if (!mIsRecording) return
        val path = mRecordingPath
        val stopped = if (saveToGallery) {
            mVideoFrameRecorder?.stop() == true
        } else {
            mVideoFrameRecorder?.cancel()
            true
        }
        mVideoFrameRecorder = null
        mIsRecording = false
        mRecordingPath = null
        updateRecordingUi(false)

        if (!stopped) {
            Log.e(TAG, "stop recording failed path=$path")
            path?.let { FileUtils.deleteFile(it) }
            ToastUtils.show(requireContext(), "停止录像失败")
            return
        }

        if (!saveToGallery) return
        if (path.isNullOrEmpty()) return
        val file = File(path)
        // A missing or empty file after a successful stop is reported and not saved.
        if (!file.exists() || file.length() <= 0L) {
            ToastUtils.show(requireContext(), "录像文件生成失败")
            return
        }

        FileUtils.saveVideo(requireContext(), path)
        ToastUtils.show(requireContext(), "录像已保存到相册")
    }

    /**
     * Adds or removes the REC state on the status hint, refreshing the hint only when adding.
     */
    private fun updateRecordingUi(isRecording: Boolean) {
        mBinding.btnStartRecord.isSelected = isRecording
        mBinding.imgStartRecord.isSelected = isRecording
        mBinding.ivVideoTabRecord.isSelected = isRecording
        if (isRecording) {
            mBinding.tvVideoStatusHint.addState(MultiState.STATE_REC)
            mBinding.tvVideoStatusHint.updateViewStatus()
        } else {
            mBinding.tvVideoStatusHint.removeState(MultiState.STATE_REC)
        }
    }

    // ==================== RTC ====================

    private fun initRtc() {
        // Does nothing without credentials that carry an app id. The mAgoraInfo observer calls it
        // again once credentials arrive.
        val agora = mAgora ?: return
        val appId = agora.shengwang_appid
        if (appId.isNullOrBlank()) return

        try {
            // The loader is shown before the engine is created, so it covers both engine setup and
            // the join.
            showVideoLoading()
            val config = RtcEngineConfig().apply {
                mContext = requireContext().applicationContext
                mAppId = appId
                // Engine events go to rtcEventHandler, which posts them to the UI thread.
                mEventHandler = rtcEventHandler
                mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            }
            val engine = RtcEngine.create(config)
            mRtcEngine = engine
            // Video is enabled and the encoder is configured once, here: 384x448, H.264, with
            // frame rate and orientation mode from SettingPreferences. The encoder matters only
            // once a video call publishes the camera.
            engine.apply {
                enableVideo()
                setAudioProfile(6)
                setAudioScenario(3)
                adjustPlaybackSignalVolume(250)
                val handsetDimension = VideoEncoderConfiguration.VideoDimensions(384, 448)
                val sendConfig = VideoEncoderConfiguration(
                    handsetDimension,
                    SettingPreferences.getVideoFrameRate(),
                    0,
                    SettingPreferences.getOrientationMode()
                )
                sendConfig.codecType = VideoEncoderConfiguration.VIDEO_CODEC_TYPE.VIDEO_CODEC_H264
                setVideoEncoderConfiguration(sendConfig)
            }
            joinRtcChannel()
            Log.d(TAG, "Rtc 初始化成功")
        } catch (e: Exception) {
            Log.e(TAG, "Rtc 初始化失败: ${e.message}")
        }
    }

    private fun joinRtcChannel() {
        val engine = mRtcEngine ?: return
        // Skipped while paused, while already joined, and when the channel name is blank. The five
        // setParameters calls below run before every join.
        if (mPausedByBackground || mRtcJoined) return
        val channelName = mAgora?.shengwang_channel_name.orEmpty()
        if (channelName.isBlank()) return

        mLocalUid = mAgora?.shengwang_uid ?: 0
        val options = monitorChannelOptions()
        engine.setParameters("{\"che.audio.aiaec.working_mode\":2}")
        engine.setParameters("{\"che.audio.aec.linear_filter_type\":1}")
        engine.setParameters("{\"che.audio.aec.filter.length.ms\":500}")
        engine.setParameters("{\"che.audio.aec.aggressiveness\":2}")
        engine.setParameters("{\"che.audio.record_devbuf_duration_ms\":800}")
        // Set before joinChannel so postRtcUi lets onJoinChannelSuccess through; without it, the
        // success callback would be dropped and mRtcJoined would stay false.
        mAwaitingJoin = true
        engine.joinChannel(mAgora?.shengwang_token, channelName, mLocalUid, options)
        Log.d(TAG, "joinRtcChannel")
    }

    /**
     * Keeps the joined session alive with the token from the latest credentials. It does nothing
     * without a token or an engine.
     */
    private fun renewRtcToken() {
        val token = mAgora?.shengwang_token ?: return
        mRtcEngine?.renewToken(token)
        Log.d(TAG, "renewToken")
    }

    /**
     * A missing remaining_time counts as 0, which sends the talk button to an audio call.
     */
    private fun hasVideoQuota(): Boolean = (mAgora?.remaining_time ?: 0) > 0

    /**
     * The order decides the action. Not joined shows a toast; an answered call is ended; a pending
     * request is cancelled. Otherwise a video call starts when quota remains, and an audio call
     * when it does not.
     */
    internal fun handleTalkButtonClick() {
        when {
            !mRtcJoined -> ToastUtils.show(requireContext(), "频道连接中")
            mIsBroadcaster -> endActiveCall()
            mIsCalling -> cancelOutgoingCall()
            hasVideoQuota() -> startVideoCall()
            else -> startAudioCall()
        }
    }

    /**
     * The WS request and the state change run only after camera and microphone are granted.
     * mIsVideoCallPending records the request type for cancelOutgoingCall.
     */
    private fun startVideoCall() {
        ensureAudioVideoPermission {
            mDevSn?.let { WsManager.sendPhoneCall(it) }
            mIsVideoCallPending = true
            mIsCalling = true
            showCallWaitingHint()
            updateTalkUi(true)
        }
    }

    private fun startAudioCall() {
        ensureAudioPermission {
            mDevSn?.let { WsManager.sendVoiceCall(it) }
            mIsVideoCallPending = false
            mIsCalling = true
            showCallWaitingHint()
            updateTalkUi(true)
        }
    }

    /**
     * Sends the cancel message that matches the pending request type, then resets the local
     * request state even when no serial is set.
     */
    private fun cancelOutgoingCall() {
        mDevSn?.let { sn ->
            if (mIsVideoCallPending) {
                WsManager.sendCancelCall(sn)
            } else {
                WsManager.sendCancelVoiceCall(sn)
            }
        }
        endCallRequest()
    }

    /**
     * An audio call stays broadcasting until the device's end-voice event switches it; a video
     * call switches to monitor at once. Nothing happens without a serial.
     */
    private fun endActiveCall() {
        mDevSn?.let { sn ->
            if (mIsAudioTalk) {
                WsManager.sendEndVoiceCall(sn)
            } else {
                WsManager.sendEndCall(sn)
                switchToMonitorMode()
            }
        }
    }

    private fun showCallWaitingHint() {
        mBinding.tvPhoneStatus.visibility = View.VISIBLE
    }

    private fun hideCallWaitingHint() {
        mBinding.tvPhoneStatus.visibility = View.GONE
    }

    /**
     * Resets only the outgoing-request state. Broadcaster flags are left to switchToMonitorMode.
     */
    private fun endCallRequest() {
        mIsCalling = false
        mIsVideoCallPending = false
        hideCallWaitingHint()
        updateTalkUi(false)
    }

    private fun updateTalkUi(isTalking: Boolean) {
        mBinding.btnStartTalk.isSelected = isTalking
        mBinding.imgStartTalk.isSelected = isTalking
        mBinding.ivVideoTabTalk.isSelected = isTalking
    }

    /**
     * Called from the answered-video-call event once permissions are granted. Local capture and
     * preview start before the channel options switch to publishing camera and microphone, and the
     * TALK state is added to the status hint.
     */
    internal fun switchToBroadcaster() {
        val engine = mRtcEngine ?: return
        mIsBroadcaster = true
        mIsAudioTalk = false
        mIsCalling = false
        mIsVideoCallPending = false
        hideCallWaitingHint()

        engine.enableLocalVideo(true)
        setupLocalPreview()

        engine.muteLocalAudioStream(false)
        engine.muteLocalVideoStream(false)
        engine.updateChannelMediaOptions(videoTalkChannelOptions())

        mBinding.tvVideoStatusHint.addState(MultiState.STATE_TALK)
        mBinding.tvVideoStatusHint.updateViewStatus()
        updateTalkUi(true)
        Log.d(TAG, "切换主播成功")
    }

    /**
     * On an audio-only answer, the local preview is removed and local video muted, and the options
     * publish the microphone. publishCameraTrack is not set in audioTalkChannelOptions.
     */
    internal fun switchToAudioBroadcaster() {
        val engine = mRtcEngine ?: return
        mIsAudioTalk = true
        mIsBroadcaster = true
        mIsCalling = false
        mIsVideoCallPending = false
        hideCallWaitingHint()

        removeLocalPreview()

        engine.muteLocalVideoStream(true)
        engine.muteLocalAudioStream(false)
        engine.updateChannelMediaOptions(audioTalkChannelOptions())

        updateTalkUi(false)
        Log.d(TAG, "切换纯音频主播成功")
    }

    /**
     * Resets every call flag and the talk UI. If an engine exists, the channel returns to
     * subscribe-only options and local audio and video stop. The status hint is refreshed only
     * while other states, such as REC, remain.
     */
    private fun switchToMonitorMode() {
        mIsBroadcaster = false
        mIsAudioTalk = false
        mIsCalling = false
        mIsVideoCallPending = false
        hideCallWaitingHint()

        mBinding.tvVideoStatusHint.removeState(MultiState.STATE_TALK)
        if (mBinding.tvVideoStatusHint.getCurrentStates().isNotEmpty()) {
            mBinding.tvVideoStatusHint.updateViewStatus()
        }

        updateTalkUi(false)
        mRtcEngine?.let { engine ->
            engine.updateChannelMediaOptions(monitorChannelOptions())
            engine.muteLocalAudioStream(true)
            engine.muteLocalVideoStream(true)
            engine.setupLocalVideo(VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, 0))
            engine.stopPreview()
            engine.enableVideo()
            engine.enableLocalVideo(false)
            engine.muteLocalVideoStream(true)
        }
        removeLocalPreview()
        Log.d(TAG, "切换监控模式成功")
    }

    /**
     * Monitoring joins with the broadcaster role but publishes neither microphone nor camera, so
     * only the device's streams are received. The talk modes later change just the publish flags,
     * through updateChannelMediaOptions.
     */
    private fun monitorChannelOptions(): ChannelMediaOptions = ChannelMediaOptions().apply {
        clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        autoSubscribeAudio = true
        autoSubscribeVideo = true
        publishMicrophoneTrack = false
        publishCameraTrack = false
    }

    private fun videoTalkChannelOptions(): ChannelMediaOptions = ChannelMediaOptions().apply {
        clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        autoSubscribeAudio = true
        autoSubscribeVideo = true
        publishCameraTrack = true
        publishMicrophoneTrack = true
    }

    private fun audioTalkChannelOptions(): ChannelMediaOptions = ChannelMediaOptions().apply {
        clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        autoSubscribeAudio = true
        autoSubscribeVideo = true
        publishMicrophoneTrack = true
    }

    /**
     * The local view is built once per call. removeLocalPreview clears the reference, so the next
     * call builds a new one.
     */
    private fun setupLocalPreview() {
        val engine = mRtcEngine ?: return
        if (mLocalTextureView != null) return

        mLocalTextureView = TextureView(requireContext()).also { textureView ->
            mBinding.flLocal.removeAllViews()
            mBinding.flLocal.addView(textureView, FrameLayout.LayoutParams(-1, -1))
            engine.setupLocalVideo(VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, 0))
            engine.startPreview()
        }
        mBinding.flLocal.visibility = View.VISIBLE
    }

    private fun removeLocalPreview() {
        mBinding.flLocal.removeAllViews()
        mBinding.flLocal.visibility = View.GONE
        mLocalTextureView = null
    }

    /**
     * After a video call ends, asks the device to push the monitor stream again. It is skipped
     * while paused or while an earlier request is unanswered.
     */
    private fun resumeMonitorStream() {
        val sn = mDevSn ?: return
        if (mPausedByBackground || mResumeMonitorPending) return
        mResumeMonitorPending = true
        showVideoLoading()
        Log.d(TAG, "resumeMonitorStream")
        mViewModel.monitor(sn, 1)
    }

    // ==================== 远端视频 ====================

    internal fun setupRemoteVideo(uid: Int) {
        val engine = mRtcEngine ?: return
        // Repeated events for the same uid (join, decoding state, first frame) keep the existing
        // view. A different uid replaces the view in flRemote.
        if (mRemoteUid != null && mRemoteUid == uid && mRemoteTextureView != null) return

        mRemoteUid = uid
        mRemoteTextureView = TextureView(requireContext()).also { textureView ->
            mBinding.flRemote.removeAllViews()
            mBinding.flRemote.addView(textureView, FrameLayout.LayoutParams(-1, -1))
            engine.setupRemoteVideo(VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, uid))
        }
        // Per-user volume and the global mute are reapplied, so a newly bound user gets the
        // current settings.
        applyRemotePlaybackVolume(mRemotePlaybackVolume)
        applyRemoteStreamSound()
        Log.d(TAG, "setupRemoteVideo uid=$uid")
    }

    /** 16:9 居中裁剪区域，未超出比例时返回 null（满屏展示） */
    private fun cropRectForHdAspect(width: Int, height: Int): Rect? {
        if (width <= 0 || height <= 0) return null
        // The target height is width × 9 / 16 in integer math. For 1280x960 the target is 720 and
        // cropTop is 120, giving the rect (0,120,1280,840). A 1280x720 or wider frame returns
        // null.
        val targetHeight = width * HD_ASPECT_H / HD_ASPECT_W
        if (height <= targetHeight) return null

        val cropTop = (height - targetHeight) / 2
        return Rect(0, cropTop, width, cropTop + targetHeight)
    }

    internal fun applyRemoteVideoAspectCrop(uid: Int, width: Int, height: Int) {
        val engine = mRtcEngine ?: return
        val textureView = mRemoteTextureView ?: return
        // Other uids, invalid sizes and a size already applied are ignored. The size is stored
        // before reconfiguring, so a first-frame event and a size-change event with the same size
        // apply it once. The canvas is registered again with the same view plus the crop
        // rectangle.
        if (mRemoteUid == null || uid != mRemoteUid || width <= 0 || height <= 0) return
        if (width == mRemoteVideoWidth && height == mRemoteVideoHeight) return

        mRemoteVideoWidth = width
        mRemoteVideoHeight = height
        val cropRect = cropRectForHdAspect(width, height)
        engine.setupRemoteVideo(
            VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, uid).apply {
                rect = cropRect
            }
        )
        Log.d(TAG, "applyRemoteVideoAspectCrop ${width}x${height} crop=$cropRect")
    }

    internal fun removeRemoteVideo() {
        // The engine canvas for the old uid is detached before the uid is dropped. The stored size
        // is reset, so the next user's first frame applies its crop again.
        mRemoteUid?.let { mRtcEngine?.setupRemoteVideo(VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, it)) }
        mBinding.flRemote.removeAllViews()
        mRemoteTextureView = null
        mRemoteUid = null
        mRemoteVideoWidth = 0
        mRemoteVideoHeight = 0
    }

    // ==================== 权限 ====================

    private fun ensurePermissions(
        permissions: Array<String>,
        deniedMessage: String,
        permanentlyDeniedMessage: String,
        onGranted: () -> Unit
    ) {
        val requester = permissionRequester
        val ctx = requireContext()
        // Already granted permissions run onGranted at once. Otherwise it runs only on a Granted
        // result, and a denial shows one of the two messages instead.
        if (requester.hasPermissions(ctx, *permissions)) {
            onGranted()
            return
        }
        requester.request(*permissions) { granted ->
            if (granted == PermissionResult.Granted) {
                onGranted()
                return@request
            }
            // 不再显示权限说明时视为永久拒绝
            val permanentlyDenied = permissions.any { !shouldShowRequestPermissionRationale(it) }
            ToastUtils.show(
                requireContext(),
                if (permanentlyDenied) permanentlyDeniedMessage else deniedMessage
            )
        }
    }

    private fun ensureAudioPermission(onGranted: () -> Unit) = ensurePermissions(
        arrayOf(Manifest.permission.RECORD_AUDIO),
        deniedMessage = "请授予麦克风权限",
        permanentlyDeniedMessage = "请前往系统设置开启麦克风权限",
        onGranted = onGranted
    )

    /**
     * Starting and answering video calls needs both camera and microphone.
     */
    private fun ensureAudioVideoPermission(onGranted: () -> Unit) = ensurePermissions(
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        deniedMessage = "请授予相机与麦克风权限",
        permanentlyDeniedMessage = "请前往系统设置开启权限",
        onGranted = onGranted
    )

    // ==================== WebSocket 回调 ====================

    private val wsCallback = object : WsCallback {
        // Connection-level events are ignored here.
        override fun onConnected() {}
        override fun onDisconnected(code: Int, reason: String) {}
        override fun onConnectionFailure(throwable: Throwable) {}

        override fun onRobotCallAnswered(eventId: String, deviceSn: String, shengwangUid: Int) {
            // Each handler first compares the serial, then posts to the view so UI work runs on
            // the main thread and is dropped when the view is gone, then ignores the event while
            // paused. An answered video call switches to broadcasting only after permissions are
            // granted.
            if (deviceSn != mDevSn) return
            view?.post {
                if (mPausedByBackground) return@post
                ensureAudioVideoPermission { switchToBroadcaster() }
            }
        }

        override fun onRobotEndCall(eventId: String, deviceSn: String) {
            // Ends the call locally. If a call was live, the device is asked to push the monitor
            // stream again. Rejections reuse this path, so they show the same end-of-call toast.
            if (deviceSn != mDevSn) return
            view?.post {
                if (mPausedByBackground) return@post
                val wasBroadcasting = mIsBroadcaster
                switchToMonitorMode()
                if (wasBroadcasting) resumeMonitorStream()
                ToastUtils.show(
                    requireContext(),
                    "视频通话结束\n已返回至看护模式",
                    R.mipmap.ic_send_phone_call
                )
            }
        }

        override fun onRobotRejectCall(eventId: String, deviceSn: String) = onRobotEndCall(eventId, deviceSn)

        override fun onRobotVoiceCallAnswered(eventId: String, deviceSn: String, shengwangUid: Int) {
            if (deviceSn != mDevSn) return
            view?.post {
                if (mPausedByBackground) return@post
                ensureAudioPermission { switchToAudioBroadcaster() }
            }
        }

        override fun onRobotEndVoiceCall(eventId: String, deviceSn: String) {
            // Unlike the video end path, this one does not request the monitor stream again.
            if (deviceSn != mDevSn) return
            view?.post {
                if (mPausedByBackground) return@post
                switchToMonitorMode()
            }
        }

        override fun onRobotRejectVoiceCall(eventId: String, deviceSn: String) = onRobotEndVoiceCall(eventId, deviceSn)

        override fun onRobotCallBusy(eventId: String, deviceSn: String) {
            // A busy device only resets the outgoing-request state.
            if (deviceSn != mDevSn) return
            view?.post {
                if (mPausedByBackground) return@post
                endCallRequest()
                ToastUtils.show(requireContext(), "设备忙线")
            }
        }

        override fun onError(eventId: String, errorCode: Int) {}
    }

    /**
     * Registered in initFragmentView and removed in onDestroyView, so events reach this fragment
     * only while its view exists.
     */
    private fun registerWsCallback() = WsManager.addCallback(wsCallback)

    private fun unregisterWsCallback() = WsManager.removeCallback(wsCallback)

    // ==================== RTC 事件回调 ====================

    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // Engine callbacks arrive off the main thread and go through postRtcUi. Join success
            // passes that gate because joinRtcChannel set mAwaitingJoin.
            postRtcUi {
                mAwaitingJoin = false
                mRtcJoined = true
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Log.d(TAG, "onUserJoined uid=$uid")
            postRtcUi { setupRemoteVideo(uid) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Log.d(TAG, "onUserOffline uid=$uid reason=$reason")
            // When the remote user leaves, its view is unbound and the loader is shown until a new
            // user or frame arrives.
            postRtcUi {
                removeRemoteVideo()
                showVideoLoading()
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            Log.d(TAG, "remote video state uid=$uid state=$state reason=$reason")
            postRtcUi {
                when (state) {
                    // 2：解码中，远端画面可渲染
                    2 -> {
                        setupRemoteVideo(uid)
                        hideVideoLoading()
                    }
                    // 0：停止，4：失败
                    0, 4 -> showVideoLoading()
                    else -> Unit
                }
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            // The first frame binds the view if earlier events did not, applies the crop for its
            // size and ends loading.
            postRtcUi {
                setupRemoteVideo(uid)
                applyRemoteVideoAspectCrop(uid, width, height)
                hideVideoLoading()
            }
        }

        override fun onVideoSizeChanged(
            sourceType: Constants.VideoSourceType?,
            uid: Int,
            width: Int,
            height: Int,
            rotation: Int
        ) {
            // Only remote sizes are handled; local source size changes are ignored.
            if (sourceType != Constants.VideoSourceType.VIDEO_SOURCE_REMOTE) return
            postRtcUi { applyRemoteVideoAspectCrop(uid, width, height) }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            // Starts a credentials refresh. The mAgoraInfo observer then renews the token, because
            // the channel is joined.
            postRtcUi { mDevSn?.let { mViewModel.syncAgoraInfo(it) } }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Log.d(TAG, "connection state=$state reason=$reason")
        }

        override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
            // A successful snapshot is passed to the parent as a fragment result and also
            // uploaded; failures are only logged.
            postRtcUi {
                if (errCode == 0 && filePath != null) {
                    notifyCapture(filePath)
                    uploadCaptureToAlbum(filePath)
                } else {
                    Log.e(TAG, "snapshot failed err=$errCode")
                }
            }
        }

        override fun onError(err: Int) {
            Log.e(TAG, "Agora Error=$err ${RtcEngine.getErrorDescription(err)}")
        }
    }

    /**
     * Runs block on the main thread unless paused, or unless the channel is neither joined nor
     * joining. This discards callbacks from a channel that was just left. With no view, the event
     * is lost.
     */
    private fun postRtcUi(block: () -> Unit) = view?.post {
        if (mPausedByBackground) return@post
        if (!mRtcJoined && !mAwaitingJoin) return@post
        block()
    }

    // ==================== 截图 / 详情通知 ====================

    internal fun uploadCaptureToAlbum(path: String) {
        // Falls back to baby id 0 when no current baby is set. The capture time is taken at this
        // call, not from the snapshot.
        val baby = QiNuoApplication.instance.curBaby
        mViewModel.uploadCaptureToAlbum(
            baby?.id ?: 0,
            path,
            System.currentTimeMillis()
        )
    }

    internal fun notifyCapture(path: String) {
        // Delivers the path to listeners on the parent fragment manager under the "video_capture"
        // key.
        parentFragmentManager.setFragmentResult(
            "video_capture",
            Bundle().apply { putString("capture_path", path) }
        )
    }

    // ==================== 云台控制 ====================

    private fun sendGimbalControl(direction: Int) {
        // A short tap sends one step of GIMBAL_ANGLE. The start and stop pair below drive
        // continuous motion during a long press.
        val sn = mDevSn ?: return
        WsManager.sendGimbalControl(sn, direction, GIMBAL_ANGLE)
    }

    private fun sendGimbalControlStart(direction: Int) {
        val sn = mDevSn ?: return
        WsManager.sendGimbalControlStart(sn, direction)
    }

    private fun sendGimbalControlStop(direction: Int) {
        val sn = mDevSn ?: return
        WsManager.sendGimbalControlStop(sn, direction)
    }

    /**
     * Directions 1 to 4 pair with the up, down, left and right icons. Portrait buttons also swap
     * the centre control image while pressed; landscape buttons send the same commands without
     * that feedback.
     */
    private fun setupGimbalControls() {
        class GimbalButtonConfig(
            val portraitButton: View,
            val landscapeButton: View,
            val pressedIcon: Int,
            val direction: Int
        )

        val defaultGimbalIcon = R.mipmap.ic_cloud_control
        listOf(
            GimbalButtonConfig(mBinding.btnPztUp, mBinding.rlPztUp, R.mipmap.ic_cloud_control_up, 1),
            GimbalButtonConfig(mBinding.btnPztDown, mBinding.rlPztDown, R.mipmap.ic_cloud_control_down, 2),
            GimbalButtonConfig(mBinding.btnPztLeft, mBinding.rlPztLeft, R.mipmap.ic_cloud_control_left, 3),
            GimbalButtonConfig(mBinding.btnPztRight, mBinding.rlPztRight, R.mipmap.ic_cloud_control_right, 4)
        ).forEach { cfg ->
            val onPressDown = { mBinding.imgCloudControl.setImageResource(cfg.pressedIcon) }
            val onPressUp = { mBinding.imgCloudControl.setImageResource(defaultGimbalIcon) }
            setupGimbalTouch(cfg.portraitButton, cfg.direction, onPressDown, onPressUp)
            setupGimbalTouch(cfg.landscapeButton, cfg.direction)
        }
    }

    private fun setupGimbalTouch(
        button: View,
        direction: Int,
        onPressDown: (() -> Unit)? = null,
        onPressUp: (() -> Unit)? = null
    ) {
        // Press state lives in these locals, one set per button, captured by its listener.
        var longPressRunnable: Runnable? = null
        var isLongPressing = false
        val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

        button.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // On DOWN, the parent is asked not to intercept, so a scroll cannot steal the
                // press. The long-press start is then scheduled after the system long-press
                // timeout.
                MotionEvent.ACTION_DOWN -> {
                    if (mIsDeviceOffline) {
                        ToastUtils.show(requireContext(), DEVICE_OFFLINE_TOAST)
                        return@setOnTouchListener true
                    }
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                    isLongPressing = false
                    onPressDown?.invoke()
                    longPressRunnable = Runnable {
                        isLongPressing = true
                        sendGimbalControlStart(direction)
                    }
                    v.postDelayed(longPressRunnable!!, longPressTimeout)
                    true
                }
                // On UP or CANCEL, the pending start is removed. A long press that began sends
                // stop; a short press sends a single step only on UP, so a cancelled short press
                // sends nothing.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressRunnable?.let { v.removeCallbacks(it) }
                    longPressRunnable = null
                    when {
                        isLongPressing -> sendGimbalControlStop(direction)
                        event.actionMasked == MotionEvent.ACTION_UP -> sendGimbalControl(direction)
                        else -> Unit
                    }
                    isLongPressing = false
                    onPressUp?.invoke()
                    true
                }
                else -> false
            }
        }
    }

    // ==================== 生命周期 ====================

    private fun destroyRtc() {
        // Discards any recording without saving, then leaves the channel and stops the preview
        // before destroying the engine. The reference is cleared even if a step throws.
        try {
            hideVideoLoading()
            stopRecording(saveToGallery = false)
            mRtcJoined = false
            mAwaitingJoin = false
            mRtcEngine?.leaveChannel()
            mRtcEngine?.stopPreview()
            RtcEngine.destroy()
        } catch (e: Exception) {
            Log.e(TAG, "destroyRtc error=${e.message}")
        }
        mRtcEngine = null
    }

    /**
     * The orientation lock is released to UNSPECIFIED rather than forced to portrait. The WS
     * callback is removed and the engine destroyed before super tears the view down.
     */
    override fun onDestroyView() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appBackgroundObserver)
        if (mIsLandscapeFullscreen) {
            videoActivity()?.apply {
                lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                setLandscapeFullscreen(false)
            }
            mIsLandscapeFullscreen = false
        }
        unregisterWsCallback()
        destroyRtc()
        super.onDestroyView()
    }

    /**
     * One row of the landscape quality popup, with the quality constant it selects.
     */
    internal data class LandscapeQualityOption(
        val root: RelativeLayout,
        val labelView: TextView,
        val checkView: ImageView,
        val quality: Int
    )

    companion object {
        private const val TAG = "VideoFragment"
        /**
         * Step size sent with each single-tap gimbal command.
         */
        private const val GIMBAL_ANGLE = 5

        private const val ARG_DEV_SN = "devSN"
        private const val ARG_AGORA_INFO = "agoraInfo"
        private const val CONTROLS_ANIM_DURATION = 250L
        /**
         * Target aspect used by cropRectForHdAspect.
         */
        private const val HD_ASPECT_W = 16
        private const val HD_ASPECT_H = 9
        private const val DEVICE_OFFLINE_TOAST = "设备不在线"
        private const val PORTRAIT_VIDEO_HEIGHT_DP = 194f
        private const val PORTRAIT_VIDEO_CORNER_RADIUS_DP = 16f
        private const val PORTRAIT_VIDEO_MARGIN_DP = 16f
        private const val PORTRAIT_VIDEO_TOP_MARGIN_DP = 6f

        /**
         * Either argument may be null. A null serial disables WS commands and monitor requests,
         * and null credentials delay engine creation until syncAgoraInfo returns.
         */
        fun newInstance(devSn: String?, agoraInfo: AgoraInfo?) = VideoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DEV_SN, devSn)
                putParcelable(ARG_AGORA_INFO, agoraInfo)
            }
        }
    }
}
