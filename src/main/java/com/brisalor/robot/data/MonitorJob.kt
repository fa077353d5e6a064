/*
 * Posts a device serial and an integer action to the monitor endpoint as JSON, returning the
 * handled response with an untyped payload.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun monitorJob(devSn: String, action: Int): BaseResponse<Any>? {
    val body = mapOf("device_sn" to devSn, "action" to action)
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.monitor(json)
    return RemoteDataSource.handledBody(resp)
}
