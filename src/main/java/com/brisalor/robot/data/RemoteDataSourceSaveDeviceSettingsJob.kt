/*
 * Posts a batch of device setting entries to the server for saving and returns handledBody's
 * result.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceSettingEntry
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.saveDeviceSettingsJob(settings: List<DeviceSettingEntry>): BaseResponse<Any>? {
    // Gson serializes each DeviceSettingEntry from its fields into the "settings" array.
    val json = Gson().toJson(mapOf("settings" to settings))
    return RetrofitClient.apiService.saveDeviceSettings(json.toRequestBody()).let {
        handledBody(it)
    }
}
