/*
 * Saves or deletes a device member through RemoteDataSource and publishes a loading flag and each
 * response as LiveData for the screen to observe. Saving first turns the avatar into a stored OSS
 * URL, uploading a newly picked image if there is one. Both actions run in viewModelScope, so they
 * stop when the view model is cleared.
 */
package com.brisalor.robot.ui.mine.model

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.utils.upload.toStoredOssUrl
import com.brisalor.robot.utils.upload.uploadImageToOSS
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 编辑设备成员 ViewModel
 */
class FamilyMemberEditViewModel : BaseViewModel<BaseModel>() {

    val loading = MutableLiveData(false)
    val saveResult = MutableLiveData<BaseResponse<Any>>()
    val deleteResult = MutableLiveData<BaseResponse<Any>>()

    fun saveMember(
        pkId: String,
        nickname: String,
        avatarUrl: String?,
        pendingAvatarUri: Uri?,
        custodyType: Int,
    ) {
        viewModelScope.launch {
            loading.value = true
            // A picked image takes precedence over avatarUrl, which is then ignored.
            val finalAvatar = if (pendingAvatarUri != null) {
                val uploaded = uploadAvatar(pendingAvatarUri)
                // On a failed upload, the remote edit is skipped and a local response with code -1
                // is posted instead, with loading cleared first.
                if (uploaded == null) {
                    loading.value = false
                    saveResult.value = BaseResponse(emptyMap<Any?, Any?>(), -1, "头像上传失败")
                    return@launch
                } else uploaded
            } else {
                // A null avatarUrl stays null and is sent as no avatar.
                avatarUrl?.toStoredOssUrl()
            }
            saveResult.value =
                RemoteDataSource.editDeviceMember(pkId, nickname, finalAvatar, custodyType)
            loading.value = false
        }
    }

    fun deleteMember(pkId: String) {
        viewModelScope.launch {
            loading.value = true
            deleteResult.value = RemoteDataSource.deleteDeviceMember(pkId)
            loading.value = false
        }
    }

    // Resumes with the stored OSS URL, or null when the upload returned a blank URL
    private suspend fun uploadAvatar(uri: Uri): String? =
        suspendCancellableCoroutine { cont ->
            uploadImageToOSS(uri, "member_avatar_${System.currentTimeMillis()}.jpg") { url ->
                if (cont.isActive) cont.resume(url.takeIf { it.isNotBlank() }?.toStoredOssUrl())
            }
        }
}
