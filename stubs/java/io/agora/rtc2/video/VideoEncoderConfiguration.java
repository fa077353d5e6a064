/*
 * Stand-in for io.agora.rtc2.video.VideoEncoderConfiguration of Agora's RTC SDK, written from the
 * app's callers (ui/home/fragment/VideoFragment, ui/aiset/SettingPreferences): how the local video
 * would be encoded. The stand-in engine sends no video, so it only keeps these values.
 */
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public VIDEO_CODEC_TYPE codecType;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
            ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Only the 15 fps value is defined here; the SDK's enum also has other rates, such as 24 and
     * 30.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The SDK's enum also has adaptive and fixed-landscape modes; only fixed portrait is defined
     * here.
     */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum VIDEO_CODEC_TYPE {
        VIDEO_CODEC_H264
    }
}
