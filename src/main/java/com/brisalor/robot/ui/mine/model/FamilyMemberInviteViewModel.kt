/*
 * Runs the member-invite and member-delete flows and reports their results to the UI through
 * LiveData. For an invite, it uploads a picked avatar to OSS if needed, calls the invite API, then
 * finds the member's pk_id from the response or, failing that, from the member list. The loading
 * flag is raised and lowered around each flow. Result and error values stay set until the UI
 * clears them through the consume and clear methods.
 */
package com.brisalor.robot.ui.mine.model

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceMemberInviteResponse
import com.brisalor.robot.utils.upload.toStoredOssUrl
import com.brisalor.robot.utils.upload.uploadImageToOSS
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FamilyMemberInviteViewModel : BaseViewModel<BaseModel>() {

    val loading = MutableLiveData(false)

    /** 错误提示，可通过 [clearInviteError] 清空。 */
    val inviteError = MutableLiveData<String?>()

    val inviteForShareSuccess = MutableLiveData<InviteShareSuccess?>()

    /** 删除成员结果 */
    val deleteResult = MutableLiveData<BaseResponse<Any>?>()

    fun sendInviteForWeChatShare(
        phone: String,
        custodyType: Int,
        nickname: String?,
        avatarUrl: String?,
        pendingAvatarUri: Uri?
    ) {
        viewModelScope.launch {
            loading.value = true
            inviteForShareSuccess.value = null
            // A blank avatarUrl counts as missing, so passing "" together with a picked Uri still
            // triggers the upload.
            var resolvedAvatar = avatarUrl?.takeIf { it.isNotBlank() }

            // 1) 仅在本地选择了头像但尚未拿到服务器 URL 时上传 OSS
            if (resolvedAvatar.isNullOrBlank() && pendingAvatarUri != null) {
                val uploaded = uploadAvatar(pendingAvatarUri)
                // A failed upload stops the flow before the invite is sent, and loading is reset
                // here.
                if (uploaded == null) {
                    loading.value = false
                    inviteError.value = "头像上传失败"
                    return@launch
                }
                resolvedAvatar = uploaded
            }

            // 2) 发起邀请 — 接口资料 optional，空值用null
            val trimmedNick = nickname?.takeIf { it.isNotBlank() }
            val inviteRes = RemoteDataSource.inviteDeviceMember(
                phone = phone,
                custodyType = custodyType,
                nickname = trimmedNick,
                avatarUrl = resolvedAvatar
            )
            // A null response also fails this check, because null?.code is null and null != 0. The
            // server message is shown when it is non-blank; otherwise the fixed fallback text is
            // shown.
            if (inviteRes?.code != 0) {
                inviteError.value = inviteRes?.message?.takeIf { it.isNotBlank() } ?: "发送邀请失败"
                loading.value = false
                return@launch
            }

            // 3) 取 pk_id（提交响应无则查成员列表）
            val pk = resolvePkId(phone, inviteRes)

            // 4) 分享展示头像优先用接口返回头像
            val avatarForShare = resolvedAvatar
            // The avatar returned by the invite API wins over the given or uploaded one. pk may
            // still be null, and success is published anyway.
            val avatarFromInvite = inviteRes.data?.avatar_url?.takeIf { it.isNotBlank() }
            inviteForShareSuccess.value = InviteShareSuccess(
                avatarUrl = avatarFromInvite ?: avatarForShare,
                pkId = pk,
                nickname = inviteRes.data?.nickname?.takeIf { it.isNotBlank() }
            )
            loading.value = false
        }
    }

    fun deleteMember(pkId: String) {
        if (pkId.isBlank()) {
            // A blank id never reaches the network. The UI gets a synthetic response with code -1
            // instead.
            deleteResult.value = BaseResponse(data = emptyMap<Any?, Any?>(), code = -1, message = "成员信息异常，无法删除")
            return
        }
        viewModelScope.launch {
            loading.value = true
            val res = RemoteDataSource.deleteDeviceMember(pkId)
            deleteResult.value = res
            loading.value = false
        }
    }

    /**
     * LiveData replays its last value to new observers, so the UI clears this after handling it to
     * avoid re-running the share.
     */
    fun consumeInviteForShareSuccess() {
        inviteForShareSuccess.value = null
    }

    fun clearInviteError() {
        inviteError.value = null
    }

    private suspend fun resolvePkId(phone: String, inviteRes: BaseResponse<DeviceMemberInviteResponse>?): String? {
        // The response's pk_id is used when non-blank. Otherwise the first list entry whose phone
        // string matches exactly is used, or null if none matches.
        inviteRes?.data?.pk_id?.takeIf { it.isNotBlank() }?.let { return it }
        return RemoteDataSource.getDeviceMemberList()?.list
            ?.firstOrNull { it.phone == phone }
            ?.pk_id
            ?.takeIf { it.isNotBlank() }
    }

    /** 上传 OSS 并返回存储用 URL；上传结果为空时返回 null。 */
    private suspend fun uploadAvatar(uri: Uri): String? = suspendCancellableCoroutine { cont ->
        val fileName = "member_avatar_${System.currentTimeMillis()}.jpg"
        // The callback resumes only while the coroutine is active. A blank ossUrl becomes null.
        uploadImageToOSS(uri, fileName) { ossUrl ->
            if (cont.isActive) {
                cont.resume(if (ossUrl.isNotBlank()) ossUrl.toStoredOssUrl() else null)
            }
        }
    }

    data class InviteShareSuccess(
        val avatarUrl: String?,
        val pkId: String?,
        /** 邀请接口返回的昵称 */
        val nickname: String?
    )
}
