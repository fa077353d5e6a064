/*
 * Fetches the baby list with no request body and passes the response to handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BabyListResponse
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient

internal suspend fun RemoteDataSource.getBabyListJob(): BaseResponse<BabyListResponse>? {
    val response = RetrofitClient.apiService.getBabyList()
    return handledBody(response)
}
