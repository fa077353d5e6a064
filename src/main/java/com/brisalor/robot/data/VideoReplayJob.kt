/*
 * Builds a paging query for replay events and posts it to apiService.videoReplay, returning the
 * handled response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ReplayEvents
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun videoReplayJob(stime: Long,cursor:String,deviceSn:String,page_size:Int): BaseResponse<ReplayEvents>? {
    // mapOf keeps insertion order, and Gson writes stime and page_size as numbers and cursor and
    // deviceSn as strings, for example
    // {"date_range_start":100,"cursor":"c","device_sn":"s","page_size":20}.
    val jsonBody = mapOf("date_range_start" to stime,"cursor" to cursor,"device_sn" to deviceSn,"page_size" to page_size)
    val json: RequestBody = Gson().toJson(jsonBody).toRequestBody(null)
    val response = RetrofitClient.apiService.videoReplay(json)
    return RemoteDataSource.handledBody(response)
}
