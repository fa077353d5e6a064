/*
 * Sends a prompt type, uuid and text as one JSON object to the invoke endpoint and returns the
 * handled response.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.AgentResult
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun invokeJob(promptType: Int, uuid: String, text: String): BaseResponse<AgentResult>? {
    // Gson writes promptType as a JSON number, not a string.
    val body = mapOf("prompt" to promptType, "uuid" to uuid, "text" to text)
    val json = Gson().toJson(body).toRequestBody()
    val resp = RetrofitClient.apiService.invoke(json)
    return RemoteDataSource.handledBody(resp)
}
