/*
 * Stand-in for cn.jpush.android.service.JCommonService of the JPush Android SDK, which no registry
 * serves. Written from its callers (push/JPushService subclasses it and the manifest registers
 * that): the SDK's own service. The stand-in keeps no connection to a push server; pushes reach
 * the app through JPushMessageReceiver's deliver functions.
 */
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
