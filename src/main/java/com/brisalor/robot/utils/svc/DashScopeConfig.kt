package com.brisalor.robot.utils.svc

import android.content.Context

/**
 * DashScope 语音识别的 API Key 来源：系统属性 dashscope.api.key，其次环境变量 DASHSCOPE_API_KEY
 * （与 SDK 自身读取的变量同名）。都未配置时返回 null，VoiceAsrEngine 走“未配置 API Key”的错误分支。
 */
object DashScopeConfig {
    private const val KEY_PROPERTY = "dashscope.api.key"
    private const val KEY_ENV = "DASHSCOPE_API_KEY"

    @Suppress("UNUSED_PARAMETER")
    fun loadApiKey(context: Context): String? =
        System.getProperty(KEY_PROPERTY)?.takeIf { it.isNotBlank() } ?: System.getenv(KEY_ENV)
}
