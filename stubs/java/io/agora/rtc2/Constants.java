/*
 * Stand-in for io.agora.rtc2.Constants of Agora's RTC SDK (a call service that can't run here),
 * written from the app's callers (ui/home/fragment/VideoFragment): only the constants they use.
 */
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int RENDER_MODE_HIDDEN = 1;

    /** Where a video comes from, as onVideoSizeChanged reports it. */
    public enum VideoSourceType {
        /**
         * Agora's enum also lists camera and screen sources.
         */
        VIDEO_SOURCE_REMOTE
    }
}
