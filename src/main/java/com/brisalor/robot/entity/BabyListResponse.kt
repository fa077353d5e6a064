/*
 * Carries one page of BabyItem results with total, page and pageSize, and makes it Parcelable. The
 * list is written first, as a presence flag, a count and each item's inline fields, and the three
 * ints follow. createFromParcel reads the parcel in that same order.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

data class BabyListResponse(
    val list: List<BabyItem>? = null,  // 允许为空
    val total: Int,
    val page: Int,
    val pageSize: Int
) : Parcelable {

    // 必须实现 Parcelable 接口方法
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 序列化列表
        if (list == null) {
            // Here the list comes before the scalar fields, unlike in BabyItem, so the reader must
            // match this order.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }

        parcel.apply {
            writeInt(total)
            writeInt(page)
            writeInt(pageSize)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BabyListResponse> {
            override fun createFromParcel(parcel: Parcel): BabyListResponse {
                // 反序列化列表
                val list = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<BabyItem>(size).apply {
                        repeat(size) {
                            // BabyItem.CREATOR consumes exactly what BabyItem.writeToParcel wrote,
                            // which leaves the parcel at the next item.
                            add(BabyItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                // total, page and pageSize are read only after the whole list, since they were
                // written last.
                return BabyListResponse(
                    list,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BabyListResponse?> = arrayOfNulls(size)
        }
    }

    // 辅助方法：安全访问列表
    val safeList: List<BabyItem> get() = list ?: emptyList()
}
