/*
 * Stand-in for io.agora.rtc2.video.IVideoFrameObserver of Agora's RTC SDK, written from the app's
 * caller (ui/home/record/VideoFrameRecorder): receives each remote frame before it is rendered.
 */
package io.agora.rtc2.video;

import io.agora.base.VideoFrame;

/**
 * The SDK's interface declares further callbacks, such as onCaptureVideoFrame; only the render
 * callback is declared here.
 */
public interface IVideoFrameObserver {
    boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame);
}
