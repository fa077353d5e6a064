/*
 * Turns a launch Intent into PushData and routes it, acting as a short-lived trampoline for
 * notification taps. startFromNotificationOpen packs the raw extras JSON into the Intent. onCreate
 * and onNewIntent both call parsePushData, then either pass the result to PushRouter or fall back
 * to opening OneKeyActivity, and finish in both cases.
 */
package com.brisalor.robot.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.brisalor.robot.R
import com.brisalor.robot.entity.PushData
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import org.json.JSONObject

/**
 * 推送透传入口 Activity：处理通知栏点击等场景。
 * 支持冷启动和热启动两种模式，优先解析通知参数，如果没有再尝试 scheme/intent extras。
 */
class PushEntryActivity : AppCompatActivity() {

    companion object {
        /** 透传 extras JSON 的 Intent key */
        const val EXTRA_NOTIFICATION_EXTRAS = "push_notification_extras"

        /** 透传消息中的类型字段 */
        private const val KEY_TYPE = "type"

        /** 透传消息中的目标字段 */
        private const val KEY_TARGET = "target"

        /** 透传消息中的参数字段 */
        private const val KEY_N_EXTRAS = "n_extras"

        /** JPush 透传消息字段 */
        private const val KEY_JMESSAGE_EXTRA = "JMessageExtra"

        private const val TAG = "PushEntryActivity"

        /**
         * 启动 PushEntryActivity。
         * 由 PushDispatcher.handleNotificationOpen 调用，用于接管通知点击后的路由分发。
         *
         * @param notificationExtras 通知透传 extras 的 JSON 字符串
         */
        fun startFromNotificationOpen(context: Context, notificationExtras: String?) {
            val intent = Intent(context, PushEntryActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP makes an existing instance at the top of the task
                // receive onNewIntent instead of a second copy being created.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
                putExtra(EXTRA_NOTIFICATION_EXTRAS, notificationExtras)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_push_entry)

        // 尝试解析推送数据
        val pushData = parsePushData(intent)
        if (pushData != null) {
            // 成功解析：走路由分发
            PushRouter.route(this, pushData)
        } else {
            // 无法解析：启动 OneKeyActivity 作为兜底
            openLauncherAndFinish()
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // setIntent keeps getIntent() consistent with the Intent being handled; without it, later
        // reads would see the original launch Intent.
        setIntent(intent)
        val pushData = parsePushData(intent)
        if (pushData != null) {
            PushRouter.route(this, pushData)
        } else {
            openLauncherAndFinish()
        }
        finish()
    }

    /**
     * 解析推送数据：优先通知 extras，其次 scheme / JMessageExtra，最后独立 extra 字段。
     */
    private fun parsePushData(intent: Intent?): PushData? {
        if (intent == null) return null

        // 1. 优先从通知 Intent extras 获取
        val notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS)
        // A non-empty notification payload is final: its parse result is returned even when null,
        // so the later sources are not tried.
        if (!TextUtils.isEmpty(notificationExtras)) {
            return PushParser.parse(notificationExtras)
        }

        // 2. 尝试从 scheme 获取，没有再取 JMessageExtra
        var data = intent.data?.toString()
        // The Intent's data URI wins; JMessageExtra is read only when there is no URI string.
        if (TextUtils.isEmpty(data) && intent.extras != null) {
            data = intent.extras!!.getString(KEY_JMESSAGE_EXTRA)
        }
        val rawData = data?.takeIf { it.isNotBlank() }

        if (rawData != null) {
            // rawData must be a JSON object. If it has a non-empty n_extras value, that value is
            // parsed; otherwise the whole string is parsed. n_extras may be an object or a string,
            // because optString returns an object's JSON text. Invalid JSON yields null here
            // rather than falling through to step 3.
            return runCatching {
                val json = JSONObject(rawData)
                val extrasStr = json.optString(KEY_N_EXTRAS).ifEmpty { rawData }
                PushParser.parse(extrasStr)
            }.getOrNull()
        }

        // 3. 从独立 extra 字段直接构造
        val type = intent.getStringExtra(KEY_TYPE) ?: ""
        if (!TextUtils.isEmpty(type)) {
            val target = intent.getStringExtra(KEY_TARGET) ?: ""
            // 收集 params：排除保留字段，剩余全部作为参数透传
            val params = linkedMapOf<String, String>()
            // Every other extra, including non-string ones, is stringified; for example, extras
            // type=a, target=b, id=5 give PushData("a", "b", {id=5}).
            intent.extras?.keySet()?.forEach { key ->
                if (key != KEY_TYPE && key != KEY_TARGET && key != KEY_JMESSAGE_EXTRA) {
                    intent.extras?.get(key)?.let { params[key] = it.toString() }
                }
            }
            return PushData(type, target, params)
        }

        return null
    }

    /**
     * 无法解析推送数据时，打开 OneKeyActivity。
     */
    private fun openLauncherAndFinish() {
        // Failures to start the fallback are logged and swallowed; both callers finish this
        // activity afterwards.
        try {
            val launchIntent = Intent(this, OneKeyActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
            startActivity(launchIntent)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "openLauncherAndFinish failed", e)
        }
    }
}
