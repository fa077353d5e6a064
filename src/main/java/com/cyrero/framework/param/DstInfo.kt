package com.cyrero.framework.param

/**
 * 目标端信息，与 [SrcInfo] 同构。
 */
data class DstInfo(
    val Session: String,
    val SvrId: String
)
