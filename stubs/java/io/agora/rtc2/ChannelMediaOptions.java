/*
 * Stand-in for io.agora.rtc2.ChannelMediaOptions of Agora's RTC SDK, written from the app's
 * callers (ui/home/fragment/VideoFragment). A null field leaves that option as it was.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
}
