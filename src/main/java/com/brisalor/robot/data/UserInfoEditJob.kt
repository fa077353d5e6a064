/*
 * Forwards a caller-built request body to apiService.userInfoEdit and returns the response as
 * processed by RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

internal suspend fun userInfoEditJob(body: RequestBody): BaseResponse<Any>? {
    val response = RetrofitClient.apiService.userInfoEdit(body)
    return RemoteDataSource.handledBody(response)
}
