/*
 * Funnels JPush callbacks into one place. Pass-through messages are parsed by PushParser and, when
 * parsing yields data, handed to PushRouter on the calling thread. Notification taps are forwarded
 * to PushEntryActivity on the main thread. Arrival, action-button and registration callbacks only
 * log.
 */
package com.brisalor.robot.push

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.brisalor.robot.entity.PushData

/**
 * 推送消息分发器：收口所有 JPush 回调，解析后路由到 PushRouter。
 */
object PushDispatcher {

    private const val TAG = "PushDispatcher"

    /**
     * Bound to the main looper so handleNotificationOpen can move off a background callback thread
     * before starting an activity.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 透传消息：解析参数后交给路由。
     */
    fun handleCustomMessage(context: Context, msg: CustomMessage) {
        Log.d(TAG, "custom msg: ${msg.message}")
        val pushData = PushParser.parse(msg.extra)
        dispatch(context, pushData)
    }

    /**
     * 通知被点击。
     * 在主线程提取通知参数并转交 PushEntryActivity 接管路由。
     */
    fun handleNotificationOpen(context: Context, msg: NotificationMessage) {
        Log.d(TAG, "notification open: $msg")
        val run = {
            PushEntryActivity.startFromNotificationOpen(
                context,
                msg.notificationExtras
            )
        }
        // Runs inline when already on the main thread, avoiding a posted delay; otherwise it
        // queues the same lambda.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run()
        } else {
            mainHandler.post { run() }
        }
    }

    /**
     * 通知到达。仅做日志。
     */
    fun handleNotificationArrive(context: Context, msg: NotificationMessage) {
        Log.d(TAG, "notification arrive: $msg")
    }

    /**
     * 通知按钮点击。仅做日志。
     */
    fun handleActionClick(context: Context, intent: Intent) {
        val action = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        Log.d(TAG, "action click: $action")
    }

    /**
     * JPush 注册成功。
     */
    fun onRegister(context: Context, regId: String) {
        Log.d(TAG, "register success: $regId")
    }

    // ---------------- 内部实现 ----------------

    private fun dispatch(context: Context, data: PushData?) {
        // Parser failures arrive here as null and are dropped with a warning, so PushRouter only
        // receives parsed data.
        if (data == null) {
            Log.w(TAG, "pushData is null")
            return
        }
        PushRouter.route(context, data)
    }
}
