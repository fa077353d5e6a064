/*
 * Stand-in for io.agora.rtc2.RtcEngineConfig of Agora's RTC SDK, written from the app's callers
 * (ui/home/fragment/VideoFragment).
 */
package io.agora.rtc2;

import android.content.Context;

/**
 * The SDK's class has more settings, such as mAudioScenario and mAreaCode; only these four are
 * kept here.
 */
public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mChannelProfile;
}
