/*
 * Parcels a day's media as its date, its Img list and an optional description.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable

data class Album(
    val date_time: Long=0,
    val media_list: List<Img> = emptyList(),
    val day_desc: String? = null
):Parcelable{
    fun safeImgList() : List<Img> {
        return media_list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(date_time)
        // Writing the count first tells createFromParcel how many Img records to read; two images
        // parcel as a long, the int 2, two Img records, then the string.
        dest.writeInt(media_list.size)
        media_list.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(day_desc)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            val dateTime = parcel.readLong()
            val mediaCount = parcel.readInt()
            // Capacity is preset to the parcelled count, so the list never grows while reading.
            val mediaList = ArrayList<Img>(mediaCount).apply {
                repeat(mediaCount) { add(Img.CREATOR.createFromParcel(parcel)) }
            }
            val dayDesc = parcel.readString()
            return Album(dateTime, mediaList, dayDesc)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }
}
