/*
 * Fetches agent suggestions from a call with no parameters and returns the SuggestMessage response
 * through RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.net.RetrofitClient

/**
 * agentSuggest
 */
suspend fun agentSuggestJob() : BaseResponse<ChatMessage.SuggestMessage>? {
    return RemoteDataSource.handledBody(RetrofitClient.apiService.agentSuggest())
}
