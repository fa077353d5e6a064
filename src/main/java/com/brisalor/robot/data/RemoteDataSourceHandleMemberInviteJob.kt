/*
 * Sends a member invite action and returns RemoteDataSource.handledBody's result for the response,
 * possibly null.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun handleMemberInviteJob(action: Int): BaseResponse<Any>? {
    // Any Int is sent as given, so action 1 becomes {"action":1}.
    val json = Gson().toJson(mapOf("action" to action))
    val response = RetrofitClient.apiService.handleMemberInvite(json.toRequestBody())
    return RemoteDataSource.handledBody(response)
}
