/*
 * Backs the chat screen in two ways. One-shot remote requests (push registration, baby list,
 * member invites, device deletion, suggestions, history, soothing music, feedback) run in
 * viewModelScope and post their responses to LiveData fields. chatSend streams an agent reply and
 * exposes it through StateFlows. A turn goes from chatSend through
 * buildAgentConversationRequestJson to the streamClient callbacks, which fill aiText and
 * thinkingText; onComplete then posts the finished ChatResult and calls agentMore.
 * activeSessionId, currentCall and thinkingBuffer are shared by these callbacks and cancel(), and
 * every chatSend and onCleared cancel the previous stream first.
 */
package com.brisalor.robot.ui.chat.model

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.brisalor.robot.BuildConfig
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.data.StreamChatClient
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.entity.BabyListResponse
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ChatAttachment
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.ChatResult
import com.brisalor.robot.entity.ConversationResult
import com.brisalor.robot.entity.MemberInviteCheckData
import com.brisalor.robot.entity.SessionEvent
import com.brisalor.robot.entity.SoothingMusicSheetEvent
import com.brisalor.robot.entity.SuggestEvent
import com.brisalor.robot.utils.upload.mimeTypeFromFileName
import com.brisalor.robot.utils.upload.toStoredOssUrl
import com.brisalor.robot.utils.upload.uploadImageToOSS
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ChatViewModel : BaseViewModel<BaseModel>() {

    val jPushResponse : MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    val babyList = MutableLiveData<BabyListResponse>()

    val memberInvite = SingleLiveData<MemberInviteCheckData>()
    val memberInviteHandleError = SingleLiveData<String>()

    /**
     * Unlike most other result fields, this one can receive null, because checkAppUpdate posts the
     * raw response even when RemoteDataSource returns none.
     */
    val appCheckResult = SingleLiveData<BaseResponse<AppInfo>?>()
    /**
     * When RemoteDataSource returns null, nothing is posted, so observers get no signal for a
     * failed call; getBabyList, deleteDevice, agentSuggest, agentMore and
     * agentConversationHistoryList behave the same way.
     */
    fun jpushRegister(registrationId: String) {
        viewModelScope.launch {
            RemoteDataSource.jpushRegister(registrationId)?.let {
                jPushResponse.postValue(it)
            }
        }
    }



    fun getBabyList() {
        viewModelScope.launch {
            RemoteDataSource.getBabyList()?.let {
                babyList.postValue(it)
            }
        }
    }

    /**App 版本更新 */
    fun checkAppUpdate(versionCode:Int,versionName:String) {
        viewModelScope.launch {
           appCheckResult.postValue(RemoteDataSource.appCheckUpdate(2,versionCode,versionName))
        }
    }

    /**
     * Either the invite data is posted or the baby list is loaded, never both. A null response, a
     * non-zero code or isInvited not being true all fall through to getBabyList.
     */
    fun prepareBabyList() {
        viewModelScope.launch {
            val checkResponse = RemoteDataSource.checkMemberInvite()
            val inviteData = checkResponse?.data
            if (
                checkResponse?.code == 0 &&
                inviteData?.isInvited == true
            ) {
                memberInvite.postValue(inviteData)
            } else {
                getBabyList()
            }
        }
    }

    /**
     * A null response or a non-zero code posts the server message, or the default text when that
     * message is blank. The baby list is reloaded in every case, success or failure.
     */
    fun handleMemberInvite(action: Int) {
        viewModelScope.launch {
            val response = RemoteDataSource.handleMemberInvite(action)
            if (response == null || response.code != 0) {
                val errorMessage = response?.message
                    ?.takeIf { it.isNotBlank() }
                    ?: "操作失败"
                memberInviteHandleError.postValue(errorMessage)
            }
            getBabyList()
        }
    }

    var deleteDeviceResult = MutableLiveData<BaseResponse<Any>>()
    fun deleteDevice(deviceSn: String) {
        viewModelScope.launch {
            RemoteDataSource.deleteDevice(deviceSn)?.let {
                deleteDeviceResult.postValue(it)
            }
        }
    }


    var agentSuggest = SingleLiveData<BaseResponse<ChatMessage.SuggestMessage>>()
    fun agentSuggest() {
        viewModelScope.launch {
            RemoteDataSource.agentSuggest()?.let {
                agentSuggest.postValue(it)
            }
        }
    }

    var agentMore = SingleLiveData<BaseResponse<ChatMessage.MoreMessage>>()
    fun agentMore(content : String) {
        viewModelScope.launch {
            // The body is a one-field JSON object, and JSONObject escapes quotes and newlines in
            // content. onComplete also calls this with the user's text once a non-blank reply has
            // arrived.
            RemoteDataSource.agentMore(JSONObject().put("content",content).toString().toRequestBody("application/json".toMediaType()))?.let {
                agentMore.postValue(it)
            }
        }
    }

    var agentConversationHistory = SingleLiveData<BaseResponse<ConversationResult>>()
    /**
     * cursor is passed to RemoteDataSource unchanged; the default empty string is what a caller
     * uses when it has no cursor.
     */
    fun agentConversationHistoryList(pageSize: Int, cursor: String = "") {
        viewModelScope.launch {
            RemoteDataSource.agentConversationHistoryList(pageSize, cursor)?.let {
                agentConversationHistory.postValue(it)
            }
        }
    }

    var suggestEvent = SingleLiveData<SuggestEvent>()
    var soothingMusicSheetEvent = SingleLiveData<SoothingMusicSheetEvent>()
    var playSoothingMusicResult = SingleLiveData<BaseResponse<Any>?>()
    var agentFeedbackResult = SingleLiveData<BaseResponse<Any>?>()

    fun requestSoothingMusicList() {
        viewModelScope.launch {
            val musicList = RemoteDataSource.getSoothingMusicList()
            // A null list and an empty list both yield Failed, so the sheet is never opened with
            // zero tracks.
            if (!musicList.isNullOrEmpty()) {
                soothingMusicSheetEvent.postValue(SoothingMusicSheetEvent.Ready(musicList))
            } else {
                soothingMusicSheetEvent.postValue(
                    SoothingMusicSheetEvent.Failed("获取安抚音乐列表失败")
                )
            }
        }
    }

    fun playSoothingMusic(musicList: List<String>) {
        // An empty list returns before any request, so playSoothingMusicResult gets no value at
        // all for it.
        if (musicList.isEmpty()) return
        viewModelScope.launch {
            playSoothingMusicResult.postValue(RemoteDataSource.playSoothingMusic(musicList))
        }
    }

    fun agent2gFeedback(sessionId: String?, feedback: String) {
        // A missing or blank session posts null at once without a request. Observers therefore see
        // null both here and when the network call itself returns null.
        if (sessionId.isNullOrBlank()) {
            agentFeedbackResult.postValue(null)
            return
        }
        viewModelScope.launch {
            agentFeedbackResult.postValue(
                RemoteDataSource.agent2gFeedback(sessionId, feedback)
            )
        }
    }

    // ====== 流式数据 ======
    private val streamClient = StreamChatClient()

    /**
     * Holds the whole reply received so far in the current turn. Each non-thinking delta appends
     * to it, and it is reset only by chatSend.
     */
    private val _aiText = MutableStateFlow("")
    val aiText = _aiText.asStateFlow()

    /**
     * True from chatSend until onComplete, onError or cancel sets it back to false.
     */
    private val _thinking = MutableStateFlow(false)
    val thinking = _thinking.asStateFlow()

    /**
     * Collects content of events with thinking_flag == 1. It is used as its own lock, because
     * stream callbacks and cancel both clear or extend it and must keep it consistent with
     * _thinkingText.
     */
    private val thinkingBuffer = StringBuilder()

    private val _thinkingText = MutableStateFlow("")
    val thinkingText = _thinkingText.asStateFlow()

    /**
     * Posted twice per turn: once with finished = false before the request, then once with
     * finished = true on completion.
     */
    var chatParams = SingleLiveData<ChatResult>()

    /** 流式过程的调试轨迹（ChatHomeActivity 在 DEBUG 下打印）：最近一步、角色与错误 */
    data class AgentStep(val step: String, val content: String?)

    private val _agentStep = MutableStateFlow<AgentStep?>(null)
    val agentStep = _agentStep.asStateFlow()

    private val _agentRole = MutableStateFlow<String?>(null)
    val agentRole = _agentRole.asStateFlow()

    private val _agentError = MutableStateFlow<String?>(null)
    val agentError = _agentError.asStateFlow()

    /** 当前会话 ID */
    private var activeSessionId: String? = null

    /**
     * activeSessionId comes from chatSend's argument or from the first non-blank session_id in the
     * stream. cancel and onError clear it.
     */
    fun peekActiveSessionId(): String? = activeSessionId

    /**
     * Identifies the live stream. Callbacks whose own call differs from it come from a superseded
     * request and return early.
     */
    private var currentCall: Call? = null

    fun chatSend(
        text: String,
        sessionId: String? = null,
        attachment: ChatAttachment? = null
    ) {
        // cancel nulls currentCall, so callbacks still pending from the previous call fail the
        // identity check and are dropped.
        cancel()

        // A blank id is treated as none, which lets the first session_id in the stream be adopted.
        activeSessionId = sessionId?.takeIf { it.isNotBlank() }

        _aiText.value = ""
        _thinking.value = true
        _agentStep.value = null
        _agentError.value = null

        synchronized(thinkingBuffer) {
            thinkingBuffer.clear()
            _thinkingText.value = ""
        }

        // Posted before the request starts, with an empty sessionId when there is none. The final
        // result with finished = true is posted in onComplete.
        chatParams.postValue(ChatResult(eventId = sessionId ?: "", content = text, finished = false))

        val jsonStr = buildAgentConversationRequestJson(
            text = text,
            sessionId = sessionId,
            attachment = attachment
        )
        // In debug builds the full request body is logged, including the user text and the
        // attachment URL.
        if (BuildConfig.DEBUG) {
            Log.d(
                "ChatStream",
                "request body json built, sessionId=$sessionId, contentLen=${text.length}, " +
                    "attachmentType=${attachment?.attachmentType()}, attachmentUrl=${attachment?.url}"
            )
            Log.d("ChatStream", "request body=$jsonStr")
        }

        val body = jsonStr.toRequestBody("application/json".toMediaType())

        // The callbacks compare their own call with currentCall, so they need this reference. An
        // event delivered before the call is assigned belongs to this newest call (chatSend
        // cancelled the one before), so it is not dropped.
        var call: Call? = null
        call = streamClient.streamChat(
            url = com.brisalor.robot.net.ServerConfig.url("https://service.example/api/v1/agent/conversation"),
            jsonBody = body,
            onDelta = { data ->
                if (call != null && currentCall !== call) return@streamChat

                val chatEvent = runCatching {
                    // A malformed event yields null and is skipped without ending the stream.
                    Gson().fromJson(data, SessionEvent::class.java)
                }.getOrNull() ?: return@streamChat

                val sid = chatEvent.session_id?.takeIf { it.isNotBlank() }
                if (activeSessionId == null && sid != null) {
                    // Adopts the first non-blank session id when the turn started without one.
                    activeSessionId = sid
                }
                if (sid != null && activeSessionId != null && sid != activeSessionId) {
                    // Drops events from another session, while events with no session_id pass
                    // through. For example, with active "A", an event for "B" is ignored.
                    return@streamChat
                }

                if (chatEvent.thinking_flag == 1) {
                    // Thinking content goes only to thinkingText and never into the reply.
                    chatEvent.content?.let { content ->
                        synchronized(thinkingBuffer) {
                            thinkingBuffer.append(content)
                            _thinkingText.value = thinkingBuffer.toString()
                        }
                    }
                } else {
                    // The first reply event clears the thinking text. The emptiness check outside
                    // the lock avoids taking the lock on every delta.
                    if (_thinkingText.value.isNotEmpty()) {
                        synchronized(thinkingBuffer) {
                            thinkingBuffer.clear()
                            _thinkingText.value = ""
                        }
                    }
                    chatEvent.content?.let { content ->
                        _agentStep.value = AgentStep("text_delta", content)
                        // A new String is assigned so the StateFlow sees a changed value. For
                        // example, "Hel" plus "lo" becomes "Hello".
                        val builder = StringBuilder(_aiText.value)
                        builder.append(content)
                        _aiText.value = builder.toString()
                    }
                }
            },
            onComplete = {
                if (call != null && currentCall !== call) return@streamChat

                viewModelScope.launch {
                    // Checked again after the hop into viewModelScope, because a newer chatSend
                    // may have replaced currentCall before this block ran.
                    if (currentCall !== call) return@launch
                    synchronized(thinkingBuffer) {
                        thinkingBuffer.clear()
                        _thinkingText.value = ""
                    }
                    // Read before the final post so that the agentMore decision uses the completed
                    // reply.
                    val reply = _aiText.value
                    _thinking.value = false
                    // eventId uses activeSessionId, which may have been learned from the stream,
                    // so the caller can continue this session.
                    chatParams.postValue(
                        ChatResult(
                            eventId = activeSessionId ?: "",
                            content = text,
                            finished = true
                        )
                    )

                    if (reply.isNotBlank()) {
                        agentMore(text)
                    }
                }
            },
            onError = {
                if (call != null && currentCall !== call) return@streamChat
                _agentError.value = it.message ?: it.javaClass.simpleName
                activeSessionId = null
                synchronized(thinkingBuffer) {
                    // On error the partial reply stays in aiText. The session is dropped, so a
                    // later chatSend without an id starts a new session.
                    thinkingBuffer.clear()
                    _thinkingText.value = ""
                }
                _thinking.value = false
            }
        )
        // Assigned only after streamChat returns; callbacks arriving earlier rely on the local
        // call being null, as the comment above notes.
        currentCall = call

    }

    /**
     * If building fails, the fallback body carries only content, so session_id and attachments are
     * omitted from that request.
     */
    private fun buildAgentConversationRequestJson(
        text: String,
        sessionId: String? = null,
        attachment: ChatAttachment? = null
    ): String {
        return runCatching {
            JSONObject().apply {
                put("content", text)
                // 首次发起对话时没有 session_id，后端会返回；后续从「历史」或流式事件里带上以续聊
                if (!sessionId.isNullOrBlank()) {
                    put("session_id", sessionId)
                }
                // Always sends a one-element array, since only a single attachment is accepted.
                attachment?.let {
                    put("attachments", JSONArray().put(buildAttachmentJson(it)))
                }
            }.toString()
        }.getOrElse { e ->
            Log.e("ChatStream", "buildAgentConversationRequestJson failed: ${e.message}", e)
            // JSON 转义兜底（text 里的换行、引号等）
            "{\"content\":${JSONObject.quote(text)}}"
        }
    }

    private fun buildAttachmentJson(attachment: ChatAttachment): JSONObject {
        // When the name is blank it is taken from the URL's last path segment without the query.
        // For example, ".../img/a.png?x=1" gives "a.png", and a URL ending in "/" gives "file".
        val fileName = attachment.name.ifBlank {
            attachment.url.substringAfterLast('/').substringBefore('?').ifBlank { "file" }
        }
        val mimeType = attachment.mimeType.ifBlank { mimeTypeFromFileName(fileName) }
        // The copy with the filled-in name and mimeType is used only so that attachmentType() sees
        // these values; the URL is sent unchanged.
        val normalizedAttachment = attachment.copy(name = fileName, mimeType = mimeType)
        return JSONObject().apply {
            put("name", fileName)
            put("type", normalizedAttachment.attachmentType())
            put("mimeType", mimeType)
            put("url", attachment.url)
        }
    }

    fun uploadChatAttachment(
        uri: Uri,
        fileName: String,
        mimeType: String,
        onResult: (ChatAttachment?) -> Unit
    ) {
        viewModelScope.launch {
            // Suspends until the upload callback fires. The isActive check skips resuming a
            // continuation that is no longer active, for example after the scope was cancelled.
            val normalizedUrl = suspendCancellableCoroutine<String?> { cont ->
                uploadImageToOSS(uri, fileName) { uploadedUrl ->
                    if (cont.isActive) {
                        // A blank uploaded URL becomes null, which gives onResult(null).
                        cont.resume(uploadedUrl.takeIf { it.isNotBlank() }?.toStoredOssUrl())
                    }
                }
            }
            val attachment = normalizedUrl?.let {
                // An empty mimeType falls back to a guess from the file name.
                val resolvedMime = mimeType.ifBlank { mimeTypeFromFileName(fileName) }
                ChatAttachment(
                    url = it,
                    name = fileName,
                    mimeType = resolvedMime
                )
            }
            // Called for success and for failure alike. It is not called if viewModelScope is
            // cancelled before the upload finishes.
            onResult(attachment)
        }
    }

    // 上传图片
    fun uploadChatImage(uri: Uri, onResult: (String?) -> Unit) {
        // The timestamp keeps file names distinct between uploads, and the type is always declared
        // as JPEG.
        val fileName = "chat_img_${System.currentTimeMillis()}.jpg"
        uploadChatAttachment(uri, fileName, "image/jpeg") { attachment ->
            onResult(attachment?.url)
        }
    }

    /**
     * Stops the stream and clears session and thinking state. aiText is left as it is until the
     * next chatSend.
     */
    fun cancel() {
        activeSessionId = null
        currentCall?.cancel()
        currentCall = null

        synchronized(thinkingBuffer) {
            thinkingBuffer.clear()
            _thinkingText.value = ""
        }

        _thinking.value = false
    }

    /**
     * Cancels any open stream so that its callbacks stop updating this cleared model.
     */
    override fun onCleared() {
        cancel()
        super.onCleared()
    }
}
