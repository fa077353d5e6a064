package com.brisalor.robot.utils

/**
 * The avatar placeholder for a family role (custody_type, see entity.custodyTypeLabel). The app
 * ships no avatar art of its own per role, so every role, and a missing one, shows [defaultRes],
 * the placeholder that the calling screen uses for people.
 */
fun getRoleAvatarPlaceholderRes(custodyType: Int?, defaultRes: Int): Int = defaultRes

/** The same as [getRoleAvatarPlaceholderRes], called on the role. */
fun Int.getRoleAvatarPlaceholderRes(defaultRes: Int): Int =
    getRoleAvatarPlaceholderRes(this, defaultRes)
