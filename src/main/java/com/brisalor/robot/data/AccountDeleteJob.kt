/*
 * Suspending request to the API's account-delete endpoint, with the response passed through
 * RemoteDataSource.handledBody.
 */
package com.brisalor.robot.data

import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.net.RetrofitClient

/**
 * accountDelete
 */
suspend fun accountDeleteJob(): BaseResponse<Any>? {
    return RemoteDataSource.handledBody(RetrofitClient.apiService.accountDelete())
}
