/*
 * Posts a device binding string to the appBindDevice endpoint and returns the handledBody result.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * appBindDevice
 * @param bindData 绑定数据
 */
suspend fun appBindDeviceJob(bindData: String) : BaseResponse<Any>? {
    // bindData is sent as a JSON string under bind_data, and Gson escapes any quotes in it.
    val param = mapOf("bind_data" to bindData)
    val body = Gson().toJson(param).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.appBindDevice(body))
}
