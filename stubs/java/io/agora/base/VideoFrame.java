/*
 * Stand-in for io.agora.base.VideoFrame of Agora's RTC SDK, written from the app's caller
 * (ui/home/record/VideoFrameRecorder): one video frame, its pixels as I420 planes.
 */
package io.agora.base;

import java.nio.ByteBuffer;

public class VideoFrame {
    private final Buffer buffer;
    private final long timestampNs;

    /**
     * Agora's VideoFrame constructor also takes a rotation, which getRotation gives; this one
     * keeps none.
     */
    public VideoFrame(Buffer buffer, long timestampNs) {
        this.buffer = buffer;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void release();
    }

    /** Planar YUV 4:2:0: a full-size Y plane and U and V planes of half width and height. */
    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }
}
