/*
 * Carries an album list and baby info through an Android Parcel by hand: writeToParcel writes the
 * album count, each album, then the baby info, and Creator must read them back in exactly that
 * order.
 */
package com.brisalor.robot.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class EmotionData(
    val album_list: List<Album>,
    val baby_info: BabyInfo
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // album count followed by each album, then the baby info
        out.writeInt(album_list.size)
        for (album in album_list) {
            album.writeToParcel(out, flags)
        }
        baby_info.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<EmotionData> {
        override fun createFromParcel(parcel: Parcel): EmotionData {
            // The leading count sizes the list and bounds the loop, so a count of zero yields an
            // empty album list.
            val size = parcel.readInt()
            val albums = ArrayList<Album>(size)
            for (i in 0 until size) {
                albums.add(Album.CREATOR.createFromParcel(parcel))
            }
            // Baby info is read only after every album has been consumed.
            val babyInfo = parcelableCreator<BabyInfo>().createFromParcel(parcel)

            return EmotionData(albums, babyInfo)
        }

        override fun newArray(size: Int): Array<EmotionData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmotionData> = Creator()
    }
}
