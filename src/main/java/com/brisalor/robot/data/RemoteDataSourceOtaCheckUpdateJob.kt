/*
 * Checks whether an OTA update exists for one device serial and returns whatever handledBody makes
 * of the reply.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.OtaInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.otaCheckUpdateJob(deviceSn: String): BaseResponse<OtaInfo>? {
    // For a serial "A1" the request body is {"device_sn":"A1"}.
    val json = Gson().toJson(mapOf("device_sn" to deviceSn))
    return RetrofitClient.apiService.otaCheckUpdate(json.toRequestBody()).let {
        handledBody(it)
    }
}
