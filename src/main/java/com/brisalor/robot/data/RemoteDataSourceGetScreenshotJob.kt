/*
 * Fetches the screenshot as an UploadImg with no request body, returning
 * RemoteDataSource.handledBody's result, possibly null.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.UploadImg
import com.brisalor.robot.net.RetrofitClient

suspend fun getScreenshotJob(): BaseResponse<UploadImg>? {
    val response = RetrofitClient.apiService.getScreenshot()
    return RemoteDataSource.handledBody(response)
}
