/*
 * Represents one member of a device with invite state, custody role and access level, turns them
 * into display text, and is Parcelable. join_flag 0, 2 and 3 mean pending, rejected and expired;
 * join_flag 1 with access_role 1 is a joined admin.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

data class DeviceMemberItem(
    val pk_id: String,
    val nickname: String,
    val avatar_url: String,
    val phone: String,
    val join_flag: Int,
    val custody_type: Int,
    val access_role: Int,
) : Parcelable {

    /**
     * A blank nickname, such as "  ", falls back to the phone number.
     */
    fun displayName(): String = nickname.orEmpty().ifBlank { phone }

    /**
     * Invite states win over role: join_flag 0 with access_role 1 shows as waiting, while
     * join_flag 1 with access_role 1 shows 管理员.
     */
    fun statusText(): String = when {
        join_flag == 0 -> "等待对方同意..."   // PENDING
        join_flag == 2 -> "已拒绝"             // REJECTED
        join_flag == 3 -> "已过期"             // EXPIRED
        access_role == 1 -> "管理员"
        else -> "成员"
    }

    /** 邀请已过期（状态3） */
    val isInviteExpired: Boolean
        get() = join_flag == 3

    /** 邀请已被拒绝（状态2） */
    val isInviteRejected: Boolean
        get() = join_flag == 2

    /** 已加入且为管理员（状态1 + access_role=1） */
    val isAdminStatus: Boolean
        get() = join_flag == 1 && access_role == 1
    /**
     * Unlike isAdminStatus, this ignores join_flag, so it is also true for pending, rejected or
     * expired invites.
     */
    val isAdminRole: Boolean
        get() = access_role == 1

    /**
     * Unknown custody codes give an empty string.
     */
    fun custodyTypeText(): String = custodyTypeLabel(custody_type)

    class Creator : Parcelable.Creator<DeviceMemberItem> {
        // Reads four strings then three ints in writeToParcel's order; a null string throws.
        override fun createFromParcel(parcel: Parcel): DeviceMemberItem {
            return DeviceMemberItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<DeviceMemberItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceMemberItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk_id)
        parcel.writeString(nickname)
        parcel.writeString(avatar_url)
        parcel.writeString(phone)
        parcel.writeInt(join_flag)
        parcel.writeInt(custody_type)
        parcel.writeInt(access_role)
    }
}
