/*
 * Records one remote user's video to an mp4 by hooking into the RTC engine's frame observer. start
 * registers the observer. Each rendered frame of that uid is converted to I420 and copied plane by
 * plane into a MediaCodec H.264 encoder, which is created at the first frame's size. drain moves
 * the encoded samples into a MediaMuxer, whose track is added and started when the encoder reports
 * its output format. stop sends end of stream, drains what is left and releases everything, while
 * cancel releases and deletes the file.
 */
package com.brisalor.robot.ui.home.record

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import io.agora.base.VideoFrame
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.IVideoFrameObserver
import java.io.File
import java.nio.ByteBuffer

/**
 * 录制远端用户 [uid] 的画面：从 [engine] 的视频帧观察者取得渲染前的帧，用 MediaCodec 编码为
 * H.264，由 MediaMuxer 写入 [path] 的 mp4。编码器在第一帧到达时按帧尺寸创建。
 *
 * Frames arrive on the engine's thread; start, stop and cancel are called from the main thread,
 * so all encoder and muxer state is guarded by [lock].
 */
class VideoFrameRecorder(
    private val engine: RtcEngine,
    private val uid: Int,
    private val path: String,
) : IVideoFrameObserver {

    /**
     * Every field below is read and written only inside synchronized(lock).
     */
    private val lock = Any()
    private val bufferInfo = MediaCodec.BufferInfo()
    private var recording = false
    private var encoder: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    private var trackIndex = -1
    private var width = 0
    private var height = 0
    /**
     * A value of -1 means no frame has been encoded yet; timestamps are measured from the first
     * one.
     */
    private var firstFrameNs = -1L
    private var lastPtsUs = 0L
    /**
     * Counts samples actually written to the muxer; stop uses it to tell a usable file from an
     * empty one.
     */
    private var writtenSamples = 0

    /** 注册帧观察者；返回 false 时没有开始录制。 */
    fun start(): Boolean {
        synchronized(lock) {
            // A second start while recording does nothing and returns false.
            if (recording) return false
            File(path).parentFile?.mkdirs()
            // A result of 0 from registerVideoFrameObserver is taken as success; anything else
            // leaves recording false.
            recording = engine.registerVideoFrameObserver(this) == 0
            return recording
        }
    }

    /**
     * 结束录制并写完 mp4。没有任何一帧写入文件时返回 false。
     */
    fun stop(): Boolean {
        // Unregistering happens before the lock is taken. Frames still in flight find recording
        // false and are skipped.
        engine.registerVideoFrameObserver(null)
        synchronized(lock) {
            recording = false
            val codec = encoder
            if (codec == null) {
                release()
                return false
            }
            return try {
                val index = codec.dequeueInputBuffer(TIMEOUT_US)
                // If no input buffer frees up within 10 ms, end of stream is not queued, and drain
                // then waits out its 50 tries of 10 ms, about half a second, before giving up.
                if (index >= 0) {
                    codec.queueInputBuffer(index, 0, 0, lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                }
                drain(codec, endOfStream = true)
                // Read before release, which tears down the encoder and muxer.
                val written = writtenSamples > 0
                release()
                written
            } catch (e: Exception) {
                Log.e(TAG, "stop failed path=$path", e)
                release()
                false
            }
        }
    }

    /** 放弃录制并删除文件。 */
    fun cancel() {
        engine.registerVideoFrameObserver(null)
        synchronized(lock) {
            recording = false
            release()
        }
        File(path).delete()
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        // Frames of other users, and null frames, pass through untouched; returning true lets
        // rendering go on either way.
        if (uid != this.uid || videoFrame == null) return true
        synchronized(lock) {
            if (!recording) return true
            // The I420 copy is released in finally, whether or not it was encoded.
            val i420 = videoFrame.buffer.toI420()
            try {
                // If createEncoder throws, encoder stays null, the error is logged, and the next
                // frame tries again.
                val codec = encoder ?: createEncoder(i420.width, i420.height)
                // A frame of another size (the device changed quality) can't go into this
                // encoder, so it is left out of the recording.
                if (i420.width != width || i420.height != height) return true
                if (firstFrameNs < 0) firstFrameNs = videoFrame.timestampNs
                // Nanoseconds become microseconds: a frame 66,666,666 ns after the first gets a
                // pts of 66,666 µs.
                lastPtsUs = (videoFrame.timestampNs - firstFrameNs) / 1000
                queueFrame(codec, i420, lastPtsUs)
                drain(codec, endOfStream = false)
            } catch (e: Exception) {
                Log.e(TAG, "encode failed path=$path", e)
            } finally {
                i420.release()
            }
        }
        return true
    }

    private fun createEncoder(frameWidth: Int, frameHeight: Int): MediaCodec {
        width = frameWidth
        height = frameHeight
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
            )
            // About 4 bits per pixel per second: 640×360 gives 921,600 bps.
            setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
            setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
            // One key frame per second.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()
        } catch (e: Exception) {
            codec.release()
            throw e
        }
        // The encoder is kept only after it has started, so release never sees a codec that was
        // not configured.
        encoder = codec
        muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        return codec
    }

    /** 把 I420 的 Y、U、V 三个平面依次拷入编码器输入缓冲（YUV420Planar 布局）。 */
    private fun queueFrame(codec: MediaCodec, frame: VideoFrame.I420Buffer, ptsUs: Long) {
        val index = codec.dequeueInputBuffer(TIMEOUT_US)
        // No free input buffer: the encoder is behind and this frame is dropped.
        if (index < 0) return
        val input = codec.getInputBuffer(index) ?: return
        input.clear()
        // Chroma planes are half size, rounded up: a width of 641 gives 321.
        val chromaWidth = (width + 1) / 2
        val chromaHeight = (height + 1) / 2
        copyPlane(frame.dataY, frame.strideY, width, height, input)
        copyPlane(frame.dataU, frame.strideU, chromaWidth, chromaHeight, input)
        copyPlane(frame.dataV, frame.strideV, chromaWidth, chromaHeight, input)
        // The size is how far the three copies advanced the buffer: 640×360 gives 230,400 +
        // 2×57,600 = 345,600 bytes.
        codec.queueInputBuffer(index, 0, input.position(), ptsUs, 0)
    }

    private fun copyPlane(src: ByteBuffer, stride: Int, planeWidth: Int, planeHeight: Int, dst: ByteBuffer) {
        // A duplicate lets positions move without changing the frame's own buffer.
        val plane = src.duplicate()
        val row = ByteArray(planeWidth)
        for (y in 0 until planeHeight) {
            // Each row starts at a multiple of the stride and only planeWidth bytes are taken, so
            // any row padding is dropped.
            plane.position(y * stride)
            plane.get(row)
            dst.put(row)
        }
    }

    /**
     * 取出已编码的数据写入 mp4。结束时等到编码器给出 END_OF_STREAM，最多等 [MAX_DRAIN_TRIES] 次。
     */
    private fun drain(codec: MediaCodec, endOfStream: Boolean) {
        var tries = 0
        while (true) {
            // While frames arrive the wait is 0, so the engine's thread is not held up; at end of
            // stream each try waits 10 ms.
            val index = codec.dequeueOutputBuffer(bufferInfo, if (endOfStream) TIMEOUT_US else 0)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // Outside end of stream an empty queue ends the drain at once; at end of
                    // stream it ends after MAX_DRAIN_TRIES empty tries.
                    if (!endOfStream || ++tries >= MAX_DRAIN_TRIES) return
                }
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val mp4 = muxer ?: return
                    // The muxer is started here, once the track format is known; until then
                    // trackIndex stays -1 and no samples are written.
                    trackIndex = mp4.addTrack(codec.outputFormat)
                    mp4.start()
                }
                index >= 0 -> {
                    val data = codec.getOutputBuffer(index)
                    // Codec config (SPS/PPS) already travels in the track format.
                    val isConfig = bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                    if (!isConfig && bufferInfo.size > 0 && trackIndex >= 0 && data != null) {
                        data.position(bufferInfo.offset)
                        data.limit(bufferInfo.offset + bufferInfo.size)
                        muxer?.writeSampleData(trackIndex, data, bufferInfo)
                        writtenSamples++
                    }
                    codec.releaseOutputBuffer(index, false)
                    // The end-of-stream buffer ends the drain, after its data has been written.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    private fun release() {
        encoder?.let { codec ->
            runCatching { codec.stop() }
            codec.release()
        }
        encoder = null
        muxer?.let { mp4 ->
            // stop() throws if the muxer never started (no format arrived).
            if (trackIndex >= 0) runCatching { mp4.stop() }
            mp4.release()
        }
        muxer = null
        // Reset so the muxer guard in release and the write guard in drain see no track after a
        // release.
        trackIndex = -1
    }

    companion object {
        private const val TAG = "VideoFrameRecorder"
        private const val FRAME_RATE = 15
        private const val TIMEOUT_US = 10_000L
        private const val MAX_DRAIN_TRIES = 50
    }
}
