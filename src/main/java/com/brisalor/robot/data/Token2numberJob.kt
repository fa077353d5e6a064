/*
 * Wraps an access token in a one-key JSON object, posts it through the shared API service and
 * returns the result of RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.GsonBuilder
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.CommonResult
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun token2numberJob(token: String): BaseResponse<CommonResult>? {
    val jsonBody = mapOf("AccessToken" to token)
    val gson = GsonBuilder().disableHtmlEscaping().create()
    val jsonString = gson.toJson(jsonBody)
    val json: RequestBody = jsonString.toRequestBody(null)
    val response = RetrofitClient.apiService.token2number(json)
    return RemoteDataSource.handledBody(response)
}
