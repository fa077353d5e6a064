/*
 * Exchanges an access token for user info. The token is wrapped as {"AccessToken": token}, posted
 * to the mobile login endpoint, and the handled response is returned.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun mobileLoginJob(token: String): BaseResponse<HYUserInfo>? {
    val body = mapOf("AccessToken" to token)
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.mobileLogin(json)
    return RemoteDataSource.handledBody(resp)
}
