/*
 * Looks up Agora info for a device serial, sent as device_sn, and runs decryptSensitiveFields on
 * any returned data.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.AgoraInfo
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.getAgoraInfoJob(devSn: String): BaseResponse<AgoraInfo>? {
    val bodyMap = mapOf("device_sn" to devSn)
    val response = RetrofitClient.apiService.getAgoraInfo(
        Gson().toJson(bodyMap).toRequestBody(null)
    )
    // If data is null or decryption yields null, the response is returned unchanged.
    return handledBody(response)?.let { base ->
        base.data?.decryptSensitiveFields()?.let { base.copy(data = it) } ?: base
    }
}
