/*
 * Parcelable pairing of a message string with a BabyItem child.
 */
package com.brisalor.robot.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BabyInfoData(
    val message: String,
    val child: BabyItem
) : Parcelable
