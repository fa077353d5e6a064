/*
 * Requests the device member list with an empty JSON body and returns what
 * RemoteDataSource.handledBody makes of the response, possibly null.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceMemberListResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getDeviceMemberListJob(): BaseResponse<DeviceMemberListResponse>? {
    // Gson writes the empty map as {}.
    val json = Gson().toJson(emptyMap<String, Any>())
    val response = RetrofitClient.apiService.getDeviceMemberList(json.toRequestBody())
    return RemoteDataSource.handledBody(response)
}
