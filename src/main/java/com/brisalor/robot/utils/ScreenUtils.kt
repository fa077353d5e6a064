package com.brisalor.robot.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat

object ScreenUtils {

    /**
     * 设置全屏沉浸式，状态栏和导航栏设为半透明灰色
     *
     * @param activity 目标 Activity
     */
    @Suppress("DEPRECATION")
    fun enterFullscreenWithGrayBars(activity: Activity) {
        val window = activity.window
        // EdgeToEdge：内容延伸到系统栏后面，为状态栏/导航栏着色做准备
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏和导航栏为半透明灰色
        window.statusBarColor = Color.parseColor("#80000000")      // 半透明黑
        window.navigationBarColor = Color.parseColor("#80000000")  // 同上
        // 隐藏状态栏和导航栏（真正的全屏）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowInsetsController
            val controller = window.insetsController ?: return
            controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            // 滑动时临时显示系统栏，之后自动隐藏
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // 清除浅色系统栏外观，使系统栏图标为浅色
            controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            // 旧版本使用 decorView.systemUiVisibility
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
        }
    }

    // 默认状态栏颜色
    private val PAGE_BG_COLOR = Color.parseColor("#F6F7FC")

    /**
     * 恢复系统状态栏和导航栏（退出全屏时调用）
     *
     * @param activity 目标 Activity
     */
    @Suppress("DEPRECATION")
    fun restoreSystemBars(activity: Activity) {
        val window = activity.window

        // 清除全屏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // 恢复背景色
        window.statusBarColor = PAGE_BG_COLOR
        window.navigationBarColor = Color.WHITE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val controller = window.insetsController ?: return

            controller.show(
                WindowInsets.Type.statusBars() or
                        WindowInsets.Type.navigationBars()
            )

            controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )

        } else {

            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    )
        }
    }
}

/** The status bar's height in px, 0 when the platform has no status_bar_height. */
fun Activity.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
