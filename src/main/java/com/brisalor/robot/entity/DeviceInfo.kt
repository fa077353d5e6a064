/*
 * Describes a bound device as seven non-null strings and makes it Parcelable so it can be passed
 * in Android bundles and intents. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备信息
 */
data class DeviceInfo(
    val deviceId: String,      // 设备ID
    val type: String,          // 设备类型
    val deviceName: String,    // 设备名称
    val brand: String,         // 品牌
    val model: String,         // 型号
    val status: String,        // 状态
    val bindTime: String       // 绑定时间
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(type)
        parcel.writeString(deviceName)
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(status)
        parcel.writeString(bindTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Each readString result is force-unwrapped, so a parcel holding a null or too few strings
     * throws a NullPointerException.
     */
    class Creator : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo = DeviceInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()
    }
}
