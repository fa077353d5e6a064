/*
 * Converts a push extras JSON string into PushData, returning null instead of throwing on blank
 * input, malformed JSON or a missing type. parse reads type, target and version directly and hands
 * params to parseParams. parseParams accepts either a nested object or a string holding JSON, and
 * returns both a flattened string map and the raw params text. Diagnostics go through log, which
 * prints only in debug builds.
 */
package com.brisalor.robot.push

import android.util.Log
import com.brisalor.robot.BuildConfig
import com.brisalor.robot.entity.PushData
import org.json.JSONObject

/**
 * 透传参数解析器：extra JSON → PushData。
 * 整体解析失败返回 null。
 */
object PushParser {

    private const val TAG = "PushParser"

    /** 透传 JSON 结构约定字段 */
    private const val KEY_TYPE = "type"
    private const val KEY_TARGET = "target"
    private const val KEY_PARAMS = "params"
    private const val KEY_VERSION = "version"

    private const val DEFAULT_VERSION = 1

    /** 解析 extra 字符串，返回结构化的 [PushData]，失败返回 null。 */
    fun parse(extra: String?): PushData? {
        if (extra.isNullOrBlank()) {
            log("extra is empty")
            return null
        }
        return runCatching {
            val json = JSONObject(extra)

            val type = json.optString(KEY_TYPE)
            val target = json.optString(KEY_TARGET)

            // This return exits parse itself because runCatching is inline, so a blank type yields
            // null without reaching onFailure.
            if (type.isBlank()) {
                log("push type empty, raw=$extra")
                return null
            }

            val paramsResult = parseParams(json)
            // target is "" when absent; a missing or non-numeric version becomes 1, while the
            // string "2" is coerced to 2.
            PushData(
                type = type,
                target = target,
                params = paramsResult.params,
                paramsJson = paramsResult.rawJson,
                version = json.optInt(KEY_VERSION, DEFAULT_VERSION)
            )
        }.onFailure { reportError(extra, it) }.getOrNull()
    }

    /** params 该字段可能是 JSON 或 String，统一提取为 Map。 */
    private fun parseParams(json: JSONObject): ParamsParseResult {
        val result = mutableMapOf<String, String>()
        // Absent params give an empty map and null raw text; an explicit JSON null falls into the
        // else branch with the same result.
        val raw: Any? = json.opt(KEY_PARAMS) ?: return ParamsParseResult(emptyMap(), null)

        return when (raw) {
            is JSONObject -> {
                fillMap(raw, result)
                ParamsParseResult(result, raw.toString())
            }
            is String -> {
                // If the string is not valid JSON, the map stays empty but the string is still
                // kept as raw text; for example, "abc" gives ({}, "abc").
                parseStringParams(raw, result)
                ParamsParseResult(result, raw)
            }
            else -> ParamsParseResult(result, null)
        }
    }

    private fun parseStringParams(raw: String, result: MutableMap<String, String>) {
        runCatching {
            val obj = JSONObject(raw)
            fillMap(obj, result)
        }.onFailure {
            // params 不是合法 JSON，仅记录日志
            log("parse string params failed: $raw")
        }
    }

    private fun fillMap(obj: JSONObject, result: MutableMap<String, String>) {
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // optString stringifies each value, so 5 becomes "5" and a nested object becomes its
            // JSON text.
            val value = obj.optString(key)
            result[key] = value
        }
    }

    private data class ParamsParseResult(
        val params: Map<String, String>,
        val rawJson: String?
    )

    private fun reportError(raw: String?, throwable: Throwable) {
        log("parse error: ${throwable.message} raw=$raw")
    }

    private fun log(msg: String) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg)
        }
    }
}
