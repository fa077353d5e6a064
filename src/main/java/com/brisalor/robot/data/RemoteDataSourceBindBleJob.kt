/*
 * Passes a request body built by the caller to the bindBle endpoint and returns handledBody's
 * nullable result.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

internal suspend fun bindBleJob(body: RequestBody): BaseResponse<Any>? {
    return RemoteDataSource.handledBody(RetrofitClient.apiService.bindBle(body))
}
