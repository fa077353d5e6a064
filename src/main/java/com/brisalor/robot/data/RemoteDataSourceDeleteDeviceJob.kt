/*
 * Deletes the device named by deviceSn, which is sent as a JSON body, and returns handledBody's
 * nullable response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun deleteDeviceJob(deviceSn: String): BaseResponse<Any>? {
    // A deviceSn of "A1" becomes {"device_sn":"A1"}.
    val requestBody = Gson().toJson(mapOf("device_sn" to deviceSn)).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.deleteDevice(requestBody))
}
