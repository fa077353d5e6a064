/*
 * Carries the nullable id, nickname and avatar URL of an invited device member.
 */
package com.brisalor.robot.entity

data class DeviceMemberInviteResponse(
    val pk_id: String?,
    val nickname: String?,
    val avatar_url: String?
)
