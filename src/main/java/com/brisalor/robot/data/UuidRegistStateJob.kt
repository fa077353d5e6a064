/*
 * Sends a uuid to apiService.uuidRegistState as a one-key JSON object and returns the handled
 * response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun uuidRegistStateJob(uuid:String): BaseResponse<Any>? {
    val jsonBody = mapOf("uuid" to uuid)
    // For "a1" this produces {"uuid":"a1"}, and the null media type leaves the body without its
    // own content type.
    val json: RequestBody = Gson().toJson(jsonBody).toRequestBody(null)
    val response = RetrofitClient.apiService.uuidRegistState(json)
    return RemoteDataSource.handledBody(response)
}
