package com.brisalor.robot.utils

import com.brisalor.robot.R

/** The placeholder avatar of a baby: the boy's for gender 1, the girl's otherwise. */
fun getDefaultBabyAvatarRes(gender: Int, birthday: String?): Int =
    if (gender == 1) R.mipmap.ic_avatar_boy else R.mipmap.ic_avatar_girl

/**
 * The placeholder avatar of a family role (custody type, see entity custodyTypeLabel). The app has
 * no picture per role, so every role shows [defaultRes].
 */
fun getRoleAvatarPlaceholderRes(custodyType: Int?, defaultRes: Int): Int = defaultRes
