/*
 * Models one child profile and makes it Parcelable, so it can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order. The optional devices list goes last, as a presence flag, a count and each
 * DeviceInfo's own inline fields. safeDevices gives callers a non-null list.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

data class BabyItem(
    val id: Int,
    val name: String,
    val gender: Int,
    val birthday: String,
    val avatarUrl: String,
    val virtualAvatarUrl: String,
    val bloodType: String,
    val height: String,
    val weight: String,
    val isDefault: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val deviceSN: String,
    // 可空类型，通过 safeDevices 访问
    private val devices: List<DeviceInfo>? = null
) : Parcelable {

    // 实现 Parcelable 接口
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeInt(gender)
            writeString(birthday)
            writeString(avatarUrl)
            writeString(virtualAvatarUrl)
            writeString(bloodType)
            writeString(height)
            writeString(weight)
            writeInt(if (isDefault) 1 else 0)  // Boolean 转 Int
            writeString(createdAt)
            writeString(updatedAt)
            writeString(deviceSN)
            // 处理可空列表
            if (devices == null) {
                // Flag 0 tells the reader that the list is null, so no count or elements follow.
                writeInt(0)
            } else {
                // An empty list writes 1 then 0. It reads back as an empty list, not null.
                writeInt(1)
                writeInt(devices.size)
                // Each DeviceInfo writes itself into the same parcel, so DeviceInfo.CREATOR must
                // read its fields back at exactly this position.
                devices.forEach { info ->
                    info.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BabyItem> {
            override fun createFromParcel(parcel: Parcel): BabyItem {
                // Arguments are read in the same order as writeToParcel writes them. Swapping any
                // two reads would shift every later value. The !! on each string matches the
                // non-null properties.
                return BabyItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,  // Int 转 Boolean
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    // 读取可空列表
                    if (parcel.readInt() == 0) {
                        // Flag 0 restores null, which keeps an absent list distinct from an empty
                        // one.
                        null
                    } else {
                        val size = parcel.readInt()
                        // For a list written as 1, 2, the ArrayList is sized 2 and two DeviceInfo
                        // objects are read in turn.
                        ArrayList<DeviceInfo>(size).apply {
                            repeat(size) {
                                add(DeviceInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // Returns an array of nulls of the requested size, for Parcelable array creation.
            override fun newArray(size: Int): Array<BabyItem?> = arrayOfNulls(size)
        }
    }

    // 辅助方法：处理可空的设备列表
    val safeDevices: List<DeviceInfo> get() = devices ?: emptyList()

}
