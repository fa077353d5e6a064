/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK, which no registry
 * serves. Written from its callers (ui/chat/activity/ChatHomeActivity): getRegistrationID gives
 * this install's registration id. There is no JPush server here, so the id is made on this device
 * the first time it is asked for (random, kept in the app's preferences) and announced to the app's
 * receiver as a registration, as the SDK announces a finished one.
 */
package cn.jpush.android.api

import android.content.Context
import cn.jpush.android.service.JPushMessageReceiver
import java.util.UUID

object JPushInterface {

    private const val PREFS = "cn.jpush.android.local"
    private const val KEY_REGISTRATION_ID = "registration_id"

    @JvmStatic
    @Synchronized
    fun getRegistrationID(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_REGISTRATION_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_REGISTRATION_ID, id).apply()
        JPushMessageReceiver.deliverRegister(context, id)
        return id
    }
}
