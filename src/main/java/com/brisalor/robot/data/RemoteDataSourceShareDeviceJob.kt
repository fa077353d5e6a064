/*
 * Shares a device with another user identified by phone, posting both phone and serial and
 * returning a ShareResult reply.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ShareResult
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.shareDeviceJob(phone: String, deviceSn: String): BaseResponse<ShareResult>? {
    // mapOf keeps insertion order, so Gson writes "phone" before "device_sn".
    val json = Gson().toJson(mapOf("phone" to phone, "device_sn" to deviceSn))
    return RetrofitClient.apiService.shareDevice(json.toRequestBody()).let {
        handledBody(it)
    }
}
