/*
 * Builds a JSON body for editing a device member, always sending pk_id and adding nickname,
 * avatar_url or custody_type only when supplied, then posts it and passes the response to
 * handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.editDeviceMemberJob(pkId: String, nickname: String?, avatarUrl: String?, custodyType: Int?): BaseResponse<Any>? {
    val bodyMap: MutableMap<String, Any?> = mutableMapOf("pk_id" to pkId)
    if (!nickname.isNullOrBlank()) {   // 空白字符串视为无效，不提交
        bodyMap["nickname"] = nickname
    }
    if (!avatarUrl.isNullOrBlank()) {
        bodyMap["avatar_url"] = avatarUrl
    }
    // custody_type is checked only for null, so a value of zero is still sent.
    if (custodyType != null) {
        bodyMap["custody_type"] = custodyType
    }
    val response = RetrofitClient.apiService.editDeviceMember(
        Gson().toJson(bodyMap).toRequestBody(null)
    )
    return handledBody(response)
}
