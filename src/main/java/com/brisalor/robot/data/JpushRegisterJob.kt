/*
 * Registers a push registration ID with the server by posting {"registration_id": id} as JSON. The
 * payload type is left as Any.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun jpushRegisterJob(registrationId: String): BaseResponse<Any>? {
    val body = mapOf("registration_id" to registrationId)
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.jpushRegister(json)
    return RemoteDataSource.handledBody(resp)
}
