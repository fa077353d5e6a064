/*
 * Describes one media slot with nullable strings and integer state and type, and makes it
 * Parcelable so Android can pass it between components.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

data class Img(
    val media_tag: String? = null,//媒体标记位
    val media_src: String? = null,//媒体资源
    val video_src: String? = null,//视频资源
    val media_mark: Int = 0,//媒体位状态
    val media_type: Int = 1,//媒体类型
    val media_desc: String? = null//媒体描述
) : Parcelable {

    /**
     * Parcel fields are positional, so this order must match createFromParcel exactly; reordering
     * either side shifts values into wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.media_tag)
        out.writeString(this.media_src)
        out.writeString(this.video_src)
        out.writeInt(this.media_mark)
        out.writeInt(this.media_type)
        out.writeString(this.media_desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Img> {
        override fun createFromParcel(parcel: Parcel): Img {
            // Arguments read in writeToParcel's order: three strings, two ints, one string.
            return Img(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Img?> {
            return arrayOfNulls(size)
        }
    }

}
