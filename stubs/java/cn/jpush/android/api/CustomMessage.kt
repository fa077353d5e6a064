/*
 * Stand-in for cn.jpush.android.api.CustomMessage of the JPush Android SDK, which no registry
 * serves. Written from its callers (push/PushDispatcher): a pass-through (custom) message, its text
 * and the extras JSON the app parses.
 */
package cn.jpush.android.api

data class CustomMessage(
    val message: String? = null,
    val extra: String? = null
)
