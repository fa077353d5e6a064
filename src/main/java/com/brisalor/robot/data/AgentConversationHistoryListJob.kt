/*
 * Requests one page of agent conversation history by posting the page size and cursor as JSON,
 * then returns the ConversationResult response through RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.google.gson.Gson
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.ConversationResult
import com.brisalor.robot.net.RetrofitClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * agentConversationHistoryList
 * @param pageSize 分页大小
 * @param cursor 分页游标
 */
suspend fun agentConversationHistoryListJob(
    pageSize: Int,
    cursor: String
) : BaseResponse<ConversationResult>? {
    // pageSize stays a JSON number, so (20, "abc") gives {"page_size":20,"cursor":"abc"}.
    val param = mapOf("page_size" to pageSize, "cursor" to cursor)
    val body = Gson().toJson(param).toRequestBody()
    return RemoteDataSource.handledBody(RetrofitClient.apiService.agentConversationHistoryList(body))
}
