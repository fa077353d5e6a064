/*
 * Passes a ready-made request body to apiService.uploadPic and returns the response as processed
 * by RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

internal suspend fun uploadPicJob(body: RequestBody): BaseResponse<Any>? {
    val response = RetrofitClient.apiService.uploadPic(body)
    return RemoteDataSource.handledBody(response)
}
