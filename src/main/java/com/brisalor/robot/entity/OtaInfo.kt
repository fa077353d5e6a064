/*
 * Update check result: current and latest versions, update flag, APK size.
 */
package com.brisalor.robot.entity

data class OtaInfo (
    val current_version: String,
    val latest_version:String,
    val update_flag:Int,
    val apk_size:Int
)
