package com.brisalor.robot.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Lays a screen out under a transparent status bar with dark status-bar icons; the screens pad
 * their own title bars by the status-bar height.
 */
object ImmersiveHelper {
    @JvmStatic
    fun enableImmersive(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
