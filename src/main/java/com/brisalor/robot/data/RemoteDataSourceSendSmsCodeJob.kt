/*
 * Requests an SMS code for a phone number by posting {"phone": number}; smsLoginJob later sends
 * that code back under the same phone key.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.UserInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.sendSmsCodeJob(phoneNumber: String): BaseResponse<UserInfo>? {
    val json = Gson().toJson(mapOf("phone" to phoneNumber))
    return RetrofitClient.apiService.sendSmsCode(json.toRequestBody()).let {
        handledBody(it)
    }
}
