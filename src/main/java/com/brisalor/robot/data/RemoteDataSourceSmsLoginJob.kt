/*
 * Logs in with a phone number and the SMS code from sendSmsCodeJob, returning an HYUserInfo reply
 * through handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HYUserInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.smsLoginJob(phoneNumber: String, code: String): BaseResponse<HYUserInfo>? {
    // Both values go out as JSON strings, e.g. {"phone":"123","code":"4567"}.
    val json = Gson().toJson(mapOf("phone" to phoneNumber, "code" to code))
    return RetrofitClient.apiService.smsLogin(json.toRequestBody()).let {
        handledBody(it)
    }
}
