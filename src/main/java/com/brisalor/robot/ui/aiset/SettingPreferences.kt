/*
 * Holds video encoder choices in process memory. Each setter stores a nullable value, and each
 * getter returns that value or a fixed default. As a result, callers always receive a non-null
 * configuration, and passing null to a setter restores the default.
 */
package com.brisalor.robot.ui.aiset

import io.agora.rtc2.video.VideoEncoderConfiguration

object SettingPreferences {
    var area: Int = -1
    private var videoDimensions: VideoEncoderConfiguration.VideoDimensions? = null
    private var videoFrameRate: VideoEncoderConfiguration.FRAME_RATE? = null
    //旋转的开关或方向
    private var orientationMode: VideoEncoderConfiguration.ORIENTATION_MODE? = null


    fun setVideoDimensions(dimensions: VideoEncoderConfiguration.VideoDimensions?) {
        videoDimensions = dimensions
    }

    fun getVideoDimensions(): VideoEncoderConfiguration.VideoDimensions {
        // Falls back to 1280x720 when unset or reset with null.
        return videoDimensions ?: VideoEncoderConfiguration.VD_1280x720
    }

    fun setVideoFrameRate(frameRate: VideoEncoderConfiguration.FRAME_RATE?) {
        videoFrameRate = frameRate
    }

    fun getVideoFrameRate(): VideoEncoderConfiguration.FRAME_RATE {
        // Falls back to 15 frames per second when unset or reset with null.
        return videoFrameRate ?: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
    }



    fun setOrientationMode(mode: VideoEncoderConfiguration.ORIENTATION_MODE?) {
        orientationMode = mode
    }

    fun getOrientationMode(): VideoEncoderConfiguration.ORIENTATION_MODE {
        // Falls back to fixed portrait when unset or reset with null.
        return orientationMode ?: VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    }

}
