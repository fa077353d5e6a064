/*
 * Carries the values for joining an Agora channel, kept mutable so decryption can rewrite them in
 * place. writeToParcel and the CREATOR share a fixed order of four strings then three ints and
 * must stay in step. decryptSensitiveFields swaps the cert and app id for ShengWangCrypto output
 * and returns the same instance for chaining.
 */
package com.brisalor.robot.entity

import android.os.Parcel
import android.os.Parcelable
import com.brisalor.robot.utils.ShengWangCrypto

/**
 * 声网Token实体类
 */
data class AgoraInfo(
    var shengwang_app_cert: String = "",
    var shengwang_appid: String = "",
    var shengwang_channel_name: String = "",
    var shengwang_token: String = "",
    var shengwang_token_expired: Int = 0,
    var shengwang_uid: Int = 0,
    var remaining_time: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; reordering either side shifts every
     * later read onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shengwang_app_cert)
        dest.writeString(shengwang_appid)
        dest.writeString(shengwang_channel_name)
        dest.writeString(shengwang_token)
        dest.writeInt(shengwang_token_expired)
        dest.writeInt(shengwang_uid)
        dest.writeInt(remaining_time)
    }

    companion object CREATOR : Parcelable.Creator<AgoraInfo> {
        /**
         * The !! reads rely on writeToParcel having written non-null strings, which the non-null
         * fields guarantee.
         */
        override fun createFromParcel(parcel: Parcel): AgoraInfo {
            return AgoraInfo(
                shengwang_app_cert = parcel.readString()!!,
                shengwang_appid = parcel.readString()!!,
                shengwang_channel_name = parcel.readString()!!,
                shengwang_token = parcel.readString()!!,
                shengwang_token_expired = parcel.readInt(),
                shengwang_uid = parcel.readInt(),
                remaining_time = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AgoraInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 解密敏感字段
     * @return 解密后的自身
     */
    fun decryptSensitiveFields(): AgoraInfo {
        // Each call decrypts the current values again, so run it only once per received object.
        shengwang_app_cert = ShengWangCrypto.decrypt(shengwang_app_cert)
        shengwang_appid = ShengWangCrypto.decrypt(shengwang_appid)
        shengwang_channel_name = shengwang_channel_name.orEmpty()
        shengwang_token = shengwang_token.orEmpty()
        return this
    }
}
