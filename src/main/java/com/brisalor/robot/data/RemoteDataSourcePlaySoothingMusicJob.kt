/*
 * Posts a list of music strings to the server's soothing-music endpoint.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteDataSource.playSoothingMusicJob(musicList: List<String>): BaseResponse<Any>? {
    // Gson writes the list as a JSON array, so an empty list sends {"music_list":[]}.
    val json = Gson().toJson(mapOf("music_list" to musicList))
    return RetrofitClient.apiService.playSoothingMusic(json.toRequestBody()).let {
        handledBody(it)
    }
}
