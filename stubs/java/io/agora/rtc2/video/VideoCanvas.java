/*
 * Stand-in for io.agora.rtc2.video.VideoCanvas of Agora's RTC SDK, written from the app's callers
 * (ui/home/fragment/VideoFragment): the view a user's video is bound to. A null view unbinds.
 */
package io.agora.rtc2.video;

import android.graphics.Rect;
import android.view.View;

/**
 * The SDK's class has further fields, such as mirrorMode, that are left out here.
 */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;
    /** The part of the video to show; null shows all of it. */
    public Rect rect;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
