/*
 * Stand-in for cn.jpush.android.service.JPushMessageReceiver of the JPush Android SDK, which no
 * registry serves. Written from the app's callers (push/JPushReceiver, push/PushDispatcher).
 *
 * The SDK hands every push to the app as a broadcast (ACTION_RECEIVE_MESSAGE) to the receiver that
 * the app's manifest registers; this base class reads that broadcast and calls the matching
 * callback. The deliver* functions play the SDK's side: each sends that broadcast to the app's own
 * package, so a message reaches whatever receiver the manifest registers, as a pushed one would.
 */
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage

/**
 * The SDK also calls the onMultiActionClicked callback when a notification's action button is
 * tapped, but nothing in this stub ever calls it.
 */
abstract class JPushMessageReceiver : BroadcastReceiver() {

    /** 透传（自定义）消息到达 */
    open fun onMessage(context: Context, message: CustomMessage) {}

    /** 通知到达 */
    open fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {}

    /** 通知被点击 */
    open fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {}

    /** 通知按钮被点击 */
    open fun onMultiActionClicked(context: Context, intent: Intent) {}

    /** 注册成功 */
    open fun onRegister(context: Context, registrationId: String) {}

    final override fun onReceive(context: Context, intent: Intent) {
        val extra = intent.getStringExtra(EXTRA_EXTRAS)
        when (intent.getStringExtra(EXTRA_KIND)) {
            KIND_MESSAGE -> onMessage(context, CustomMessage(intent.getStringExtra(EXTRA_MESSAGE), extra))
            KIND_ARRIVED -> onNotifyMessageArrived(context, NotificationMessage(extra))
            KIND_OPENED -> onNotifyMessageOpened(context, NotificationMessage(extra))
            KIND_REGISTER -> onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID).orEmpty())
        }
    }

    companion object {
        const val ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE"

        private const val EXTRA_KIND = "cn.jpush.android.local.KIND"
        private const val EXTRA_MESSAGE = "cn.jpush.android.local.MESSAGE"
        private const val EXTRA_EXTRAS = "cn.jpush.android.local.EXTRAS"
        private const val EXTRA_REGISTRATION_ID = "cn.jpush.android.local.REGISTRATION_ID"
        private const val KIND_MESSAGE = "message"
        private const val KIND_ARRIVED = "arrived"
        private const val KIND_OPENED = "opened"
        private const val KIND_REGISTER = "register"

        /** 下发透传消息 */
        fun deliverMessage(context: Context, message: CustomMessage) =
            send(context, KIND_MESSAGE) {
                putExtra(EXTRA_MESSAGE, message.message)
                putExtra(EXTRA_EXTRAS, message.extra)
            }

        /** 下发通知；opened 为 true 时即用户点击了该通知 */
        fun deliverNotification(context: Context, message: NotificationMessage, opened: Boolean) =
            send(context, if (opened) KIND_OPENED else KIND_ARRIVED) {
                // Only the broadcast goes out here. No notification is posted to the status bar,
                // as the SDK does for a pushed notification.
                putExtra(EXTRA_EXTRAS, message.notificationExtras)
            }

        internal fun deliverRegister(context: Context, registrationId: String) =
            send(context, KIND_REGISTER) { putExtra(EXTRA_REGISTRATION_ID, registrationId) }

        private fun send(context: Context, kind: String, fill: Intent.() -> Unit) {
            val intent = Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.packageName)
                .putExtra(EXTRA_KIND, kind)
            intent.fill()
            context.sendBroadcast(intent)
        }
    }
}
