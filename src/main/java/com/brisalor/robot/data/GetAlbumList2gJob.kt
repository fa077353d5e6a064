/*
 * Fetches a page of the album list by page size and cursor.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BabyAlbumList2gResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.getAlbumList2gJob(pageSize: Int, cursor: String): BabyAlbumList2gResponse? {
    val map = mapOf("page_size" to pageSize, "cursor" to cursor)
    val response = RetrofitClient.apiService.getAlbumList2g(
        Gson().toJson(map).toRequestBody(null))
    // Skips handledBody and returns Retrofit's body directly, which is null for an unsuccessful
    // response.
    return response.body()
}
