/*
 * Wraps one StartActivityForResult launcher registered on the given caller, so callers can start
 * an activity and receive its returned Intent in a lambda. Each launch stores its lambda in a
 * single field that the result handler reads and clears, so only one request is tracked at a time.
 * Results other than RESULT_OK arrive as null.
 */
package com.brisalor.robot.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Must be constructed while the caller is still being created, because AndroidX rejects
 * registerForActivityResult once the lifecycle owner has reached STARTED.
 */
class ActivityResultHelper(caller: ActivityResultCaller) {
    private val launcher: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Cleared before each result is delivered, so a launch without a callback never calls a stale one.
            val current = callback
            callback = null
            if (result.resultCode == Activity.RESULT_OK) {
                current?.invoke(result.data)
            } else {
                current?.invoke(null)
            }
        }

    private var callback: ((Intent?) -> Unit)? = null

    /**
     * Overwrites any callback still waiting, so launching twice before a result returns leaves
     * only the later lambda to be called.
     */
    fun launch(intent: Intent, onResult: (Intent?) -> Unit) {
        callback = onResult
        launcher.launch(intent)
    }

    inline fun <reified T : Activity> launch(
        context: Context,
        params: Bundle? = null,
        noinline onResult: (Intent?) -> Unit
    ) {
        val intent = Intent(context, T::class.java).apply {
            params?.let { putExtras(it) }
        }
        launch(intent, onResult)
    }

    private inline fun <reified T : Activity> launch(
        context: Context,
        noinline onResult: ((Intent?) -> Unit)? = null
    ) {
        if (onResult != null) {
            val intent = Intent(context, T::class.java)
            launch(intent, onResult)
        } else {
            // 无参跳转
            val intent = Intent(context, T::class.java)
            launcher.launch(intent)
        }
    }

}
