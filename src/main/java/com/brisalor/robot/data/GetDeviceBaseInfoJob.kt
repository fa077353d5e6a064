/*
 * Requests device base info; the empty map serializes to {}, so a JSON object body is still sent
 * rather than none.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.getDeviceBaseInfoJob(): BaseResponse<DeviceBaseInfo>? {
    val bodyMap = emptyMap<String, Any>()
    // toRequestBody(null) leaves the body without a media type.
    val response = RetrofitClient.apiService.getDeviceBaseInfo(
        Gson().toJson(bodyMap).toRequestBody(null)
    )
    return handledBody(response)
}
