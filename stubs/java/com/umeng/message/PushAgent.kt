/*
 * Stand-in for com.umeng.message.PushAgent of Umeng push, whose only served version (6.0.1) lacks
 * the register(UPushRegisterCallback) the app calls and ships native code. Written from its callers
 * (ws/PushManager). There is no Umeng server here: register gives this install's device token,
 * made on this device the first time (random, kept in the app's preferences).
 */
package com.umeng.message

import android.content.Context
import com.umeng.message.api.UPushRegisterCallback
import java.util.UUID

class PushAgent private constructor(private val context: Context) {

    /**
     * Calls back synchronously on the caller's thread and never calls onFailure; Umeng's register
     * reports after its server answers and can fail.
     */
    fun register(callback: UPushRegisterCallback) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val token = synchronized(PushAgent::class.java) {
            prefs.getString(KEY_DEVICE_TOKEN, null)
                ?: UUID.randomUUID().toString().replace("-", "").also {
                    prefs.edit().putString(KEY_DEVICE_TOKEN, it).apply()
                }
        }
        callback.onSuccess(token)
    }

    companion object {
        private const val PREFS = "com.umeng.message.local"
        private const val KEY_DEVICE_TOKEN = "device_token"

        /** The field by which the served common SDK's UMConfigure.init knows a push SDK of 6.2.0 or later. */
        @JvmField val isZyb = true

        @JvmStatic
        fun getInstance(context: Context): PushAgent = PushAgent(context.applicationContext ?: context)
    }
}
