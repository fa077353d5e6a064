/*
 * Holds six required, non-null voice fields as one immutable record.
 */
package com.brisalor.robot.entity

data class Param(
    val VoicePlayId: Int,
    val VoiceTimeLength: Int,
    val VoiceUrl: String,
    val PlayLanguage: String,
    val Describe: String,
    val VoiceMD5: String,
)
