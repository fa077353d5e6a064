/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment of lib_zxing, which no registry
 * serves. Written from its callers (ui/add/activity/ScanConnectActivity). There is no camera here:
 * the fragment shows the layout passed as "layout_id" and hands the text of a code given to
 * scan() / scanText() to the app's AnalyzeCallback, as a decode would. Like a decoder it then
 * pauses until its handler receives R.id.restart_preview.
 */
package com.uuzuche.lib_zxing.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.uuzuche.lib_zxing.R
import com.uuzuche.lib_zxing.camera.CameraManager
import com.uuzuche.lib_zxing.view.ViewfinderView

class CaptureFragment : Fragment() {

    private var analyzeCallback: CodeUtils.AnalyzeCallback? = null
    private var vibrate = true
    private var decoding = false

    var handler: Handler? = null
        private set

    fun setAnalyzeCallback(callback: CodeUtils.AnalyzeCallback?) {
        analyzeCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = arguments?.getInt("layout_id", 0) ?: 0
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else ViewfinderView(inflater.context)
    }

    override fun onResume() {
        super.onResume()
        CameraManager.get().openDriver()
        handler = Handler(Looper.getMainLooper()) { message ->
            if (message.what == R.id.restart_preview) decoding = true
            true
        }
        decoding = true
        resumed = this
    }

    override fun onPause() {
        if (resumed === this) resumed = null
        decoding = false
        handler?.removeCallbacksAndMessages(null)
        handler = null
        CameraManager.get().closeDriver()
        super.onPause()
    }

    /**
     * Decodes [text] as if the camera had read a code holding it: an empty text is a failed
     * decode. Returns false while decoding is paused (before resume, or after a result until
     * restart_preview).
     */
    fun scan(text: String): Boolean {
        if (!decoding) return false
        if (text.isEmpty()) {
            analyzeCallback?.onAnalyzeFailed()
            return true
        }
        decoding = false
        // The bitmap is always null here; lib_zxing passes the bitmap of the decoded frame with
        // the result.
        analyzeCallback?.onAnalyzeSuccess(null, text)
        return true
    }

    companion object {
        private var resumed: CaptureFragment? = null

        /** Scans [text] with the capture fragment on screen; false when none is decoding. */
        @JvmStatic
        fun scanText(text: String): Boolean = resumed?.scan(text) ?: false
    }
}
