/*
 * Asks the server about an app update by posting the platform, version code and version name as
 * JSON, then returns the AppInfo response through RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.AppInfo
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * appCheckUpdate
 * @param platform 平台
 * @param versionCode 版本码
 * @param versionName 版本名字
 */
suspend fun appCheckUpdateJob(
    platform: Int,
    versionCode: Int,
    versionName: String
) : BaseResponse<AppInfo>? {
    // The two integers become JSON numbers, so (1, 42, "x") gives
    // {"platform":1,"version_code":42,"version_name":"x"}.
    val param = mapOf("platform" to platform, "version_code" to versionCode, "version_name" to versionName)
    val body = Gson().toJson(param).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.appCheckUpdate(body))
}
