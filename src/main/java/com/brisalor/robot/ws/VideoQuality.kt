/*
 * Maps an integer quality level to display labels, icon resources and the value sent to the remote
 * side.
 */
package com.brisalor.robot.ws

object VideoQuality {
    const val AUTO = 0
    const val HD = 1
    const val SD = 2
    const val SMOOTH = 3

    /**
     * SMOOTH and any unknown value fall to the else branch, so they show the same label as AUTO.
     */
    fun label(quality: Int): String = when (quality) {
        HD -> "HD \u8d85\u6e051080P"
        SD -> "SD \u6807\u6e05"
        else -> "\u81ea\u52a8"
    }

    /**
     * Same as label, except that the SD text drops the "SD " prefix.
     */
    fun landscapeLabel(quality: Int): String = when (quality) {
        HD -> "HD \u8d85\u6e051080P"
        SD -> "\u6807\u6e05"
        else -> "\u81ea\u52a8"
    }

    fun iconRes(quality: Int): Int = when (quality) {
        HD -> com.brisalor.robot.R.mipmap.ic_video_quality_hd
        SD -> com.brisalor.robot.R.mipmap.ic_video_quality_sd
        else -> com.brisalor.robot.R.mipmap.ic_video_quality_auto
    }

    fun tabIconRes(quality: Int): Int = when (quality) {
        HD -> com.brisalor.robot.R.mipmap.ic_video_tab_hd
        SD -> com.brisalor.robot.R.mipmap.ic_video_tab_sd
        else -> com.brisalor.robot.R.mipmap.ic_video_tab_auto
    }

    /**
     * AUTO is sent as SMOOTH, so toRemoteValue(0) returns 3. toRemoteValue(3) and unknown values
     * return null, which callers must handle.
     */
    fun toRemoteValue(quality: Int): Int? = when (quality) {
        AUTO -> SMOOTH
        HD -> HD
        SD -> SD
        else -> null
    }
}
