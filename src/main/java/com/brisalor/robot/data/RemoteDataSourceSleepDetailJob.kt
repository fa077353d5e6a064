/*
 * Fetches sleep details; unlike its siblings it takes a prebuilt RequestBody, so callers choose
 * the JSON fields and content type.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.SleepDetailData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

internal suspend fun RemoteDataSource.sleepDetailJob(body: RequestBody): BaseResponse<SleepDetailData>? {
    return RetrofitClient.apiService.sleepDetail(body).let {
        handledBody(it)
    }
}
