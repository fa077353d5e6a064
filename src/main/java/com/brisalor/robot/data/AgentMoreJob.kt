/*
 * Forwards a RequestBody built by the caller, unchanged, to the agentMore endpoint, so the caller
 * decides its content; returns the MoreMessage response through handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody

/**
 * agentMore
 * @param body RequestBody
 */
suspend fun agentMoreJob(
    body: RequestBody
) : BaseResponse<ChatMessage.MoreMessage>? {
    return RemoteDataSource.handledBody(RetrofitClient.apiService.agentMore(body))
}
