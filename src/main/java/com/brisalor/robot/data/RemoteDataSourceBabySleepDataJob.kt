/*
 * Sends a baby id as JSON to the sleep-data endpoint and returns the result of
 * RemoteDataSource.handledBody, which may be null.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.SleepData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun babySleepDataJob(babyId: Int): BaseResponse<SleepData>? {
    // For babyId 7 this builds {"baby_id":7}; no content type is attached to the body.
    val requestBody = Gson().toJson(mapOf("baby_id" to babyId)).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.babySleepData(requestBody))
}
