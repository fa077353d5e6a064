/*
 * Holds the result of checking a family-member invitation, with inviter, baby and invitee details.
 * isInvited is true only when invite_flag equals 1.
 */
package com.brisalor.robot.entity

data class MemberInviteCheckData(
    val invite_flag: Int, // 1已邀请
    val inviter_nickname: String?,
    val inviter_avatar_url: String?,
    val inviter_phone: String?,
    val inviter_custody_type: Int,
    val baby_name: String?,
    val baby_birthday: Long,
    val baby_gender: Int,
    val baby_avatar_url: String?,
    val invitee_phone: String?,
    val set_custody_type: Int
) {
    val isInvited: Boolean
        get() = invite_flag == 1

    fun inviteTitle(): String {
        // Uses a non-blank nickname first, then a non-blank phone, else the fixed label; a blank
        // nickname with a set phone gives the phone.
        val name = inviter_nickname?.takeIf { it.isNotBlank() }
            ?: inviter_phone?.takeIf { it.isNotBlank() }
            ?: "家庭成员"
        return "${name}邀请您成为家庭成员"
    }
}
