/*
 * Calls the member-invite check endpoint and returns handledBody's nullable MemberInviteCheckData
 * response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.MemberInviteCheckData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun checkMemberInviteJob(): BaseResponse<MemberInviteCheckData>? {
    // The request carries no fields, so the empty map serializes to {} and is sent with no content
    // type.
    val requestBody = Gson().toJson(emptyMap<String, Any>()).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.checkMemberInvite(requestBody))
}
