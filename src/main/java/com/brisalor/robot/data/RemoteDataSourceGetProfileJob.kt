/*
 * Fetches the profile with no request body, returning RemoteDataSource.handledBody's result for
 * the response, possibly null.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.net.RetrofitClient

suspend fun getProfileJob(): BaseResponse<HYUser>? {
    val response = RetrofitClient.apiService.getProfile()
    return RemoteDataSource.handledBody(response)
}
