/*
 * Loads health data for one baby by posting its id as JSON, then returns the HealthAllInfo
 * response through RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * babyHealthData
 * @param babyId 宝宝id
 */
suspend fun babyHealthDataJob(babyId: Int) : BaseResponse<HealthAllInfo>? {
    // The id is sent as a JSON number, so 7 becomes {"baby_id":7}.
    val param = mapOf("baby_id" to babyId)
    val body = Gson().toJson(param).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.babyHealthData(body))
}
