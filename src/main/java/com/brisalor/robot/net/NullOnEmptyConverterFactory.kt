/*
 * A Retrofit converter factory that returns null for a body reporting length 0 and hands every
 * other body to the next converter.
 */
package com.brisalor.robot.net

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gives null for an empty response body instead of letting Gson fail on it; any other body goes
 * on to the next converter.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The delegate is looked up once per type, among the factories registered after this one,
        // so this factory has to be added before Gson's. A body of unknown length (-1) goes to the
        // delegate.
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
