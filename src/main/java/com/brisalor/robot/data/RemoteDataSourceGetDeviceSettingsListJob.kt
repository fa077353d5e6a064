/*
 * Requests the device settings list with an empty JSON body and returns what
 * RemoteDataSource.handledBody makes of the response, possibly null.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getDeviceSettingsListJob(): BaseResponse<DeviceSettingsData>? {
    // Gson writes the empty map as {}, a body with no fields.
    val json = Gson().toJson(emptyMap<String, Any>())
    val response = RetrofitClient.apiService.getDeviceSettingsList(json.toRequestBody())
    return RemoteDataSource.handledBody(response)
}
