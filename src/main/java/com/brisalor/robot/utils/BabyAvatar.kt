/*
 * Chooses a placeholder avatar from the gender code; null or any code other than 1 or 2 gets the
 * generic image.
 */
package com.brisalor.robot.utils

import com.brisalor.robot.R

/** The placeholder picture of a baby without an avatar: by gender (1 boy, 2 girl). */
fun getDefaultBabyAvatarRes(gender: Int?, birthday: String?): Int = when (gender) {
    1 -> R.mipmap.ic_avatar_boy
    2 -> R.mipmap.ic_avatar_girl
    else -> R.mipmap.ic_avatar_image_boy_place
}
