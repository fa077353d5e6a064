/*
 * Stand-in for com.golway.uilib.utils.asyncTask, an outside UI library that no registry serves.
 * Written from its callers (data/RemoteDataSource): it runs a suspending block off the main thread
 * and hands back a Deferred whose await() gives the block's result, or null when the block failed.
 */
package com.golway.uilib.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

private val taskScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

fun <T> asyncTask(block: suspend CoroutineScope.() -> T): Deferred<T?> = taskScope.async {
    try {
        block()
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        android.util.Log.w("asyncTask", "task failed", e)
        null
    }
}
