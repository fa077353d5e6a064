/*
 * Runs the main chat screen. It first checks for an app update, then loads the baby list to choose
 * between the device content area and the bind-device entry, and streams agent replies into a
 * RecyclerView. Typed text, voice text, picked images and suggestion events all end in
 * sendUserMessage. That method settles any running stream, appends a user bubble and an empty
 * thinking agent bubble that share one round id, then calls chatSend, and later aiText emissions
 * fill that last agent bubble. Scroll-following state (userScrolledAway,
 * suppressArrowUntilBottomScroll, the throttle fields) is shared by the scroll listener, keyboard
 * inset handling and stream auto-scroll. A non-null forceUpdateInfo blocks every baby-list reload
 * and drives a DownloadManager polling loop that ends in installing the APK.
 */
package com.brisalor.robot.ui.chat.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.android.api.JPushInterface

import com.bumptech.glide.Glide
import com.cyrero.framework.dialog.BottomSheetBuilder
import com.brisalor.robot.BuildConfig
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityChatBinding
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.entity.ChatAttachment
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.PushCardParams
import com.brisalor.robot.entity.SoothingMusicSheetEvent
import com.brisalor.robot.entity.SuggestEvent
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.BindBabyInfoActivity
import com.brisalor.robot.ui.add.activity.ScanConnectActivity
import com.brisalor.robot.ui.chat.ChatHistoryHelper
import com.brisalor.robot.ui.chat.ChatPushMessageHelper
import com.brisalor.robot.ui.chat.ChatPushPayload
import com.brisalor.robot.ui.chat.ChatTimeSeparatorRules
import com.brisalor.robot.ui.chat.ChatVoiceInputHelper
import com.brisalor.robot.ui.chat.adapter.ChatMultiAdapter
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.ui.chat.toChatAttachment
import com.brisalor.robot.ui.home.activity.BabyDiaryActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import com.brisalor.robot.ui.mine.activity.MineActivity
import com.brisalor.robot.utils.ActivityUtils
import com.brisalor.robot.utils.ApkDownloader
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.KeyboardManager
import com.brisalor.robot.utils.PermissionFactory
import com.brisalor.robot.utils.PermissionRequester
import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.utils.SpUtils
import com.brisalor.robot.utils.dialog.CenterDialog
import com.brisalor.robot.utils.dialog.CommonBottomSheet
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.utils.dialog.MemberInviteDialog
import com.brisalor.robot.utils.dp
import com.brisalor.robot.utils.upload.mimeTypeFromFileName
import com.brisalor.robot.utils.upload.resolveDisplayName
import com.brisalor.robot.view.MusicSelectBottomSheet
import com.brisalor.robot.view.SpaceItemDecoration
import com.brisalor.robot.view.ToastUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 自由聊天页面。
 */
