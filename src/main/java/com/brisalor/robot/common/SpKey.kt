/*
 * Key names for the stored login flag, notification-init flag, user ID and token.
 */
package com.brisalor.robot.common

object SpKey {

    const val IS_LOGIN = "is_login"

    const val IS_NOTIFICATION_INIT = "is_notification_init"

    const val USER_ID = "user_id"

    const val TOKEN = "token"

}
