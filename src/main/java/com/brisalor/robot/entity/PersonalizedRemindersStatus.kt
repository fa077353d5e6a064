/*
 * Carries one integer switch status, which defaults to 1 when omitted.
 */
package com.brisalor.robot.entity

data class PersonalizedRemindersStatus(
    val switch_status: Int = 1
)
