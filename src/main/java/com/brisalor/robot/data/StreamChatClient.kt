/*
 * Posts a JSON request that asks for a server-sent event stream, then reads the reply line by line
 * on OkHttp's callback thread and passes each parsed "data:" payload to a caller callback.
 * streamChat enqueues the request on the shared StreamHttpClient client and returns the Call, so
 * the caller can cancel it. handleSseLine either forwards a delta or reports the end marker.
 * completeOnce and a per-response AtomicBoolean let onComplete run at most once, whether the
 * marker or the end of the stream comes first, and not once the call is cancelled.
 */
package com.brisalor.robot.data

import com.brisalor.robot.net.StreamHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class StreamChatClient {

    fun streamChat(
        url: String,
        jsonBody: RequestBody,
        onStart: () -> Unit = {},
        onDelta: (String) -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit
    ): Call {

        val request = Request.Builder().url(url).post(jsonBody).addHeader("Accept", "text/event-stream").addHeader("Cache-Control", "no-cache").build()

        val call = StreamHttpClient.client.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Cancelling a call also ends up in onFailure, and this check keeps a cancellation
                // from being reported as an error.
                if (!call.isCanceled()) {
                    onError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // This runs as soon as any response arrives, before the status check, so it also
                // fires for error statuses.
                onStart()
                val body = response.body

                if (!response.isSuccessful || body == null) {
                    response.close()
                    onError(IOException("HTTP ${response.code}"))
                    return
                }

                val source = body.source()
                val completed = AtomicBoolean(false)

                try {
                    while (!source.exhausted()) {

                        // The cancellation check runs before each read, so the loop stops within
                        // one line of a cancel.
                        if(call.isCanceled())break
                        val line = source.readUtf8Line() ?: continue

                        if (line.startsWith("data:")) {

                            handleSseLine(line.removePrefix("data:").trim(), onDelta) {
                                completeOnce(call, completed, onComplete)
                            }
                        }
                    }

                    // This covers streams that end without "[DONE]", and it does nothing if the
                    // marker already completed the call.
                    completeOnce(call, completed, onComplete)
                }catch (e: Exception) {
                    // A read that fails because of a cancel, or any failure after completion, is
                    // swallowed rather than passed to onError.
                    if (!call.isCanceled() && !completed.get()) {
                        e.printStackTrace()
                        onError(e)
                    }

                }finally {
                 body.close()
                }
            }
        })

        return call
    }

    private fun completeOnce(
        call: Call,
        completed: AtomicBoolean,
        onComplete: () -> Unit
    ) {
        // compareAndSet lets only the first caller flip the flag and run onComplete.
        if (!call.isCanceled() && completed.compareAndSet(false, true)) {
            onComplete()
        }
    }

    // Parses the payload of one SSE "data:" line
    private fun handleSseLine(
        json: String,
        onDelta: (String) -> Unit,
        onDone: () -> Unit
    ) {
        // The try also wraps onDelta and onDone, so an exception thrown by either of those
        // callbacks is swallowed as well.
        try {
            // SSE end marker
            if (json == "[DONE]") {
                onDone()
                return
            }

            val obj = JSONObject(json)

            // For {"data":{"t":"hi"}} the delta is {"t":"hi"}, and when there is no "data" object
            // the delta is the text "null".
            val data = obj.optJSONObject("data").toString()

            onDelta(data)

        } catch (_: Exception) {
            // malformed lines are ignored
        }
    }
}
