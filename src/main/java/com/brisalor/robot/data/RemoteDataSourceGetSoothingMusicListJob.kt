/*
 * Requests the soothing music list with an empty JSON body and returns what
 * RemoteDataSource.handledBody makes of the response, possibly null.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.SoothingMusicListData
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getSoothingMusicListJob(): BaseResponse<SoothingMusicListData>? {
    // Gson writes the empty map as {}.
    val json = Gson().toJson(emptyMap<String, Any>())
    val response = RetrofitClient.apiService.getSoothingMusicList(json.toRequestBody())
    return RemoteDataSource.handledBody(response)
}
