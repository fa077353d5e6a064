/*
 * Checks a scanned QR string against one fixed https URL format and turns it into a QrParseResult.
 * parse checks emptiness, scheme, host, path and version in that order, then dispatches on a to
 * parsePage or parseInterface. Both filter p; after that, parsePage copies the leftover query
 * fields and parseBind checks the shape of d. Structural mismatches and forbidden p map to
 * MSG_UNRECOGNIZED, an unknown version, action or p maps to MSG_NEED_UPGRADE, and bad bind data
 * maps to MSG_INVALID_BIND.
 */
package com.brisalor.robot.ui.add

import android.net.Uri

/**
 * 二维码协议统一解析。
 *
 * 入口仅允许 https 协议、固定 host 与路径 /qinokid/qr。
 * 版本：v 缺失、非数字或 v>1 → 一律提示「请升级 App 后重试」。
 * 白名单：page 类 p ∈ {camera_guide, live, album, me, child_add}；interface 类 p ∈ {bind}；
 * p=login / p=debug 均拒绝；未知 p 拒绝。
 * page 码的其余字段作为参数返回。
 * d 字段：base64url 字符集 ^[A-Za-z0-9_-]+$，长度 ≤ 128，否则拒绝。
 */
object QrContentParser {

    private const val SCHEME = "https"
    private const val HOST = "qr.example"
    private const val PATH = "/qinokid/qr"

    private const val PARAM_A = "a"
    private const val PARAM_V = "v"
    private const val PARAM_P = "p"
    private const val PARAM_D = "d"

    private const val ACTION_PAGE = "page"
    private const val ACTION_INTERFACE = "interface"

    const val PAGE_CAMERA_GUIDE = "camera_guide"
    const val PAGE_LIVE = "live"
    const val PAGE_ALBUM = "album"
    const val PAGE_ME = "me"
    const val PAGE_CHILD_ADD = "child_add"
    const val INTERFACE_BIND = "bind"

    private const val SUPPORTED_VERSION = 1

    private val PAGE_WHITELIST = setOf(
        PAGE_CAMERA_GUIDE,
        PAGE_LIVE,
        PAGE_ALBUM,
        PAGE_ME,
        PAGE_CHILD_ADD
    )
    private val INTERFACE_WHITELIST = setOf(INTERFACE_BIND)

    /** 必须明确拒绝的 p 值（p=login / p=debug）。 */
    private val CODE_FORBIDDEN = setOf("login", "debug")

    private const val BIND_D_MAX_LEN = 128
    private val BASE64URL = Regex("^[A-Za-z0-9_-]+$")

    const val MSG_INVALID_BIND = "二维码无效，请在设备屏幕上重新获取"

    /** 识别失败（内容为空、scheme/host/path 不符或 p 被禁止）。 */
    const val MSG_UNRECOGNIZED = "无法识别的二维码"

    /** 版本缺失或不支持，或 a/p 不在白名单内。 */
    const val MSG_NEED_UPGRADE = "请升级 App 后重试"

    /** 相机权限被拒绝。 */
    const val MSG_CAMERA_DENIED = "请在系统设置中允许访问相机"

    fun parse(raw: String?): QrParseResult {
        // Null and whitespace-only input both become empty and are rejected. Surrounding spaces
        // are trimmed before URI parsing.
        val content = raw?.trim().orEmpty()
        if (content.isEmpty()) return QrParseResult.Reject(MSG_UNRECOGNIZED)

        val uri = Uri.parse(content)
        // The scheme comparison ignores case, so "HTTPS" passes. Host and path must match exactly,
        // so a trailing slash on the path is rejected.
        if (!uri.scheme.equals(SCHEME, ignoreCase = true)) return QrParseResult.Reject(MSG_UNRECOGNIZED)
        if (uri.host != HOST) return QrParseResult.Reject(MSG_UNRECOGNIZED)
        if (uri.path != PATH) return QrParseResult.Reject(MSG_UNRECOGNIZED)

        val v = uri.getQueryParameter(PARAM_V)?.toIntOrNull()
        // Any integer up to 1 passes, including 0 or negatives. v=2 or v=abc is rejected with the
        // upgrade message.
        if (v == null || v > SUPPORTED_VERSION) return QrParseResult.Reject(MSG_NEED_UPGRADE)

        // A missing or unknown a is treated as a newer protocol, so the user is told to upgrade
        // rather than that the code is unrecognized.
        return when (uri.getQueryParameter(PARAM_A)) {
            ACTION_PAGE -> parsePage(uri)
            ACTION_INTERFACE -> parseInterface(uri)
            else -> QrParseResult.Reject(MSG_NEED_UPGRADE)
        }
    }

    /** a=page：p ∈ 白名单；未知 p 拒绝；除 a/p/v 外的字段作为 params 返回。 */
    private fun parsePage(uri: Uri): QrParseResult {
        val code = uri.getQueryParameter(PARAM_P).orEmpty()
        // Forbidden codes are checked before the whitelist so that login and debug give
        // "unrecognized" rather than "upgrade". An absent p becomes "" and gets the upgrade
        // message.
        if (code in CODE_FORBIDDEN) return QrParseResult.Reject(MSG_UNRECOGNIZED)
        if (code !in PAGE_WHITELIST) return QrParseResult.Reject(MSG_NEED_UPGRADE)
        // The insertion-ordered map keeps extras in the order queryParameterNames yields them. For
        // a repeated name, getQueryParameter keeps only the first value.
        val extras = linkedMapOf<String, String>()
        uri.queryParameterNames.forEach { name ->
            when (name) {
                // Only the fixed fields are skipped, so a d on a page code still appears in
                // params.
                PARAM_A, PARAM_P, PARAM_V -> Unit
                else -> extras[name] = uri.getQueryParameter(name).orEmpty()
            }
        }
        return QrParseResult.Page(code, extras)
    }

    /** a=interface，p ∈ 白名单{bind}。 */
    private fun parseInterface(uri: Uri): QrParseResult {
        val code = uri.getQueryParameter(PARAM_P).orEmpty()
        if (code in CODE_FORBIDDEN) return QrParseResult.Reject(MSG_UNRECOGNIZED)
        if (code !in INTERFACE_WHITELIST) return QrParseResult.Reject(MSG_NEED_UPGRADE)
        // After the whitelist check only bind reaches this branch. The else covers any code
        // whitelisted without a handler.
        return when (code) {
            INTERFACE_BIND -> parseBind(uri)
            else -> QrParseResult.Reject(MSG_NEED_UPGRADE)
        }
    }

    /**
     * bind 快码：d 不得为空、长度 ≤ 128、字符集 base64url。
     */
    private fun parseBind(uri: Uri): QrParseResult {
        // d is checked only for shape and is returned undecoded. A 129-character value is
        // rejected, and so is "ab=c" because padding "=" is outside the character set; "ab-c_9" is
        // accepted.
        val encryptedSn = uri.getQueryParameter(PARAM_D).orEmpty()
        if (encryptedSn.isEmpty() ||
            encryptedSn.length > BIND_D_MAX_LEN ||
            !BASE64URL.matches(encryptedSn)
        ) {
            return QrParseResult.Reject(MSG_INVALID_BIND)
        }
        return QrParseResult.Bind(encryptedSn = encryptedSn)
    }
}
