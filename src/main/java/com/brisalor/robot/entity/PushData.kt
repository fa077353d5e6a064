package com.brisalor.robot.entity

/**
 * 推送数据模型
 */
data class PushData(
    val type: String, // 推送类型
    val target: String?, // 目标类型
    val params: Map<String, String> = emptyMap(), // 参数映射
    val paramsJson: String? = null, // 参数JSON字符串（可选）
    val version: Int = 1 // 推送格式版本号
)
