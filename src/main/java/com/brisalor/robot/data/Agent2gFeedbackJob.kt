/*
 * Sends feedback for one session to the agent2gFeedback endpoint as JSON, returning the
 * handledBody result.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * agent2gFeedback
 * @param sessionId 会话ID
 * @param feedback 反馈
 */
suspend fun agent2gFeedbackJob(
    sessionId: String,
    feedback: String
) : BaseResponse<Any>? {
    // Keys are the wire names, so ("s1", "ok") becomes {"session_id":"s1","feedback":"ok"}.
    val param = mapOf("session_id" to sessionId, "feedback" to feedback)
    // No media type is passed, so OkHttp gives this body a null content type.
    val body = Gson().toJson(param).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.agent2gFeedback(body))
}
