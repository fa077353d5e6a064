/*
 * Stand-in for com.uuzuche.lib_zxing.camera.CameraManager of lib_zxing, which no registry serves.
 * Written from its callers (ui/add/activity/ScanConnectActivity). There is no camera on this
 * machine: while a CaptureFragment is resumed, [camera] holds a placeholder that stands for the
 * opened camera, and the FRAME_* values only hold what the app writes.
 */
package com.uuzuche.lib_zxing.camera

class CameraManager private constructor() {

    var camera: Any? = null
        private set

    /**
     * lib_zxing's openDriver takes a SurfaceHolder and opens the camera; this opens nothing.
     */
    fun openDriver() {
        camera = Any()
    }

    fun closeDriver() {
        camera = null
    }

    companion object {
        @JvmField
        var FRAME_WIDTH = -1

        @JvmField
        var FRAME_HEIGHT = -1

        @JvmField
        var FRAME_MARGINTOP = -1

        private val instance = CameraManager()

        @JvmStatic
        fun get(): CameraManager = instance
    }
}
