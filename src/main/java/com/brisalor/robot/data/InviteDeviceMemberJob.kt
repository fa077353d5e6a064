/*
 * Builds a JSON invitation for a device member from a phone number, a custody type and optional
 * profile fields. It posts the invitation and hands the raw response to
 * RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceMemberInviteResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/** Optional fields are only sent when they are not blank. */
suspend fun inviteDeviceMemberJob(
    phone: String,
    custodyType: Int,
    nickname: String?,
    avatarUrl: String?
) : BaseResponse<DeviceMemberInviteResponse>?
{
    // The map is mutable so that keys can be added after creation; phone and custody_type are
    // always present.
    val body = mutableMapOf<String, Any>(
        "phone" to phone,
        "custody_type" to custodyType,
    )
    // A nickname of null, "" or "  " leaves the key out entirely rather than sending an empty
    // value.
    nickname?.takeIf { it.isNotBlank() }?.let { body["nickname"] = it }
    avatarUrl?.takeIf { it.isNotBlank() }?.let { body["avatar_url"] = it }
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.inviteDeviceMember(json)
    return RemoteDataSource.handledBody(resp)
}
