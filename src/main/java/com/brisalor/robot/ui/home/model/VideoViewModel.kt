/*
 * Exposes four live-data channels, each filled from a RemoteDataSource call launched in
 * viewModelScope. Agora and monitor requests carry counters, so only the result of the newest
 * request is posted, and stopMonitor advances both counters to drop results still pending. Capture
 * upload validates its inputs, uploads the file to OSS through a callback, then sends the stored
 * URL to uploadPic. Every upload failure reaches mUploadCaptureResult as a response with code -1.
 */
package com.brisalor.robot.ui.home.model

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.AgoraInfo
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.utils.upload.toStoredOssUrl
import com.brisalor.robot.utils.upload.uploadImageToOSS
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class VideoViewModel : BaseViewModel<BaseModel>() {

    val mAgoraInfo = SingleLiveData<BaseResponse<AgoraInfo>>()
    val mMonitorStream = SingleLiveData<BaseResponse<Any>>()
    val mUploadCaptureResult = SingleLiveData<BaseResponse<Any>>()
    val mDeviceBaseInfo = SingleLiveData<DeviceBaseInfo>()

    // 序号用于防止旧请求回调覆盖新状态
    private var agoraRequest = 0
    private var monitorRequest = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    fun getDeviceBaseInfo() {
        viewModelScope.launch {
            mDeviceBaseInfo.postValue(RemoteDataSource.getDeviceBaseInfo())
        }
    }

    /**
     * 同步最新 Agora 信息。
     */
    fun syncAgoraInfo(devSn: String) {
        // The pre-increment gives each call a token. If two calls get tokens 1 and 2, a late
        // result for token 1 finds agoraRequest at 2 and is discarded.
        val request = ++agoraRequest
        viewModelScope.launch {
            val result = RemoteDataSource.getAgoraInfo(devSn)
            if (request != agoraRequest) return@launch
            mAgoraInfo.postValue(result)
        }
    }

    /**
     * 请求远端执行监控推流动作 (action)
     */
    fun monitor(devSn: String, action: Int) {
        // Uses the same newest-request-wins check as syncAgoraInfo, but with its own counter, so
        // Agora and monitor requests never cancel each other.
        val request = ++monitorRequest
        viewModelScope.launch {
            val result = RemoteDataSource.monitor(devSn, action)
            if (request != monitorRequest) return@launch
            mMonitorStream.postValue(result)
        }
    }

    /**
     * 停止监控 (action=0)
     */
    fun stopMonitor(devSn: String) {
        // 作废尚未完成的 monitor/syncAgoraInfo，其结果回来后不再发布
        monitorRequest++
        agoraRequest++
        viewModelScope.launch {
            // The stop result is ignored, so mMonitorStream gets nothing from stopping.
            RemoteDataSource.monitor(devSn, 0)
        }
    }

    fun uploadCaptureToAlbum(babyId: Int, filePath: String, takeAt: Long) {
        // Ids of zero or below are rejected before any file or network work.
        if (babyId <= 0) {
            postUploadCaptureError("未找到宝宝信息，截图未同步到相册")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            postUploadCaptureError("截图文件不存在，上传失败")
            return
        }

        // If the file name is blank, a timestamped name is used instead.
        val fileName = file.name.takeIf { it.isNotBlank() } ?: "capture_${System.currentTimeMillis()}.jpg"
        val uri = Uri.fromFile(file)
        // A blank remoteUrl from the callback counts as an OSS failure.
        uploadImageToOSS(uri, fileName) { remoteUrl ->
            if (remoteUrl.isBlank()) {
                postUploadCaptureError("截图上传 OSS 失败")
                return@uploadImageToOSS
            }
            viewModelScope.launch {
                val params = mapOf(
                    "baby_id" to babyId,
                    "img_list" to listOf(
                        UploadImg(
                            takeAt,
                            remoteUrl.toStoredOssUrl()
                        )
                    )
                )
                val json = Gson().toJson(params).toRequestBody()
                val result = RemoteDataSource.uploadPic(json)
                // A null upload result becomes a -1 response, so observers still receive an
                // outcome.
                mUploadCaptureResult.postValue(result ?: BaseResponse(Any(), -1, "截图同步到相册失败"))
            }
        }
    }

    private fun postUploadCaptureError(message: String) {
        mUploadCaptureResult.postValue(BaseResponse(Any(), -1, message))
    }
}
