/*
 * Requests an OTA update for one device by serial, sending the same one-key JSON body as the
 * update check, with an untyped Any reply.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.otaUpdateJob(deviceSn: String): BaseResponse<Any>? {
    val json = Gson().toJson(mapOf("device_sn" to deviceSn))
    return RetrofitClient.apiService.otaUpdate(json.toRequestBody()).let {
        handledBody(it)
    }
}
