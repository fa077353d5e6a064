/*
 * Reads the token from HYUserManager on every request, so a login or logout applies to the next
 * call. When the token is non-empty it adds a bearer Authorization header plus a JSON
 * Content-Type; with no token the request passes through unchanged.
 */
package com.brisalor.robot.net

import com.brisalor.robot.ui.login.HYUserManager

import okhttp3.Interceptor
import okhttp3.Response

class HYTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authToken = HYUserManager.getToken()

        // 有 Token 时附带 Authorization 头，否则原样放行
        val newRequest = if (authToken.isNotEmpty()) {
            originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer $authToken")
                .addHeader("Content-Type", "application/json")
                .build()
        } else {
            originalRequest
        }

        return chain.proceed(newRequest)
    }
}
