/*
 * Provides a second OkHttp client, built on first access, for responses that keep arriving. It
 * uses the same HYTokenInterceptor and HeaderLoggingInterceptor as RetrofitClient's client but
 * logs only at BASIC level, since BODY logging would read the whole stream before passing it on.
 */
package com.brisalor.robot.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/** 流式响应专用 OkHttp 客户端。readTimeout=0 不限制读取超时，允许长连接持续返回数据 */
object StreamHttpClient {
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .addInterceptor(HYTokenInterceptor())
            .addInterceptor(HeaderLoggingInterceptor())
            .retryOnConnectionFailure(true)
            .build()
    }
}
