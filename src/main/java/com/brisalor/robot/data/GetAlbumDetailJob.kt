/*
 * Fetches one page of a baby's album detail as a JSON POST body and returns the response through
 * handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DayAlbumDetail
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.getAlbumDetailJob(pageSize: Int, babyId: Int, cursor: String, dateTime: Long): BaseResponse<DayAlbumDetail>? {
    // Gson writes the Int and Long values as JSON numbers and the cursor as a string.
    val map = mapOf(
        "page_size" to pageSize,
        "baby_id" to babyId,
        "cursor" to cursor,
        "date_time" to dateTime
    )
    val response = RetrofitClient.apiService.getAlbumDetail(
        Gson().toJson(map).toRequestBody(null)
    )
    return handledBody(response)
}