class ChatHomeActivity : BaseActivity<ActivityChatBinding, ChatViewModel>() {
    /**
     * Keys for intent extras, the debug log tag, timing limits and the dp gaps used by the bottom
     * layout code.
     */
    companion object {
        const val EXTRA_DEVICE_SN = "extra_device_sn"
        const val EXTRA_KNOWLEDGE_PUSH_CONTENT = "extra_knowledge_push_content"

        /**
         * Used only by logAgentStream and observeAgentStreamLogs, and both return early unless
         * BuildConfig.DEBUG is set.
         */
        private const val TAG_AGENT_STREAM = "ChatHomeAgent"

        /**
         * Minimum milliseconds between two stream-driven scrolls. Inside this window at most one
         * delayed scroll is queued; see throttleAutoScroll.
         */
        private const val AUTO_SCROLL_THROTTLE = 80L
        /**
         * Gap between the bottom area and the input bar while the bind-device entry is visible;
         * read by currentGlideInputGapPx.
         */
        private const val BIND_DEV_INPUT_GAP_DP = 5
        /**
         * Gap between the bottom area and the input bar while the device content area is visible,
         * and the fallback when the binding is gone.
         */
        private const val GLIDE_INPUT_GAP_DP = 10
        /**
         * Bottom padding of the input bar while the keyboard is hidden. With the keyboard up the
         * padding drops to 0.
         */
        private const val INPUT_BAR_BOTTOM_GAP_DP = 8

        /**
         * MIME filter handed to the OpenDocument picker when a suggestion event asks for a file.
         * The wildcard also lets other image types through.
         */
        private val SUGGEST_FILE_MIME_TYPES = arrayOf(
            "application/pdf",
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/*",
        )

    }

    /**
     * Assigned in onCreate before super.onCreate runs, and later handed to the voice helper and
     * used by the camera and video permission flows.
     */
    private lateinit var permissionRequester: PermissionRequester
    /**
     * Created in setupRecyclerView. That must run before initChatHelpers, which passes this
     * instance to ChatHistoryHelper.
     */
    internal lateinit var adapter: ChatMultiAdapter
    private lateinit var voiceInput: ChatVoiceInputHelper
    private lateinit var historyHelper: ChatHistoryHelper
    internal lateinit var pushHelper: ChatPushMessageHelper
    /**
     * Device serial of the first baby in the list. Null or empty means there is no device, which
     * shows the bind entry instead of the content area. It is also passed to VideoActivity and
     * MineActivity.
     */
    var mDevId: String? = null
    /**
     * APK uri kept while the user visits the unknown-sources settings page, so
     * installPermissionLauncher can retry the install on return.
     */
    private var pendingInstallUri: Uri? = null
    /**
     * The suggestion event that opened the file picker. It is cleared when the picker is cancelled
     * and consumed by onSuggestFilePicked.
     */
    private var pendingSuggestFileEvent: SuggestEvent? = null
    /**
     * Time of the last immediate stream scroll. The delayed scroll path does not update it.
     */
    private var lastAutoScrollTime = 0L

    /**
     * True while a delayed auto-scroll is queued, so further text chunks inside the same window do
     * not queue another one.
     */
    private var pendingAutoScroll = false
    /**
     * The queued delayed scroll. It is cancelled when the user starts dragging, so a pending jump
     * cannot fight the finger.
     */
    internal var autoScrollJob: Job? = null

    /**
     * Set once the user leaves the bottom; while true, streamed text and follow logic do not move
     * the list. Cleared by scrollToBottom, by reaching the end, and by the arrow button.
     */
    internal var userScrolledAway = false
    /**
     * True from the moment a thinking agent bubble is added until the stream is settled.
     * pushHelper reads it through a lambda, so it always sees the live value.
     */
    internal var isStreamingOutput = false

    /**
     * Cached arrow state, so setArrowVisible only touches the view when the value really changes.
     */
    private var isArrowCurrentlyVisible = false

    // 软键盘弹出时输入区与底部区域固定在屏幕底部
    private var isGlidePinnedToBottom = false

    /**
     * Logical banner state. It lets showThinkingBanner skip replaying the entry animation and lets
     * hideThinkingBanner skip when the banner is already hidden. It is cleared at the start of the
     * fade, not at its end.
     */
    private var isThinkingBannerVisible = false

    /**
     * Uploaded attachment ready to send. It stays null while an upload is running, so a
     * half-uploaded image cannot be sent.
     */
    private var pendingAttachment: ChatAttachment? = null
    /**
     * Local uri of the picked image. Upload callbacks compare against it to drop results for an
     * image that was since replaced or removed. It is also shown as the local preview in the user
     * bubble.
     */
    private var pendingAttachmentUri: Uri? = null
    /**
     * While true, sending any message and starting a suggested-file pick are refused with a toast.
     */
    private var isUploadingAttachment = false
    /**
     * The result code is ignored. On any return from settings the install is retried, and
     * installApk re-checks the permission and shows its dialog again if the permission is still
     * missing.
     */
    private val installPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Does nothing if no install was pending.
        pendingInstallUri?.let { installApk(it) }
    }
    /**
     * After a successful bind the baby list is reloaded. A pending forced update suppresses the
     * reload.
     */
    private val bindBabyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && forceUpdateInfo == null) {
            mViewModel.getBabyList()
        }
    }
    /**
     * The dialog currently shown for a forced update. Its dismiss listener clears this reference
     * only if it still points at the same dialog.
     */
    private var forceUpdateDialog: CenterDialog? = null
    /**
     * Non-null means a forced update is required. Every path that would load baby data checks it
     * first.
     */
    private var forceUpdateInfo: AppInfo? = null
    /**
     * The running DownloadManager poll. It is cancelled in onPause and onDestroy and restarted
     * from onResume through recoverForceUpdateIfNeeded.
     */
    private var downloadPollJob: Job? = null
    /**
     * Last message that counts for time separators. Kept in step by the history helper,
     * addDisplayedChatMessage, stream settling and answer refresh.
     */
    private var lastDisplayedChatMessage: ChatMessage? = null
    /**
     * Tracked so a second invite does not stack a dialog and so the dialog can be dismissed in
     * onDestroy.
     */
    private var memberInviteDialog: MemberInviteDialog? = null

    /**
     * A cancelled pick clears the pending event, so a later pick cannot reuse a stale event.
     */
    private val suggestFilePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri: Uri? ->
        if (uri == null) {
            pendingSuggestFileEvent = null
            return@registerForActivityResult
        }
        onSuggestFilePicked(uri)
    }

    /**
     * Image-only system picker for the input bar. Cancelling leaves any existing pending
     * attachment untouched.
     */
    private val inputGalleryPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        onInputImagePicked(uri)
    }

    override fun getLayoutId(): Int = R.layout.activity_chat

    /**
     * Immersive mode is enabled before super.onCreate so it is in place before BaseActivity sets
     * up the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        permissionRequester = PermissionRequester.with(this)
        ImmersiveHelper.enableImmersive(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters: setupRecyclerView creates the adapter that initChatHelpers needs, and
     * initChatHelpers creates voiceInput, which setupInput reads through
     * updateTextInputActionVisibility. The update check runs last, because its result decides
     * whether home data loads at all.
     */
    override fun onCreateData(bundle: Bundle?) {
        setupInsets()
        setupRecyclerView()
        initChatHelpers()
        setupInput()
        observeViewModel()
        observeInfo()
        observeMemberInvite()
        mBinding?.networkEmpty?.btnNetworkRefresh?.setOnClickListener {
            onNetworkRefreshClick()
        }
        checkAppUpdateFirst()
        // Posted so the push intent is handled after onCreateData returns and the views are
        // attached.
        mBinding?.root?.post { pushHelper.handlePushIntent(intent) }
    }

    /**
     * If messages are already shown, only a toast appears. On an empty list the full-screen
     * network placeholder is shown instead.
     */
    override fun onNetworkLost() {
        if (adapter.itemCount > 0) {
            showToast(getString(R.string.network_error_toast))
        } else {
            mBinding?.networkEmptyHost?.visibility = View.VISIBLE
        }
    }

    /**
     * Delegates to the same path as the refresh button, without the online check.
     */
    override fun onNetworkRestored() {
        refreshAfterNetwork()
    }

    /**
     * Checks online status again first, so the placeholder is not hidden while the device is still
     * offline.
     */
    private fun onNetworkRefreshClick() {
        if (!NetworkMonitor.online.value) {
            showToast(getString(R.string.network_error_toast))
            return
        }
        refreshAfterNetwork()
    }

    /**
     * The placeholder is hidden even during a forced update. Only the data reloads are skipped.
     * The first history page is retried only when nothing is displayed.
     */
    private fun refreshAfterNetwork() {
        hideNetworkEmpty()
        if (forceUpdateInfo != null) return
        mViewModel.getBabyList()
        if (adapter.itemCount == 0) {
            historyHelper.retryFirstPageIfEmpty()
        }
    }

    private fun hideNetworkEmpty() {
        mBinding?.networkEmptyHost?.visibility = View.GONE
    }

    // ==================== 生命周期 ====================

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the getIntent call in onResume sees the new push instead
        // of the old one.
        setIntent(intent)
        if (forceUpdateInfo == null) mViewModel.prepareBabyList()
        pushHelper.handlePushIntent(intent)
    }

    /**
     * With no logged-in user the screen goes to the login page and finishes. The early return
     * keeps the helpers from running for a screen that is closing.
     */
    override fun onResume() {
        super.onResume()
        val user = HYUserManager.getUser()
        if (user?.user == null) {
            startActivity(Intent(this, OneKeyActivity::class.java))
            finish()
            return
        }
        // Rebuilds the forced-update state after a pause, because onPause stops polling.
        if (forceUpdateInfo != null) {
            recoverForceUpdateIfNeeded()
        }
        // Baby data is refreshed on resume only after the update check has started home loading
        // and found no forced update.
        if (homeDataStarted && forceUpdateInfo == null) {
            mViewModel.getBabyList()
        }
        maybeRequestNotificationPermission()
        pushHelper.onResume()
        pushHelper.handlePushIntent(getIntent())
    }

    override fun onPause() {
        // Cancelled before super.onPause so no progress update reaches the dialog while the screen
        // is in the background.
        downloadPollJob?.cancel()
        downloadPollJob = null
        super.onPause()
        pushHelper.onPause()
    }

    /**
     * Dialogs are dismissed and helpers released before super.onDestroy, while the views still
     * exist.
     */
    override fun onDestroy() {
        memberInviteDialog?.dismiss()
        memberInviteDialog = null
        forceUpdateDialog?.dismiss()
        forceUpdateDialog = null
        downloadPollJob?.cancel()
        downloadPollJob = null
        voiceInput.release()
        pushHelper.release()
        super.onDestroy()
    }

    private fun initChatHelpers() {
        val binding = mBinding!!
        val coroutineScope = lifecycleScope

        // Given lambdas rather than values, so the helper reads the current streaming flag and
        // routes payloads through addPushMessage and scrollToBottom.
        pushHelper = ChatPushMessageHelper(
            binding,
            { isStreamingOutput },
            { payload -> addPushMessage(payload) },
            { scrollToBottom() },
        )

        val mViewModel = mViewModel
        val recyclerView = binding.recyclerView
        // Owns history paging; it reports the last loaded message so time separators continue
        // correctly after history.
        historyHelper = ChatHistoryHelper(
            viewModel = mViewModel,
            adapter = adapter,
            recyclerView = recyclerView,
            onScrollToBottom = { scrollToBottom() },
            onLastHistoryMessage = { message ->
                lastDisplayedChatMessage = message
            },
            onFirstPageLoaded = {
                this@ChatHomeActivity.mViewModel.agentSuggest()
                if (adapter.itemCount > 0 || NetworkMonitor.online.value) hideNetworkEmpty()
            },
        )
        // Bound to this activity's lifecycle.
        historyHelper.observe(this)

        // Recognised speech goes through sendUserText, so an uploaded pending image is sent along
        // with the spoken text.
        voiceInput = ChatVoiceInputHelper(
            this,
            binding,
            permissionRequester,
            coroutineScope,
            { text -> sendUserText(text) },
            { updateTextInputActionVisibility() },
        )
        voiceInput.attach()
    }

    private fun observeMemberInvite() {
        // Null emissions are ignored. While an invite dialog is showing, new invites are dropped;
        // the dismiss listener clears the reference so the next invite can show.
        mViewModel.memberInvite.observe(this) { invite ->
            invite ?: return@observe
            if (memberInviteDialog?.isShowing == true) return@observe
            memberInviteDialog = MemberInviteDialog(
                this,
                invite,
            ) { accepted ->
                mViewModel.handleMemberInvite(accepted)
            }.apply {
                setOnDismissListener { memberInviteDialog = null }
                show()
            }
        }
        // Only non-blank messages are shown.
        mViewModel.memberInviteHandleError.observe(this) { msg ->
            if (!msg.isNullOrBlank()) ToastUtils.show(this, msg)
        }
    }

    /**
     * 监听宝宝列表，更新当前宝宝与设备信息；无宝宝时进入绑定页。
     */
    private fun observeInfo() {
        // A non-empty list makes the first baby the current one and loads the first history page
        // once. An empty list opens the bind-baby page, and bindBabyLauncher reloads when that
        // page returns OK.
        mViewModel.babyList.observe(this) {
            val list = it.safeList
            if (list.isNotEmpty()) {
                QiNuoApplication.instance.curBaby = list[0]
                if (!historyHelper.initialLoaded) historyHelper.loadFirstPageIfNeeded()
                // The first baby's device serial decides which bottom area is visible.
                mDevId = list.firstOrNull()?.deviceSN
                // 有设备显示内容区，无设备显示绑定入口
                mBinding?.apply {
                    val hasDevice = !mDevId.isNullOrEmpty()
                    if (hasDevice) {
                        rlGlideBindDev.visibility = View.GONE
                        rlGlideContent.visibility = View.VISIBLE
                    } else {
                        rlGlideBindDev.visibility = View.VISIBLE
                        rlGlideContent.visibility = View.GONE
                    }
                    // The gap must be recomputed because currentGlideInputGapPx depends on which
                    // of the two areas is visible.
                    updateGlideInputGap()
                }
            } else {
                bindBabyLauncher.launch(Intent(this, BindBabyInfoActivity::class.java))
            }
        }
    }


    private fun setupRecyclerView() {
        val binding = mBinding!!

        // A "more info" tap removes every MoreMessage card. A refresh tap regenerates the answer
        // to the last question.
        adapter = ChatMultiAdapter(
            knowledgeList = ArrayList(),
            viewModel = mViewModel,
            onMoreInfo = { adapter.removeAllMoreMessages() },
            onRefreshAnswer = { handleRefreshLastQuestion() },
        )

        // Linear 从顶部加载：isStackFromEnd=false，从头部顺序布局
        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd = false
        // Views are recycled when the list is detached, and up to 6 items are prefetched for the
        // first layout.
        layoutManager.recycleChildrenOnDetach = true
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 6
        binding.recyclerView.layoutManager = layoutManager
        // 20dp spacing between items, converted to px once.
        val spacing = AppUtils.dp2px(this, 20f)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(spacing))
        
        binding.recyclerView.adapter = adapter
        // Without an item animator, the frequent text updates during streaming redraw in place
        // instead of running change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.clipChildren = false
        binding.recyclerView.setHasFixedSize(false)
        // Larger view cache, plus a pool of 20 for the two text bubble types, which make up most
        // of a long chat.
        binding.recyclerView.setItemViewCacheSize(12)
        binding.recyclerView.recycledViewPool.apply {
            setMaxRecycledViews(ChatMultiAdapter.TYPE_AGENT_TEXT, 20)
            setMaxRecycledViews(ChatMultiAdapter.TYPE_USER_TEXT, 20)
        }
        // Nested scrolling is disabled and overscroll glow is removed.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Attached last, after the layout manager and adapter exist.
        setupScrollListener()
    }

    private fun setupInput() {
        val binding = mBinding!!

        // Text is trimmed before sending. The keyboard is hidden even when nothing was sent.
        binding.imgSend.setOnClickListener {
            val text = binding.editText.text.toString().trim()
            val attachmentToSend = pendingAttachment
            if (text.isNotBlank() || attachmentToSend != null) {
                // Clearing the field fires the TextWatcher, which updates the send and mode
                // buttons before the send starts.
                binding.editText.text.clear()
                sendUserMessage(text, attachmentToSend)
            }
            KeyboardManager.hideAndClearFocus(this, binding.rootLayout)
        }

        // Only onTextChanged matters. It toggles the send and mode buttons as text appears or
        // disappears.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateTextInputActionVisibility()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Sets the initial button state for an empty field.
        updateTextInputActionVisibility()

        binding.imgInputCamera.setOnClickListener {
            showInputPhotoPickerDialog()
        }
        binding.imgInputPreviewRemove.setOnClickListener {
            clearPendingInputAttachment()
        }

        // 快捷操作按钮
        binding.rlEmotion.setOnClickListener {
            BabyDiaryActivity.startActivity(this)
        }
        // Video needs the Bluetooth and audio permissions. Granted results open VideoActivity
        // directly.
        binding.rlCamera.setOnClickListener {
            if (permissionRequester.hasPermissions(this, *PermissionFactory.bluetoothAndAudio())) {
                VideoActivity.startActivity(this, null, mDevId)
            } else {
                permissionRequester.request(*PermissionFactory.bluetoothAndAudio()) { results ->
                    val deniedPermissions = (results as? PermissionResult.Denied)?.denied ?: (results as? PermissionResult.PermanentlyDenied)?.denied.orEmpty()
                    // An empty denied list from either Denied or PermanentlyDenied means
                    // everything was granted.
                    if (deniedPermissions.isEmpty()) {
                        VideoActivity.startActivity(this, null, mDevId)
                        return@request
                    }
                    val nameStr = PermissionFactory.getPermissionsName(this, deniedPermissions)
                    val isPermissionForever = permissionRequester.isPermissionForever(
                        this,
                        deniedPermissions,
                    )
                    // A permanent denial sends the user to the settings dialog; otherwise only a
                    // toast is shown.
                    if (isPermissionForever) {
                        showPermissionSettingDialog(nameStr)
                    } else {
                        showToast("$nameStr 权限被拒绝")
                    }
                }
            }
        }
        binding.rlMine.setOnClickListener {
            MineActivity.startActivity(this, mDevId)
        }
        binding.imgUserInfo.setOnClickListener {
            MineActivity.startActivity(this, mDevId)
        }
        binding.imgUserScan.setOnClickListener {
            ScanConnectActivity.startActivity(this)
        }
        binding.rlGlideBindDev.setOnClickListener {
            AddDeviceGlideOneActivity.startActivity(this)
        }
        binding.imgChatArrow.setOnClickListener {
            // 恢复追踪最新内容模式，并跳到底部
            userScrolledAway = false
            scrollToBottomSmoothly()
        }

    }

    // ==================== 用户消息发送 ====================

    internal fun sendUserText(text: String) {
        // Any uploaded input image is attached to the text.
        sendUserMessage(text, pendingAttachment)
    }

    /**
     * An attachment with a blank url counts as none. With blank text and no usable attachment
     * nothing happens. A running upload blocks every send, even text-only ones.
     */
    private fun sendUserMessage(
        text: String,
        attachment: ChatAttachment? = null,
        sessionId: String? = null,
    ) {
        val normalizedAttachment = attachment?.takeIf { !it.url.isBlank() }
        if (text.isBlank() && normalizedAttachment == null) return
        if (isUploadingAttachment) {
            ToastUtils.show(this, "附件上传中，请稍候")
            return
        }
        logAgentStream(
            stage = "chatSend",
            detail = "userInput len=${text.length}, attachmentType=${normalizedAttachment?.attachmentType()}, attachmentUrl=${normalizedAttachment?.url}",
        )
        // Finishes the previous agent bubble first, so the next aiText emissions cannot overwrite
        // it.
        settleCurrentStreamIfNeeded()
        // The user bubble and the agent bubble share one timestamp and one round id. Only the
        // agent bubble runs the time-separator check, against the user bubble just added.
        val messageTime = System.currentTimeMillis()
        val conversationRoundId = createConversationRoundId()
        // The local preview uri is kept only when the attachment is an image.
        val localImageUri = normalizedAttachment?.takeIf { it.isImage }
            ?.let { pendingAttachmentUri }
            ?.toString()
        addUserMessage(
            text = text,
            attachment = normalizedAttachment,
            localImageUri = localImageUri,
            time = messageTime,
            conversationRoundId = conversationRoundId,
        )
        addAgentMessage(true, time = messageTime, conversationRoundId = conversationRoundId)
        mViewModel.chatSend(text, sessionId, normalizedAttachment)
        // Always clears the input-bar image and its preview, including after a suggestion send.
        clearPendingInputAttachment()
    }

    /**
     * Non-blank text finishes the last agent bubble with it. Blank text first tries to drop a
     * trailing empty agent bubble and, if one was dropped, points lastDisplayedChatMessage at what
     * is now last. Otherwise the bubble is finished with null. Returns the result reported by the
     * adapter call used.
     */
    internal fun settleStreamOnThinkingEnd(finalText: String): Boolean {
        if (finalText.isNotBlank()) return adapter.finishAgentMessage(finalText)
        val trimmed = adapter.removeLastEmptyAgentMessage()
        if (trimmed) lastDisplayedChatMessage = adapter.lastComparableMessage()
        return trimmed || adapter.finishAgentMessage(null)
    }

    /**
     * aiText is read before cancel so the partial reply shown so far is kept as the final text.
     */
    private fun settleCurrentStreamIfNeeded() {
        if (!isStreamingOutput) return
        val aiText = mViewModel.aiText.value
        mViewModel.cancel()
        isStreamingOutput = false
        settleStreamOnThinkingEnd(aiText)
    }

    /**
     * In voice mode the mode button is always shown, and send appears only for a finished upload.
     * In text mode, send shows for text or a finished upload unless an upload is running. For
     * example, "hi" with no image shows send and hides the mode button, while "hi" during an
     * upload hides send and shows the mode button.
     */
    internal fun updateTextInputActionVisibility() {
        val binding = mBinding!!
        val hasAttachment = pendingAttachment != null
        val canSendAttachment = hasAttachment && !isUploadingAttachment

        if (voiceInput.isVoiceMode) {
            binding.imgInputMode.isVisible = true
            binding.imgSend.isVisible = canSendAttachment
            if (canSendAttachment) {
                binding.imgSend.setImageResource(R.mipmap.ic_chat_input_btn)
            }
            return
        }

        val hasText = !binding.editText.text.isNullOrBlank()
        val showSend = (hasText || canSendAttachment) && !isUploadingAttachment
        binding.imgSend.isVisible = showSend
        binding.imgInputMode.isVisible = hasAttachment || !showSend
        if (showSend) {
            binding.imgSend.setImageResource(R.mipmap.ic_chat_input_btn)
        }
    }

    private fun showInputPhotoPickerDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_photo_picker).apply {
            // Gallery uses the system photo picker limited to images. Its result arrives in
            // onInputImagePicked.
            onClick(R.id.tv_gallery) {
                inputGalleryPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                )
            }
            onClick(R.id.tv_camera) {
                requestCameraPermission {}
            }
            onClick(R.id.tv_cancel) {}
        }.show()
    }

    /**
     * Calls onGranted immediately if the camera permission is already held. Otherwise it asks,
     * then routes denials to the settings dialog or a toast.
     */
    private fun requestCameraPermission(onGranted: () -> Unit) {
        if (permissionRequester.hasPermissions(this, *PermissionFactory.camera())) {
            onGranted()
            return
        }

        permissionRequester.request(*PermissionFactory.camera()) { results ->
            val deniedPermissions = (results as? PermissionResult.Denied)?.denied ?: (results as? PermissionResult.PermanentlyDenied)?.denied.orEmpty()
            if (deniedPermissions.isEmpty()) {
                onGranted()
                return@request
            }

            val permissionName = PermissionFactory.getPermissionsName(this, deniedPermissions)
            val isPermissionForever = permissionRequester.isPermissionForever(
                this,
                deniedPermissions,
            )
            if (isPermissionForever) {
                showPermissionSettingDialog(permissionName)
            } else {
                ToastUtils.show(this, "$permissionName 权限被拒绝")
            }
        }
    }

    /**
     * 权限被永久拒绝后统一引导用户去系统设置开启。
     */
    internal fun showPermissionSettingDialog(permissionName: String) {
        // 0.8f is the dialog width fraction. The positive button opens this app's system settings
        // page through goAppSetting.
        CommonHBtnDialog(this)
            .setTitleText("权限被关闭")
            .setMessage("需要${permissionName}权限，请前往系统设置手动开启")
            .setDialogSizePercent(0.8f, 0f)
            .setPositiveButton("去开启") { goAppSetting(this) }
            .setNegativeButton("取消") {}
            .setDialogCancelable(true)
            .show()
    }

    private fun maybeRequestNotificationPermission() {
        // The stored flag is set only when notifications are already enabled or the user taps the
        // settings button. Tapping the reject button leaves it unset, so the dialog shows again on
        // the next resume.
        if (SpUtils.getBoolean("is_notification_init", false)) return
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            SpUtils.put("is_notification_init", true)
            return
        }
        CommonHBtnDialog(this)
            .setTitleText("")
            .setMessage("奇诺宝需要获取”发送通知“的权限")
            .setDialogSizePercent(0.8f, 0f)
            .setPositiveButton("去设置") {
                ActivityUtils.openNotificationSetting(this)
                SpUtils.put("is_notification_init", true)
            }
            .setNegativeButton("拒绝") {}
            .setDialogCancelable(true)
            .show()
    }

    /**
     * A new pick replaces any earlier one: the preview shows at once and sending is blocked until
     * the upload returns.
     */
    internal fun onInputImagePicked(uri: Uri) {
        pendingAttachmentUri = uri
        pendingAttachment = null
        isUploadingAttachment = true
        updateInputImagePreview(uri)
        updateTextInputActionVisibility()

        // Falls back to a timestamped .jpg name; the MIME type comes from the resolver, else from
        // the file name.
        val fileName = resolveDisplayName(uri)
            ?: "chat_img_${System.currentTimeMillis()}.jpg"
        val mimeType = (contentResolver.getType(uri)
            ?: mimeTypeFromFileName(fileName))!!

        // The callback always ends the uploading state. It applies its result only if this uri is
        // still the current pick, so a late result for a removed or replaced image is dropped; the
        // failure toast shows either way.
        mViewModel.uploadChatAttachment(
            uri = uri,
            fileName = fileName,
            mimeType = mimeType,
        ) { attachment ->
            isUploadingAttachment = false
            if (attachment == null) {
                if (pendingAttachmentUri == uri) {
                    clearPendingInputAttachment()
                }
                ToastUtils.show(this, "图片上传失败")
                return@uploadChatAttachment
            }
            if (pendingAttachmentUri == uri) {
                pendingAttachment = attachment
                updateTextInputActionVisibility()
            }
        }
    }

    /**
     * A null model hides the preview row and releases the image. Any other model is loaded into
     * the thumbnail by Glide with a placeholder.
     */
    private fun updateInputImagePreview(model: Any?) = mBinding?.apply {
        if (model == null) {
            llInputImagePreview.visibility = View.GONE
            imgInputPreview.setImageDrawable(null)
        } else {
            llInputImagePreview.visibility = View.VISIBLE
            Glide.with(this@ChatHomeActivity)
                .load(model)
                .placeholder(R.mipmap.ps_ic_placeholder)
                .into(imgInputPreview)
        }
    }

    /**
     * Resets all three attachment fields together, then hides the preview and refreshes the
     * buttons.
     */
    private fun clearPendingInputAttachment() {
        pendingAttachment = null
        pendingAttachmentUri = null
        isUploadingAttachment = false
        updateInputImagePreview(null)
        updateTextInputActionVisibility()
    }

    /**
     * Debug-only log line in the form "[stage] detail".
     */
    internal fun logAgentStream(stage: String, detail: String) {
        if (!BuildConfig.DEBUG) return
        Log.d(TAG_AGENT_STREAM, "[$stage] $detail")
    }

    /**
     * Three collectors run only while STARTED and restart each time. Steps are logged only when
     * they change: text_delta, text_delta, video_url gives two lines. Roles and errors are logged
     * only when non-empty and different from the previous value.
     */
    private fun observeAgentStreamLogs() {
        if (!BuildConfig.DEBUG) return
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    var previousStep: String? = null
                    mViewModel.agentStep.collect { msg ->
                        val step = msg?.step
                        if (step == previousStep) return@collect
                        when (step) {
                            "text_delta" -> Log.d(TAG_AGENT_STREAM, "[sseText] type=text chunkLen=${msg?.content?.length ?: 0}")
                            "video_url" -> Log.d(TAG_AGENT_STREAM, "[sseVideo] type=videoUrl urlLen=${msg?.content?.length ?: 0}")
                            "voice_url" -> Log.d(TAG_AGENT_STREAM, "[sseVoice] type=voiceUrl urlLen=${msg?.content?.length ?: 0}")
                        }
                        previousStep = step
                    }
                }
                launch {
                    var previousRole: String? = null
                    mViewModel.agentRole.collect { role ->
                        if (!role.isNullOrEmpty() && role != previousRole) {
                            Log.d(TAG_AGENT_STREAM, "[sseRole] type=role role=$role")
                        }
                        previousRole = role
                    }
                }
                launch {
                    var previousError: String? = null
                    mViewModel.agentError.collect { error ->
                        if (!error.isNullOrEmpty() && error != previousError) {
                            Log.d(TAG_AGENT_STREAM, "[sseError] type=error message=$error")
                        }
                        previousError = error
                    }
                }
            }
        }
    }

    // ==================== ViewModel 事件监听 ====================
    private fun observeViewModel() {
        // Debug logging and the thinking banner are wired before the main stream collectors.
        observeAgentStreamLogs()
        observeThinkingBanner()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Empty emissions are skipped, so a reset of aiText does not blank the current
                // bubble.
                mViewModel.aiText.collect { text ->
                    if (text.isEmpty()) return@collect
                    adapter.updateLastAgentMessage(text)
                    mBinding?.recyclerView?.let { throttleAutoScroll(it) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs while STARTED and restarts on every start.
                observeThinking()
            }
        }

        // Only code 0 with data appends the suggestion card with its head shown, scrolls, and
        // tells pushHelper the suggestion is in place.
        mViewModel.agentSuggest.observe(this) { response ->
            if (response?.code == 0) {
                response.data?.apply {
                    this.showHead = true
                    adapter.addMessage(this)
                    scrollToBottom()
                    pushHelper.onSuggestReady()
                }
            }
        }

        // File events open the picker unless an upload is running. Other events send their
        // description right away, with the event id as the session id.
        mViewModel.suggestEvent.observe(this) { event ->
            if (event.pick_file) {
                if (isUploadingAttachment) {
                    ToastUtils.show(this, "附件上传中，请稍候")
                    return@observe
                }
                pendingSuggestFileEvent = event
                suggestFilePickerLauncher.launch(SUGGEST_FILE_MIME_TYPES)
            } else {
                sendUserMessage(
                    text = event.event_desc,
                    sessionId = event.event_id,
                )
            }
        }

        mViewModel.soothingMusicSheetEvent.observe(this) { event ->
            when (event) {
                is SoothingMusicSheetEvent.Ready -> {
                    // The fragment tag check keeps a second music sheet from opening on top of the
                    // first.
                    if (supportFragmentManager.findFragmentByTag("music_select_bottom_sheet") != null) return@observe
                    MusicSelectBottomSheet
                        .newInstance(event.items)
                        .also { sheet ->
                            sheet.onConfirmSelected = SoothingMusicSelectionLambda(this)
                        }
                        .let {
                            BottomSheetBuilder(it).show(
                                supportFragmentManager,
                                "music_select_bottom_sheet",
                            )
                        }
                }
                is SoothingMusicSheetEvent.Failed -> ToastUtils.show(this, event.message)
                else -> {}
            }
        }
        // A null response and a non-zero code both toast; a non-zero code shows the server message
        // when it is not blank.
        mViewModel.playSoothingMusicResult.observe(this) { response ->
            if (response == null) {
                ToastUtils.show(this, "播放安抚音乐失败")
                return@observe
            }
            if (response.code == 0) {
                ToastUtils.show(this, "已发送安抚音乐")
            } else {
                ToastUtils.show(this, response.message.takeIf { it.isNotBlank() } ?: "播放安抚音乐失败")
            }
        }

        // 监听 agent-more，追加卡片到对话
        mViewModel.agentMore.observe(this) {
            // Pending push messages are flushed before the more card, so they appear above it.
            if (it?.code == 0) {
                pushHelper.flushPending()
                addMoreMessage(it.data)
                scrollToBottom()
            }
        }

        // Code 0 thanks the user, null means the request failed, and other codes show the server
        // message or a generic failure.
        mViewModel.agentFeedbackResult.observe(this) { response ->
            if (response?.code == 0) {
                ToastUtils.show(this, "感谢反馈")
            } else if (response == null) {
                ToastUtils.show(this, "暂时无法反馈")
            } else {
                ToastUtils.show(
                    this,
                    response.message.takeIf { it.isNotBlank() } ?: "反馈失败",
                )
            }
        }
        mViewModel.appCheckResult.observe(this) { resp ->
            val info = resp?.data
            // Forced only when the response code is 0 and the data requires a forced update. A
            // null response or any error falls through to normal home loading.
            val shouldForce = resp?.code == 0 && info?.requiresForcedUpdate() == true
            // 需要强更时弹窗并阻断首页数据加载，否则正常加载首页数据
            if (shouldForce && info != null) {
                forceUpdateInfo = info
                showForceUpdateDialog(info)
            } else {
                startHomeDataLoad()
            }
        }
    }

    /** observeAiText 的最新值收集器：与上面 aiText 的收集相同，流式更新最后一条 Agent 消息并节流滚动 */
    internal fun aiTextLatestCollector(): suspend (String) -> Unit = { text ->
        adapter.updateLastAgentMessage(text)
        mBinding?.recyclerView?.let { throttleAutoScroll(it) }
    }

    /** 检更新完成后首页数据加载在此启动 */
    private var homeDataStarted = false
    /**
     * Runs at most once, and never while a forced update is pending. It registers the push id and
     * then prepares the baby list.
     */
    private fun startHomeDataLoad() {
        if (homeDataStarted || forceUpdateInfo != null) return
        homeDataStarted = true
        mViewModel.jpushRegister(JPushInterface.getRegistrationID(this))
        mViewModel.prepareBabyList()
    }

    /**
     * 流式输出时节流自动滚动；只有当前已贴底时才允许它驱动滚动。
     */
    internal fun throttleAutoScroll(recyclerView: RecyclerView) {
        // With a 80ms window and the last scroll at 950: a chunk at 1000 queues one scroll for
        // about 1080, a chunk at 1010 is ignored, and a chunk at 1100 scrolls at once and moves
        // the mark to 1100.
        if (!canAutoScrollDuringStream(recyclerView)) return
        val now = System.currentTimeMillis()
        if (now - lastAutoScrollTime < AUTO_SCROLL_THROTTLE) {
            if (pendingAutoScroll) return
            pendingAutoScroll = true
            autoScrollJob?.cancel()
            autoScrollJob = lifecycleScope.launch {
                delay(AUTO_SCROLL_THROTTLE)
                pendingAutoScroll = false
                safeScrollToBottomIfStillAllowed(recyclerView)
            }
        } else {
            lastAutoScrollTime = now
            safeScrollToBottomIfStillAllowed(recyclerView)
        }
    }

    /**
     * Posted so the adapter's latest change is laid out first. The follow check runs again because
     * the user may have scrolled in between.
     */
    private fun safeScrollToBottomIfStillAllowed(recyclerView: RecyclerView) {
        recyclerView.post {
            if (!canAutoScrollDuringStream(recyclerView)) return@post
            val lastPos = adapter.itemCount - 1
            if (lastPos >= 0) recyclerView.scrollToPosition(lastPos)
        }
    }

    /**
     * Besides answering, this marks the user as away and shows the arrow when the list is not near
     * the bottom. For 10 items the last index is 9: a last visible index of 8 still follows, 7
     * does not.
     */
    private fun canAutoScrollDuringStream(recyclerView: RecyclerView): Boolean {
        if (userScrolledAway) return false
        // 正在滚动中（拖动或惯性）时不自动滚动
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return false
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val lastPos = adapter.itemCount - 1
        if (lastPos < 0) return false
        // 从最后一个可见 item 索引判断：>= lastPos-1 视为已贴底（允许边缘微调）
        val lastVisible = lm.findLastVisibleItemPosition()
        val nearBottom = lastVisible >= lastPos - 1
        // 检测到用户已离开底部，更新标志 + 显示箭头
        if (!nearBottom) {
            userScrolledAway = true
            updateArrowVisibility(force = true)
        }
        return nearBottom
    }

    /**
     * Collects only while STARTED. A blank status hides the banner.
     */
    private fun observeThinkingBanner() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 思考状态非空时显示横条，为空时隐藏
                mViewModel.thinkingText.collect { status ->
                    if (status.isBlank()) {
                        hideThinkingBanner()
                    } else {
                        showThinkingBanner(status)
                    }
                }
            }
        }
    }

    internal fun showThinkingBanner(text: String) {
        // The text is updated on every emission; selection keeps the marquee running.
        val tv = mBinding?.tvThinkingBanner ?: return
        tv.text = "💭 $text"

        // 已显示则只更新文字，不重复播动画
        if (isThinkingBannerVisible) {
            tv.isSelected = true  // 保持跑马灯
            return
        }

        // 首次进入：执行下拉入场动画
        isThinkingBannerVisible = true
        tv.visibility = View.VISIBLE
        tv.alpha = 0f
        // Height is 0 before the first layout, so at least 36px is used to start the slide from
        // above.
        tv.translationY = -tv.height.coerceAtLeast(36).toFloat()
        tv.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(250)
            .start()
        tv.isSelected = true  // 跑马灯效果
    }

    /** 隐藏思考状态横条（上滑淡出动画） */
    internal fun hideThinkingBanner() {
        // The flag is cleared before the fade starts; the view is hidden and its marquee stopped
        // only when the animation ends.
        if (!isThinkingBannerVisible) return
        val tv = mBinding?.tvThinkingBanner ?: return
        isThinkingBannerVisible = false
        tv.animate()
            .alpha(0f)
            .translationY(-tv.height.coerceAtLeast(36).toFloat())
            .setDuration(200)
            .withEndAction {
                tv.visibility = View.GONE
                tv.isSelected = false
            }
            .start()
    }

    private fun onSuggestFilePicked(uri: Uri) {
        // Ignores a pick with no pending event and consumes the event before uploading.
        val pending = pendingSuggestFileEvent ?: return
        pendingSuggestFileEvent = null
        // Taking a persistable read grant may fail for some providers; the failure is swallowed
        // and the upload still proceeds.
        runCatching {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val filename = resolveDisplayName(uri) ?: "chat_file_${System.currentTimeMillis()}"
        val mimeType = (contentResolver.getType(uri) ?: mimeTypeFromFileName(filename))!!
        // This upload is separate from the input-bar image: it does not touch the preview or the
        // pending uri, but it does block other sends until it returns.
        isUploadingAttachment = true
        mViewModel.uploadChatAttachment(
            uri = uri,
            fileName = filename,
            mimeType = mimeType,
        ) { attachment ->
            isUploadingAttachment = false
            if (attachment == null) {
                ToastUtils.show(this, "文件上传失败")
                return@uploadChatAttachment
            }
            // On success the event description, the uploaded file and the event id are sent as one
            // message.
            sendUserMessage(
                text = pending.event_desc,
                attachment = attachment,
                sessionId = pending.event_id,
            )
        }
    }

    // ==================== 消息操作 ====================

    private fun addUserMessage(
        text: String,
        attachment: ChatAttachment? = null,
        localImageUri: String? = null,
        time: Long = System.currentTimeMillis(),
        conversationRoundId: String = createConversationRoundId(),
    ) {
        // Images go to imageUrl and other files to fileUrl with their name. No time separator is
        // checked for user bubbles.
        addDisplayedChatMessage(
            ChatMessage.UserText(
                id = System.currentTimeMillis().toString(),
                time = time,
                text = text,
                imageUrl = attachment?.takeIf { it.isImage }?.url,
                localImageUri = localImageUri,
                fileUrl = attachment?.takeIf { !it.isImage }?.url,
                fileName = attachment?.takeIf { !it.isImage }?.name,
                conversationRoundId = conversationRoundId,
            ),
            showTimeIfNeeded = false,
        )
    }

    /**
     * Added straight to the adapter, so a separator never becomes lastDisplayedChatMessage.
     */
    private fun addTimeMessage(time: Long) {
        adapter.addMessage(
            ChatMessage.UserTime(
                id = System.currentTimeMillis().toString(),
                time = time,
                text = "",
            ),
        )
    }

    /**
     * System tips skip the separator logic and always scroll to the bottom.
     */
    private fun addSystemMessage(text: String) {
        val now = System.currentTimeMillis()
        adapter.addMessage(
            ChatMessage.SystemTips(
                id = now.toString(),
                time = now,
                tips = text,
            ),
        )
        scrollToBottom()
    }

    internal fun addPushMessage(payload: ChatPushPayload) {
        // Only knowledge and card payloads are shown; any other payload is ignored.
        when (payload) {
            is ChatPushPayload.Knowledge -> addSystemMessage(payload.content)
            is ChatPushPayload.CardMessage -> addPushCardMessage(payload.card)
            else -> {}
        }
    }

    private fun addPushCardMessage(card: PushCardParams) {
        // A created_at of 0 or less falls back to the current time.
        val messageTime = card.created_at.takeIf { it > 0 } ?: System.currentTimeMillis()
        val message = card.toSuggestMessage(messageTime)
        addDisplayedChatMessage(message)
    }

    /**
     * nanoTime in the id keeps two cards with the same timestamp distinct. An empty actions list
     * becomes null.
     */
    private fun PushCardParams.toSuggestMessage(messageTime: Long): ChatMessage.SuggestMessage {
        return ChatMessage.SuggestMessage(
            id = "push_card_${messageTime}_${System.nanoTime()}",
            time = messageTime,
            actions = actions?.takeIf { it.isNotEmpty() },
            card_type = card_type,
            created_at = messageTime,
            head_image = head_image,
            markdown = markdown,
            report_html_url = report_html_url,
            session_id = session_id,
            user_attachments = user_attachments,
            user_text = user_text,
            video_url = video_url,
        )
    }

    /**
     * Null or empty event lists add nothing. The card follows to the bottom only if the user is
     * still near it.
     */
    private fun addMoreMessage(msg: ChatMessage.MoreMessage?) {
        val events = msg?.event_list ?: emptyList()
        if (events.isEmpty()) return
        adapter.addMessage(
            ChatMessage.MoreMessage(
                id = System.currentTimeMillis().toString(),
                time = System.currentTimeMillis(),
                event_list = events,
            ),
        )
        scrollToBottomIfFollowing()
    }

    private fun addAgentMessage(
        isThinking: Boolean,
        time: Long = System.currentTimeMillis(),
        conversationRoundId: String? = null,
        showTimeIfNeeded: Boolean = true,
    ) {
        // Only thinking bubbles start the streaming state that settleCurrentStreamIfNeeded later
        // ends.
        if (isThinking) {
            isStreamingOutput = true
        }
        addDisplayedChatMessage(
            ChatMessage.AgentText(
                id = System.currentTimeMillis().toString(),
                time = time,
                text = "",
                isThinking = isThinking,
                isStreamResponse = true,
                conversationRoundId = conversationRoundId,
            ),
            showTimeIfNeeded = showTimeIfNeeded,
        )
    }

    private fun addDisplayedChatMessage(
        message: ChatMessage,
        showTimeIfNeeded: Boolean = true,
    ) {
        // A separator, when needed, is inserted before the message and compared with the last
        // comparable message. Only comparable messages become the new reference.
        if (showTimeIfNeeded && ChatTimeSeparatorRules.shouldShowTime(message, lastDisplayedChatMessage)) {
            addTimeMessage(message.time)
        }
        adapter.addMessage(message)
        if (ChatTimeSeparatorRules.isComparableMessage(message)) {
            lastDisplayedChatMessage = message
        }
        // Always jumps to the bottom, even if the user had scrolled away.
        scrollToBottom()
    }

    private fun scrollToBottomIfFollowing() {
        val recyclerView = mBinding?.recyclerView ?: return
        // Posted so the new item is laid out before the check. If the user is not following, only
        // the arrow is updated.
        recyclerView.post {
            if (shouldFollowNewContent(recyclerView)) {
                scrollToBottom()
            } else {
                updateArrowVisibility(force = true)
            }
        }
    }

    /**
     * Has no side effects and tolerates two items, where the stream check tolerates one: with 10
     * items a last visible index of 7 still follows.
     */
    internal fun shouldFollowNewContent(recyclerView: RecyclerView): Boolean {
        if (userScrolledAway) return false
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return false
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val lastPos = adapter.itemCount - 1
        if (lastPos < 0) return false
        return lm.findLastVisibleItemPosition() >= lastPos - 2
    }

    /**
     * Local round id; nanoTime separates ids created within the same millisecond.
     */
    private fun createConversationRoundId(): String =
        "local_${System.currentTimeMillis()}_${System.nanoTime()}"

    fun scrollToBottom() {
        userScrolledAway = false
        // Suppression keeps scroll callbacks fired during the jump from showing the arrow. It is
        // lifted once the posted jump has been issued.
        suppressArrowUntilBottomScroll = true
        setArrowVisible(false)
        // 通过 post 确保 RecyclerView 已完成布局，避免 scrollToPosition 落在绘制之前
        mBinding?.recyclerView?.post {
            val lastIdx = adapter.itemCount - 1
            if (lastIdx >= 0) {
                mBinding?.recyclerView?.scrollToPosition(lastIdx)
            }
            suppressArrowUntilBottomScroll = false
            setArrowVisible(false)
        }
    }

    /**
     * 箭头按钮点击时使用平滑滚动。
     */
    private fun scrollToBottomSmoothly() {
        // Same suppression as scrollToBottom. It is lifted as soon as the smooth scroll starts,
        // and later callbacks recompute the arrow.
        userScrolledAway = false
        suppressArrowUntilBottomScroll = true
        setArrowVisible(false)
        // 通过 post 确保 RecyclerView 已完成布局
        mBinding?.recyclerView?.post {
            val lastIdx = adapter.itemCount - 1
            if (lastIdx >= 0) {
                mBinding?.recyclerView?.smoothScrollToPosition(lastIdx)
            }
            suppressArrowUntilBottomScroll = false
        }
    }

    private fun setupScrollListener() {
        val recyclerView = mBinding?.recyclerView ?: return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // An upward move of more than 8px while content remains below marks the user as
                // away. Reaching the end clears that mark again.
                if (dy < -8 && recyclerView.canScrollVertically(1)) {
                    userScrolledAway = true
                }
                if (!recyclerView.canScrollVertically(1)) {
                    userScrolledAway = false
                }
                // Hitting the top asks the history helper for an older page.
                if (!recyclerView.canScrollVertically(-1)) {
                    historyHelper.loadMoreIfNeeded()
                }
                updateArrowVisibility()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When scrolling settles, the user is considered away exactly when more
                        // content lies below.
                        userScrolledAway = recyclerView.canScrollVertically(1)
                        updateArrowVisibility(force = true)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A drag cancels any queued stream scroll so it cannot yank the list.
                        autoScrollJob?.cancel()
                        pendingAutoScroll = false
                    }
                }
            }
        })
    }

    // 箭头显隐节流：滚动回调里只做轻量 RV 查询，真改 Visibility 才触碰 View
    private var lastArrowUpdateTime = 0L

    // 滚动到底部的过程中暂不显示箭头
    internal var suppressArrowUntilBottomScroll = false

    // 软键盘状态变化后需要在布局完成时滚动到底部
    internal var shouldRestoreScrollAfterIme = false

    /**
     * 根据当前滚动位置决定箭头显隐。
     * force=true 用于用户主动行为（发消息、点按钮），无节流。
     */
    internal fun updateArrowVisibility(force: Boolean = false) {
        // Throttled to one check every 50ms unless forced. The arrow shows only when the list is
        // idle, can scroll down, and the last visible index is at least two before the end: with
        // 10 items, index 7 shows it and index 8 does not.
        val now = System.currentTimeMillis()
        if (!force && now - lastArrowUpdateTime < 50L) return
        lastArrowUpdateTime = now
        val binding = mBinding ?: return
        if (suppressArrowUntilBottomScroll) {
            setArrowVisible(false)
            return
        }
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastItemPosition = adapter.itemCount - 1
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        val canScrollDown = binding.recyclerView.canScrollVertically(1)
        val shouldShowArrow = lastItemPosition >= 0 &&
            canScrollDown &&
            lastVisibleItemPosition < lastItemPosition - 1 &&
            binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        setArrowVisible(shouldShowArrow)
    }

    internal fun setArrowVisible(visible: Boolean) {
        // View visibility is written only when the cached value differs.
        if (visible == isArrowCurrentlyVisible) return
        isArrowCurrentlyVisible = visible
        mBinding?.imgChatArrow?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupInsets() {
        // The status bar inset pads the toolbar. Bottom handling is posted so layout changes
        // happen outside the inset callback. The insets are returned unconsumed.
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        val inputBottomGapPx = INPUT_BAR_BOTTOM_GAP_DP.dp
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            val status = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            mBinding?.rlToolBar?.setPadding(0, status.top, 0, 0)
            view.post { applyBottomInsets(imeVisible, imeBottom, nav.bottom, inputBottomGapPx) }
            insets
        }
        // Forces a first inset pass so the layout is correct before any keyboard event.
        ViewCompat.requestApplyInsets(contentView)
    }

    private fun applyBottomInsets(imeVisible: Boolean, imeBottom: Int, navBottom: Int, inputBottomGapPx: Int) {
        // The input bar follows the keyboard or navigation bar.
        val binding = mBinding ?: return
        applyInputBarInsets(binding, imeVisible, imeBottom, navBottom, inputBottomGapPx)
        val glideParams = binding.rlBottom.layoutParams as? RelativeLayout.LayoutParams ?: return
        val glideGapPx = currentGlideInputGapPx()
        // Only when the keyboard state flips is the bottom area re-anchored: pinned to the parent
        // bottom under the keyboard, or above the input bar with the gap otherwise.
        val imeStateChanged = imeVisible != isGlidePinnedToBottom
        if (imeStateChanged) {
            // A user who was following gets the list scrolled back to the bottom after the
            // relayout.
            if (!userScrolledAway) {
                shouldRestoreScrollAfterIme = true
            }
            isGlidePinnedToBottom = imeVisible
            if (imeVisible) {
                // 键盘弹出：底部区域贴底，列表锚定在输入框上方
                glideParams.bottomMargin = 0
                glideParams.removeRule(RelativeLayout.ABOVE)
                glideParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                updateListBottomAnchor(true)
            } else {
                glideParams.bottomMargin = glideGapPx
                glideParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                glideParams.addRule(RelativeLayout.ABOVE, R.id.inputBar)
                updateListBottomAnchor(false)
            }
            binding.rlBottom.layoutParams = glideParams
        } else if (!imeVisible && glideParams.bottomMargin != glideGapPx) {
            glideParams.bottomMargin = glideGapPx
            binding.rlBottom.layoutParams = glideParams
        }
        if (shouldRestoreScrollAfterIme) {
            scrollToBottomAfterLayout()
        }
    }

    private fun applyInputBarInsets(
        binding: ActivityChatBinding,
        imeVisible: Boolean,
        imeBottom: Int,
        navBottom: Int,
        inputBottomGapPx: Int,
    ) {
        val inputParams = binding.inputBar.layoutParams as? RelativeLayout.LayoutParams ?: return
        // Keyboard up at 900px gives a margin of 900 and padding 0. Keyboard hidden with a 48px
        // navigation bar gives a margin of 48 and the 8dp padding. Values are written only on
        // change, to avoid extra layout passes.
        val targetInputMargin = if (imeVisible) imeBottom else navBottom
        val targetPaddingBottom = if (imeVisible) 0 else inputBottomGapPx
        if (binding.inputBar.paddingBottom != targetPaddingBottom) {
            binding.inputBar.setPadding(0, 0, 0, targetPaddingBottom)
        }
        if (inputParams.bottomMargin != targetInputMargin) {
            inputParams.bottomMargin = targetInputMargin
            binding.inputBar.layoutParams = inputParams
        }
    }

    /**
     * 5dp while the bind entry is visible and 10dp otherwise, also when the binding is gone.
     */
    private fun currentGlideInputGapPx(): Int {
        val binding = mBinding ?: return GLIDE_INPUT_GAP_DP.dp
        return if (binding.rlGlideBindDev.visibility == View.VISIBLE) {
            BIND_DEV_INPUT_GAP_DP.dp
        } else {
            GLIDE_INPUT_GAP_DP.dp
        }
    }

    private fun updateGlideInputGap() {
        // Skipped while the keyboard is up, because the pinned state uses a zero margin.
        if (isGlidePinnedToBottom) return
        val binding = mBinding ?: return
        val params = binding.rlBottom.layoutParams as? RelativeLayout.LayoutParams ?: return
        val gapPx = currentGlideInputGapPx()
        if (params.bottomMargin == gapPx) return
        params.bottomMargin = gapPx
        binding.rlBottom.layoutParams = params
    }

    private fun updateListBottomAnchor(aboveInputBar: Boolean) {
        val binding = mBinding ?: return
        // With the keyboard up, the list and arrow sit above the input bar; otherwise they sit
        // above the bottom area. Views already on the right anchor are left alone.
        val anchorId = if (aboveInputBar) R.id.inputBar else R.id.rlBottom
        listOf<View>(binding.recyclerView, binding.imgChatArrow).forEach { view ->
            val params = view.layoutParams as? RelativeLayout.LayoutParams ?: return@forEach
            if (params.getRule(RelativeLayout.ABOVE) == anchorId) return@forEach
            params.removeRule(RelativeLayout.ABOVE)
            params.addRule(RelativeLayout.ABOVE, anchorId)
            view.layoutParams = params
        }
    }

    private fun scrollToBottomAfterLayout() {
        val recyclerView = mBinding?.recyclerView ?: return
        // One-shot listener removed on first layout. The flag is rechecked so several queued
        // listeners scroll only once.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!shouldRestoreScrollAfterIme) return
                shouldRestoreScrollAfterIme = false
                scrollToBottom()
            }
        })
    }

    internal fun goAppSetting(activity: Activity) {
        // Opens this package's system details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    /**
     * 重新生成最后一个问题的回答。
     */
    private fun handleRefreshLastQuestion() {
        // The answer is removed first. With no target, no question, or a question with neither
        // text nor attachment, only a toast is shown.
        mBinding ?: return
        val refreshTarget = adapter.removeLastAnswerForRefresh()
        val question = refreshTarget?.question
        val questionAttachment = question?.toChatAttachment()
        if (refreshTarget == null || question == null || (question.text.isBlank() && questionAttachment == null)) {
            ToastUtils.show(this, "没有可以刷新的问题")
            return
        }
        // Later messages are compared for time separators against the question, since the old
        // answer is gone.
        lastDisplayedChatMessage = question
        // The new bubble reuses the old answer's time and round id and gets no separator, so it
        // takes the old answer's place.
        addAgentMessage(
            isThinking = true,
            time = refreshTarget.originalAnswerTime,
            conversationRoundId = refreshTarget.conversationRoundId,
            showTimeIfNeeded = false,
        )
        mViewModel.chatSend(question.text, attachment = questionAttachment)
        scrollToBottom()
    }

    private fun checkAppUpdateFirst() {
        // Its result arrives through appCheckResult, which decides between the forced-update
        // dialog and normal loading.
        mViewModel.checkAppUpdate(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)
    }

    private fun showForceUpdateDialog(info: AppInfo) {
        // A dialog that is already showing is reused, so recovery can call this repeatedly.
        if (forceUpdateDialog?.isShowing == true) return
        val dialog = CenterDialog.with(this, R.layout.dialog_force_app_update, false)
        forceUpdateDialog = dialog
        dialog.raw().window?.let { w ->
            val params = w.attributes
            params.width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
            w.attributes = params
        }
        dialog.findView<TextView>(R.id.tvTitle)?.text =
            "发现新版本 ${info.latest_version_name}"
        // Blank size text hides the size row.
        val sizeText = formatApkSize(info.apk_size)
        dialog.findView<TextView>(R.id.tvApkSize)?.apply {
            if (sizeText.isNotBlank()) {
                isVisible = true
                text = "更新包大小:$sizeText"
            } else {
                isVisible = false
            }
        }
        setForceUpdateDownloading(false)
        dialog.findView<TextView>(R.id.btnUpdate)?.setOnClickListener {
            startForcedApkDownload(info)
        }
        dialog.onDismiss {
            if (forceUpdateDialog === dialog) forceUpdateDialog = null
        }
        dialog.show()
    }

    /**
     * Does nothing without a dialog, so callers show the dialog first. Progress is clamped to
     * 0..100, and while downloading the button is disabled and dimmed.
     */
    private fun setForceUpdateDownloading(downloading: Boolean, progress: Int = 0) {
        val dialog = forceUpdateDialog ?: return
        dialog.findView<View>(R.id.progressGroup)?.isVisible = downloading
        if (downloading) {
            dialog.findView<ProgressBar>(R.id.progressBar)?.progress =
                progress.coerceIn(0, 100)
        }
        dialog.findView<TextView>(R.id.btnUpdate)?.apply {
            text = if (downloading) "下载中" else "立即更新"
            isEnabled = !downloading
            alpha = if (downloading) 0.7f else 1f
        }
    }

    private fun startForcedApkDownload(info: AppInfo) {
        // 已有下载进行中则不重复触发
        if (ApkDownloader.getActiveDownloadId(this) > 0L) return
        // 仅允许 http/https 下载地址
        val scheme = Uri.parse(info.apk_url).scheme
        // Only http and https links are accepted. An active download id above 0 already returned
        // early, so a second tap does not start a duplicate.
        if (scheme !in setOf("http", "https")) {
            ToastUtils.show(this, "下载地址无效")
            return
        }
        setForceUpdateDownloading(true, 0)
        // A thrown error restores the button and shows the message.
        val downloadId = try {
            ApkDownloader.startBackgroundDownload(
                this,
                info.apk_url,
                ApkDownloader.resolveApkFileName(info.apk_url, info.latest_version_name),
            )
        } catch (e: Exception) {
            setForceUpdateDownloading(false)
            ToastUtils.show(this, "下载失败:${e.message ?: "未知错误"}")
            return
        }
        // An id of 0 or less counts as a failed start and is marked handled.
        if (downloadId <= 0L) {
            ApkDownloader.markHandled()
            setForceUpdateDownloading(false)
            ToastUtils.show(this, "下载失败")
            return
        }
        pollDownloadProgress(downloadId)
    }

    /**
     * 强更状态恢复：已下载完成则直接安装，下载中则继续轮询进度，否则重新弹出强更弹窗。
     */
    private fun recoverForceUpdateIfNeeded() {
        // Checks in order: a finished download is installed, a running one resumes polling,
        // otherwise the dialog is simply shown again. The lookups run on the IO dispatcher.
        val info = forceUpdateInfo ?: return
        lifecycleScope.launch {
            val completedId = withContext(Dispatchers.IO) {
                recoverCompletedId()
            }
            if (completedId > 0L) {
                showForceUpdateDialog(info)
                setForceUpdateDownloading(true, 100)
                val localUri = withContext(Dispatchers.IO) {
                    recoverLocalUri(completedId)
                }
                ApkDownloader.markHandled()
                if (localUri != null) {
                    installApk(localUri)
                } else {
                    ToastUtils.show(this@ChatHomeActivity, "下载完成但文件无法获取")
                    setForceUpdateDownloading(false)
                }
                return@launch
            }
            val activeId = withContext(Dispatchers.IO) {
                recoverActiveId()
            }
            if (activeId > 0L) {
                showForceUpdateDialog(info)
                setForceUpdateDownloading(true, 0)
                pollDownloadProgress(activeId)
            } else {
                showForceUpdateDialog(info)
            }
        }
    }

    private fun pollDownloadProgress(downloadId: Long) {
        // Any earlier poll is cancelled, so only one loop updates the dialog.
        downloadPollJob?.cancel()
        downloadPollJob = lifecycleScope.launch {
            var lastProgress = -1
            while (isActive) {
                val state = withContext(Dispatchers.IO) {
                    pollDownloadState(downloadId)
                }
                // A missing state resets the button and ends the loop.
                if (state == null) {
                    setForceUpdateDownloading(false)
                    return@launch
                }
                when (state.status) {
                    DownloadManager.STATUS_RUNNING,
                    DownloadManager.STATUS_PENDING,
                    DownloadManager.STATUS_PAUSED,
                    -> {
                        // 3,145,728 of 10,485,760 bytes gives 30. When the total is unknown, the
                        // last value is kept, with a minimum of 0. The dialog is updated only when
                        // the value changes, and polling repeats every 500ms.
                        val progress = if (state.totalBytes > 0) {
                            (state.bytesDownloaded * 100 / state.totalBytes)
                                .toInt().coerceIn(0, 100)
                        } else lastProgress.coerceAtLeast(0)
                        if (progress != lastProgress) {
                            lastProgress = progress
                            setForceUpdateDownloading(true, progress)
                        }
                        delay(500)
                    }
                    // On success the download is marked handled and the file is installed. If the
                    // local file cannot be found, a toast appears and the button returns.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        setForceUpdateDownloading(true, 100)
                        ApkDownloader.markHandled()
                        val localUri = withContext(Dispatchers.IO) {
                            pollLocalUri(downloadId)
                        }
                        if (localUri != null) {
                            installApk(localUri)
                        } else {
                            ToastUtils.show(this@ChatHomeActivity, "下载完成但文件无法获取")
                            setForceUpdateDownloading(false)
                        }
                        return@launch
                    }
                    // On failure the DownloadManager reason code appears in the toast.
                    DownloadManager.STATUS_FAILED -> {
                        ApkDownloader.markHandled()
                        setForceUpdateDownloading(false)
                        ToastUtils.show(this@ChatHomeActivity, "下载失败(${state.reason})")
                        return@launch
                    }
                    else -> return@launch
                }
            }
        }
    }

    private fun installApk(uri: Uri) {
        // On Android O and later, if the app cannot request installs, the uri is kept and the user
        // is sent to the unknown-sources setting. installPermissionLauncher retries on return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()
        ) {
            pendingInstallUri = uri
            AlertDialog.Builder(this)
                .setTitle("安装权限")
                .setMessage("需要允许安装未知来源应用才能完成更新")
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName"),
                    )
                    installPermissionLauncher.launch(intent)
                }
                .setCancelable(false)
                .show()
            return
        }
        try {
            // file: uris are converted through this app's FileProvider authority; other schemes
            // are passed on unchanged. The original uri is the one remembered for cleanup.
            val installUri = if (uri.scheme == "file") {
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(uri.path!!),
                )
            } else uri
            // 记录安装包，便于之后清理
            ApkDownloader.rememberPendingApkForCleanup(uri)
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(installUri, "application/vnd.android.package-archive")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                },
            )
        } catch (e: Exception) {
            // Any launch error becomes a toast instead of a crash.
            ToastUtils.show(this, "安装失败: ${e.message}")
        }
    }

    private fun formatApkSize(bytes: Int): String {
        // 0 or less gives an empty string, which hides the size row.
        if (bytes <= 0) return ""
        val mb = bytes / (1024.0 * 1024)
        // 15,728,640 bytes gives "15MB" and 524,288 gives "512KB". "%.0f" rounds, so 1.6MB shows
        // as "2MB".
        return if (mb >= 1) "%.0fMB".format(mb) else "%.0fKB".format(bytes / 1024.0)
    }

}
