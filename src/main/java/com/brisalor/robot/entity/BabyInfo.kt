/*
 * Parcelable baby profile; name and birthday default to empty, and the avatar URL may be null.
 */
package com.brisalor.robot.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BabyInfo(
    val avatar_url: String? = null,
    val birthday: String = "",
    val name: String = ""
) : Parcelable
