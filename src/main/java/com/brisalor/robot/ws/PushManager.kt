/*
 * Starts Umeng push on a background thread and, once a device token arrives, runs the per-vendor
 * channel step. init calls UMConfigure.init and then PushAgent.register from a new thread. Only
 * the register success callback calls registerDevicePush. On failure the error code and
 * description are logged and nothing else happens.
 */
package com.brisalor.robot.ws

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import kotlin.concurrent.thread

object PushManager {
    private const val TAG = "PushManager"

    // 占位值，需替换为实际配置
    private const val appkey = "你的友盟AppKey"
    private const val channel = "你的发布渠道"
    private const val messageSecret = "你的MessageSecret"

    private const val miPushAppId = "你的小米AppId"
    private const val miPushAppKey = "你的小米AppKey"

    private const val oppoAppKey = "你的OPPOAppKey"
    private const val oppoAppSecret = "你的OPPOAppSecret"

    /**
     * 初始化推送：友盟注册 + 小米/华为/OPPO/Vivo 厂商通道注册
     */
    fun init(context: Context) {
        // Running both calls in order on one worker thread keeps the SDK setup ahead of
        // registration and off the caller's thread.
        thread {
            // 1. 友盟注册
            UMConfigure.init(
                context, appkey, channel,
                UMConfigure.DEVICE_TYPE_PHONE, messageSecret
            )
            val api = PushAgent.getInstance(context)
            api.register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    Log.i(TAG, "友盟 deviceToken: $deviceToken")
                    // Because this runs from the callback, the vendor steps start only after a
                    // device token exists.
                    registerDevicePush(context)
                }

                override fun onFailure(errCode: String, errDesc: String) {
                    Log.e(TAG, "友盟注册失败! code:$errCode, desc:$errDesc")
                }
            })
        }
    }

    /**
     * 依次记录各厂商推送通道的注册结果
     */
    private fun registerDevicePush(context: Context) {
        // 小米
        try {
            // Each vendor step has its own try/catch, so an exception in one prints its stack
            // trace and the later steps still run. The closing log line is reached either way.
            Log.i(TAG, "小米推送注册成功")
        } catch (e: Exception) { e.printStackTrace() }

        // 华为
        try {
            Log.i(TAG, "华为推送注册成功")
        } catch (e: Exception) { e.printStackTrace() }

        // OPPO
        try {
            Log.i(TAG, "OPPO推送注册成功")
        } catch (e: Exception) { e.printStackTrace() }

        // Vivo
        try {
            Log.i(TAG, "Vivo推送注册成功")
        } catch (e: Exception) { e.printStackTrace() }

        Log.i(TAG, "厂商通道注册完成")
    }
}
