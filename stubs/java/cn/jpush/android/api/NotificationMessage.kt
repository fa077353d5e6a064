/*
 * Stand-in for cn.jpush.android.api.NotificationMessage of the JPush Android SDK, which no
 * registry serves. Written from its callers (push/PushDispatcher): a notification, with the extras
 * JSON the app parses when it is opened.
 */
package cn.jpush.android.api

data class NotificationMessage(
    val notificationExtras: String? = null
)
