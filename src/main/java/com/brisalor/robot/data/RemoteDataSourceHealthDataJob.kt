/*
 * Fetches all health data with no request body, returning RemoteDataSource.handledBody's result
 * for the response, possibly null.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.net.RetrofitClient

suspend fun healthDataJob(): BaseResponse<HealthAllInfo>? {
    return RemoteDataSource.handledBody(RetrofitClient.apiService.healthData())
}
