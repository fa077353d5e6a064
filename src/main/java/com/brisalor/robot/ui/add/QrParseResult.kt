package com.brisalor.robot.ui.add

/**
 * 二维码协议统一解析结果。
 */
sealed class QrParseResult {
    /** 拒绝：携带可直接展示给用户的中文文案。 */
    data class Reject(val message: String) : QrParseResult()

    /**
     * 已识别的页面类二维码。
     *
     * @param params 除固定字段（a/p/v）外的查询参数。
     */
    data class Page(val page: String, val params: Map<String, String>) : QrParseResult()

    /**
     * 已识别的设备绑定快码，携带未解密的 d 参数。
     */
    data class Bind(val encryptedSn: String) : QrParseResult()
}
