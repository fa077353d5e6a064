/*
 * User profile and device access data, with helpers that turn the numeric role and custody codes
 * into display text.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

data class HYUser(
    var avatarUrl: String?,
    var account: String?,
    var nickname: String?,
    var uuid: String,
    var isDeviceRegistered: String?,
    var deviceSNList: List<String>?,
    var deviceAccessRole: Int? = null,
    @SerializedName("custody_type") var custodyType: Int? = null
) {
    /**
     * Only role 1 counts as admin; a null or any other role gives false.
     */
    fun isDeviceAdmin(): Boolean = deviceAccessRole?.let { it == 1 } ?: false

    fun accessRoleText(): String {
        return when (deviceAccessRole) {
            0 -> "普通用户"
            1 -> "管理员"
            2 -> "成员"
            else -> ""
        }
    }

    /**
     * A null custody type is passed on as 0.
     */
    fun custodyTypeText(): String = custodyTypeLabel(custodyType ?: 0)
}
