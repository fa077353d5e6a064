/*
 * Stand-in for io.agora.rtc2.RtcEngine, the engine of Agora's RTC SDK: a video-call service and
 * renderer that can't run here (the served SDK lacks members the app calls and needs native code).
 * Written from the app's callers (ui/home/fragment/VideoFragment, ui/home/record/VideoFrameRecorder)
 * with only the members they call; the work is done by StandInRtcEngine. It sends, receives and
 * decodes no media: see StandInRtcEngine for what joining a channel reports.
 */
package io.agora.rtc2;

import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = -1;
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_READY = -3;
    public static final int ERR_REFUSED = -5;

    private static RtcEngine sInstance;

    /** One engine per process: a second create returns the engine made first. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null
                || config.mAppId.isEmpty() || config.mEventHandler == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context, an app id and a handler");
        }
        if (sInstance == null) {
            sInstance = new StandInRtcEngine(config.mEventHandler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance == null) return;
        sInstance.release();
        sInstance = null;
    }

    public static String getErrorDescription(int error) {
        switch (error) {
            case ERR_OK:
                return "no error";
            case ERR_FAILED:
                return "general failure";
            case ERR_INVALID_ARGUMENT:
                return "invalid argument";
            case ERR_NOT_READY:
                return "not in a channel";
            case ERR_REFUSED:
                return "refused: already in a channel";
            default:
                return "unknown error " + error;
        }
    }

    abstract void release();

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int updateChannelMediaOptions(ChannelMediaOptions options);

    public abstract int enableVideo();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int setAudioProfile(int profile);

    public abstract int setAudioScenario(int scenario);

    public abstract int setParameters(String parameters);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustUserPlaybackSignalVolume(int uid, int volume);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int takeSnapshot(int uid, String filePath);

    public abstract int registerVideoFrameObserver(IVideoFrameObserver observer);
}
