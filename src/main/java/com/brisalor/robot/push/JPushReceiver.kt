/*
 * Receives JPush callbacks for custom messages, notification arrival, notification opening,
 * multi-action clicks and registration. Each one is forwarded unchanged, with the same context, to
 * the matching PushDispatcher method, so all push handling lives in PushDispatcher.
 */
package com.brisalor.robot.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * 极光推送回调接收器：所有回调原样交给 [PushDispatcher]。
 */
class JPushReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context, message: CustomMessage) {
        PushDispatcher.handleCustomMessage(context, message)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        PushDispatcher.handleNotificationArrive(context, message)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        PushDispatcher.handleNotificationOpen(context, message)
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        PushDispatcher.handleActionClick(context, intent)
    }

    /**
     * The registration id comes from JPush and is passed on as is; whatever keeps or reports it is
     * PushDispatcher's job.
     */
    override fun onRegister(context: Context, registrationId: String) {
        PushDispatcher.onRegister(context, registrationId)
    }
}
