/*
 * Lists each Lottie animation the loader can show. Each entry gives the assets path of its JSON,
 * the folder for its images, and whether it repeats. Tail-loop entries also give the frame from
 * which playback repeats after the first full pass.
 */
package com.brisalor.robot.utils.lottie

/**
 * Lottie 动画状态
 *
 * @param fileName 动画文件路径（assets 下的相对路径）
 * @param images 动画资源路径（图片等资源）
 * @param loop 是否循环播放
 * @param tailLoopStartFrame 入场动画结束后进入尾部循环的帧号。
 *   null 表示该动画不支持尾部循环。
 */
enum class LottieState(
    val fileName: String,
    val images: String,
    val loop: Boolean,
    val tailLoopStartFrame: Int? = null
) {
    /**
     * An empty images value means the animation uses no image folder; the loader passes null
     * instead.
     */
    LOADING(
        fileName = "lottie/loading/data.json",
        images = "",
        loop = true
    ),
    AGENT_LOADING(
        fileName = "lottie/agent_loading/data.json",
        images = "lottie/agent_loading/images",
        loop = false
    ),
    AGENT_HEAD(
        fileName = "lottie/agent_head/data.json",
        images = "lottie/agent_head/images",
        loop = true
    ),
    SUGGEST(
        fileName = "lottie/suggest/data.json",
        images = "lottie/suggest/images",
        loop = true
    ),
    AGENT_END(
        fileName = "lottie/agent_end/data.json",
        images = "lottie/agent_end/images",
        loop = false
    ),
    VIDEO_LOADING(
        fileName = "lottie/video/data.json",
        images = "",
        loop = true
    ),
    BLE_WAVE(
        fileName = "lottie/wave/data.json",
        images = "",
        loop = true
    ),
    /**
     * playWithTailLoop ignores loop and sets the repeat count itself. load still reads loop, so
     * through load this state repeats from frame 0.
     */
    BIND_CONNECT_ING(
        fileName = "lottie/congnect_ing/data.json",
        images = "lottie/congnect_ing/images",
        loop = true,
        tailLoopStartFrame = 13
    ),

    /**
     * The tail loop for this state restarts at frame 4, clamped to the composition's end frame if
     * that is lower.
     */
    BIND_CONNECT_END(
        fileName = "lottie/connect_end/data.json",
        images = "lottie/connect_end/images",
        loop = true,
        tailLoopStartFrame = 4
    );
}
