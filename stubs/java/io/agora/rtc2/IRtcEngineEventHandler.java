/*
 * Stand-in for io.agora.rtc2.IRtcEngineEventHandler of Agora's RTC SDK, written from the app's
 * callers (ui/home/fragment/VideoFragment): the callbacks it overrides, each empty by default.
 * The stand-in engine (RtcEngine) calls them on its own background thread.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width,
            int height, int rotation) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
    }

    public void onError(int err) {
    }
}
