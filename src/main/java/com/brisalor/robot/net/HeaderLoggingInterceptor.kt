/*
 * An OkHttp interceptor that writes one debug line with the request's method, URL and headers, and
 * another with the response code and headers.
 */
package com.brisalor.robot.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the headers of each request and of its response; the body is left to the BODY logger.
 */
class HeaderLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}\n${request.headers}")
        // If the rest of the chain throws, the exception passes straight through and no response
        // line is logged.
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code} ${request.url}\n${response.headers}")
        return response
    }

    private companion object {
        const val TAG = "HttpHeaders"
    }
}
