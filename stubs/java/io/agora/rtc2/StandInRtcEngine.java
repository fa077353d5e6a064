/*
 * Stand-in for Agora's RTC engine (io.agora.rtc2), the work behind RtcEngine; written from the
 * app's callers, not from the SDK. It sends, receives and decodes no media. The channel holds one
 * other member, the device, whose video is a plain grey picture of REMOTE_WIDTH x REMOTE_HEIGHT.
 * Like the real engine, it calls the app's IRtcEngineEventHandler on its own background thread:
 * joining reports onJoinChannelSuccess, then onUserJoined for the device and, when video is
 * subscribed, onFirstRemoteVideoFrame. While in the channel it hands the device's frames to a
 * registered IVideoFrameObserver at REMOTE_FPS, and takeSnapshot writes the picture as a JPEG file
 * and reports onSnapshotTaken. Audio, local capture, rendering into views and tokens are accepted
 * and have no effect.
 */
package io.agora.rtc2;

import android.graphics.Bitmap;
import android.os.SystemClock;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class StandInRtcEngine extends RtcEngine {
    static final int DEVICE_UID = 10000;
    static final int REMOTE_WIDTH = 640;
    static final int REMOTE_HEIGHT = 360;
    static final int REMOTE_FPS = 15;
    private static final int GREY = 0x80;

    private final IRtcEngineEventHandler handler;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngine-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Random random = new Random();

    private String channel;
    private int localUid;
    private int remoteUid;
    private long joinedAt;
    /** Counts joins, so work queued for an earlier channel is dropped. */
    private int session;
    private boolean subscribeVideo = true;
    private IVideoFrameObserver videoFrameObserver;
    private ScheduledFuture<?> frameTask;

    StandInRtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    @Override
    synchronized void release() {
        leaveChannel();
        videoFrameObserver = null;
        worker.shutdownNow();
    }

    @Override
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return ERR_INVALID_ARGUMENT;
        // A second join is refused here with ERR_REFUSED, while the SDK answers a join made while
        // already in a channel with its own join-rejected error.
        if (channel != null) return ERR_REFUSED;
        channel = channelId;
        localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        remoteUid = localUid == DEVICE_UID ? DEVICE_UID + 1 : DEVICE_UID;
        joinedAt = SystemClock.elapsedRealtime();
        applyOptions(options);
        final int joined = ++session;
        final int self = localUid;
        final int device = remoteUid;
        worker.execute(() -> {
            if (!inSession(joined)) return;
            handler.onJoinChannelSuccess(channelId, self, elapsed());
            if (!inSession(joined)) return;
            handler.onUserJoined(device, elapsed());
            if (!inSession(joined) || !subscribesVideo()) return;
            handler.onFirstRemoteVideoFrame(device, REMOTE_WIDTH, REMOTE_HEIGHT, elapsed());
        });
        frameTask = worker.scheduleAtFixedRate(this::deliverFrame, 1000 / REMOTE_FPS,
                1000 / REMOTE_FPS, TimeUnit.MILLISECONDS);
        return ERR_OK;
    }

    @Override
    public synchronized int leaveChannel() {
        if (channel == null) return ERR_OK;
        // Leaving reports nothing to the handler here, whereas the SDK reports onLeaveChannel once
        // the user has left.
        channel = null;
        session++;
        if (frameTask != null) frameTask.cancel(false);
        frameTask = null;
        return ERR_OK;
    }

    @Override
    public synchronized int renewToken(String token) {
        return channel == null ? ERR_NOT_READY : ERR_OK;
    }

    @Override
    public synchronized int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (channel == null) return ERR_NOT_READY;
        applyOptions(options);
        return ERR_OK;
    }

    private void applyOptions(ChannelMediaOptions options) {
        if (options != null && options.autoSubscribeVideo != null) {
            subscribeVideo = options.autoSubscribeVideo;
        }
    }

    @Override
    public int enableVideo() {
        return ERR_OK;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return ERR_OK;
    }

    @Override
    public int setAudioProfile(int profile) {
        return ERR_OK;
    }

    @Override
    public int setAudioScenario(int scenario) {
        return ERR_OK;
    }

    @Override
    public int setParameters(String parameters) {
        return ERR_OK;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        return ERR_OK;
    }

    @Override
    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return ERR_OK;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        return ERR_OK;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        return ERR_OK;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        return ERR_OK;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        return ERR_OK;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return remote == null ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    @Override
    public int startPreview() {
        return ERR_OK;
    }

    @Override
    public int stopPreview() {
        return ERR_OK;
    }

    @Override
    public synchronized int takeSnapshot(int uid, String filePath) {
        if (channel == null) return ERR_NOT_READY;
        // Only the device's uid can be captured here, so uid 0 gives ERR_INVALID_ARGUMENT, whereas
        // in the SDK uid 0 takes a snapshot of the local user's own video.
        if (uid != remoteUid || filePath == null || filePath.isEmpty()) return ERR_INVALID_ARGUMENT;
        final int current = session;
        worker.execute(() -> {
            if (!inSession(current)) return;
            int err = writePicture(filePath) ? ERR_OK : ERR_FAILED;
            handler.onSnapshotTaken(uid, filePath, REMOTE_WIDTH, REMOTE_HEIGHT, err);
        });
        return ERR_OK;
    }

    @Override
    public synchronized int registerVideoFrameObserver(IVideoFrameObserver observer) {
        videoFrameObserver = observer;
        return ERR_OK;
    }

    private synchronized boolean inSession(int which) {
        return channel != null && session == which;
    }

    private synchronized boolean subscribesVideo() {
        return subscribeVideo;
    }

    private synchronized int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    /** Runs on the worker; the observer is called outside the lock, as frames are in the SDK. */
    private void deliverFrame() {
        IVideoFrameObserver observer;
        String channelId;
        int device;
        synchronized (this) {
            if (channel == null || videoFrameObserver == null || !subscribeVideo) return;
            observer = videoFrameObserver;
            channelId = channel;
            device = remoteUid;
        }
        observer.onRenderVideoFrame(channelId, device,
                new VideoFrame(new GreyI420Buffer(), System.nanoTime()));
    }

    private static boolean writePicture(String filePath) {
        Bitmap picture = Bitmap.createBitmap(REMOTE_WIDTH, REMOTE_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF000000 | GREY << 16 | GREY << 8 | GREY);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            picture.recycle();
        }
    }

    /** The device's picture: every Y, U and V sample grey. */
    private static final class GreyI420Buffer implements VideoFrame.I420Buffer {
        private static final byte[] Y = filled(REMOTE_WIDTH * REMOTE_HEIGHT);
        private static final byte[] UV = filled((REMOTE_WIDTH / 2) * (REMOTE_HEIGHT / 2));

        private static byte[] filled(int size) {
            byte[] plane = new byte[size];
            Arrays.fill(plane, (byte) GREY);
            return plane;
        }

        @Override
        public int getWidth() {
            return REMOTE_WIDTH;
        }

        @Override
        public int getHeight() {
            return REMOTE_HEIGHT;
        }

        @Override
        public VideoFrame.I420Buffer toI420() {
            return this;
        }

        /**
         * Frees nothing, and every buffer shares the same static planes, so a frame the observer
         * keeps stays readable; the SDK's buffers are reference-counted through retain() and
         * release().
         */
        @Override
        public void release() {
        }

        @Override
        public ByteBuffer getDataY() {
            return ByteBuffer.wrap(Y).asReadOnlyBuffer();
        }

        @Override
        public ByteBuffer getDataU() {
            return ByteBuffer.wrap(UV).asReadOnlyBuffer();
        }

        @Override
        public ByteBuffer getDataV() {
            return ByteBuffer.wrap(UV).asReadOnlyBuffer();
        }

        @Override
        public int getStrideY() {
            return REMOTE_WIDTH;
        }

        @Override
        public int getStrideU() {
            return REMOTE_WIDTH / 2;
        }

        @Override
        public int getStrideV() {
            return REMOTE_WIDTH / 2;
        }
    }
}
