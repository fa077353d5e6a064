/*
 * Sends one integer action to the personalized reminders endpoint and returns the handled
 * response, typed to carry the resulting reminders status.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.PersonalizedRemindersStatus
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun operatePersonalizedRemindersJob(action: Int): BaseResponse<PersonalizedRemindersStatus>? {
    // This single-key map serializes to {"action": n}.
    val body = mapOf("action" to action)
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.operatePersonalizedReminders(json)
    return RemoteDataSource.handledBody(resp)
}
