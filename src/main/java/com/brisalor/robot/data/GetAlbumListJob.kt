/*
 * Fetches a baby's album emotion data over a date range, with start and end sent as JSON numbers
 * under date_range_start and date_range_end.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.EmotionData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.getAlbumListJob(start: Long, end: Long, babyId: Int): BaseResponse<EmotionData>? {
    // No check that start comes before end is made here.
    val map = mapOf(
        "date_range_start" to start,
        "date_range_end" to end,
        "baby_id" to babyId
    )
    val response = RetrofitClient.apiService.getAlbumList(
        Gson().toJson(map).toRequestBody(null)
    )
    return handledBody(response)

}
