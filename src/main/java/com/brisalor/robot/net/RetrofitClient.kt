/*
 * Builds one OkHttp client and one Retrofit instance when the object is first touched, and hands
 * out the single ApiService made from them.
 */
package com.brisalor.robot.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val lock = Any()

    private val mApiService: ApiService

    init {
        // Application interceptors run in the order added, so the BODY logger sees each request
        // before HYTokenInterceptor adds Authorization, and it buffers whole bodies.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(HYTokenInterceptor()) // 自动带 Authorization
            .addInterceptor(HeaderLoggingInterceptor())
            .build()

        // 建一个 Retrofit 实例，baseUrl
        val retrofit = Retrofit.Builder().client(okHttpClient)
            .addConverterFactory(NullOnEmptyConverterFactory())     // 添加空转空对象转换工厂
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerConfig.url("http://robot-dev.example/"))
            .build()
        // The service is bound to a Retrofit whose converters are tried in the order added:
        // NullOnEmptyConverterFactory first, then Gson, which accepts any type and so must stay
        // last.
        mApiService = retrofit.create(ApiService::class.java)
    }

    val apiService: ApiService
        @JvmName("apiService") get() = getApiService()

    fun getApiService(): ApiService {
        synchronized(lock) { return mApiService }
    }
}
