package com.brisalor.robot.entity

/**
 * 成员列表响应结构
 */
data class DeviceMemberListResponse(
    val list: List<DeviceMemberItem>
)
