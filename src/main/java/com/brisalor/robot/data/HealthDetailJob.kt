/*
 * Posts a prebuilt request body to the health detail endpoint and returns whatever
 * RemoteDataSource.handledBody makes of the response.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HealthDetailData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

suspend fun healthDetailJob(body: RequestBody): BaseResponse<HealthDetailData>? {
    val resp = RetrofitClient.apiService.healthDetail(body)
    return RemoteDataSource.handledBody(resp)
}
