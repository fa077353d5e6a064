/*
 * Removes a device member by pkId, which is sent as a JSON body, and returns handledBody's
 * nullable response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun deleteDeviceMemberJob(pkId: String): BaseResponse<Any>? {
    // A pkId of "12" becomes {"pk_id":"12"}, with the id kept as a string.
    val requestBody = Gson().toJson(mapOf("pk_id" to pkId)).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.deleteDeviceMember(requestBody))
}
