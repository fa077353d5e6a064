package com.brisalor.robot.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Reads Resources.getSystem() on every call, which reflects system metrics rather than an
 * app-level configuration.
 */
object DpPxUtils {
  // 每次取系统当前的 DisplayMetrics
  private val metrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics

  /**
   * dp 转 px
   * @param dp 待转换的 dp 值
   * @return 转换后的 px 值
   */
  fun dpToPx(dp: Int): Int =
    (dp * metrics.density).roundToInt()

  /**
   * Example: 10dp at density 2.75 is 27.5, rounded to 28px.
   */
  fun dpToPx(dp: Float): Int =
    (dp * metrics.density).roundToInt()

  /**
   * px 转 dp
   */
  fun pxToDp(px: Int): Int =
    (px / metrics.density).roundToInt()

  fun pxToDp(px: Float): Int =
    (px / metrics.density).roundToInt()

  /**
   * sp 转 px
   */
  fun spToPx(sp: Int): Int =
    (sp * metrics.scaledDensity).roundToInt()

  fun spToPx(sp: Float): Int =
    (sp * metrics.scaledDensity).roundToInt()

  /**
   * px 转 sp
   */
  fun pxToSp(px: Int): Int =
    (px / metrics.scaledDensity).roundToInt()
}

// dp/px/sp 转换的 Kotlin 扩展属性
// 简化调用，允许直接在数值上调用 .dp、.px 或 .sp

/**
 * dp 扩展方法
 * @receiver dp 值
 * @return px 值
 */
val Int.dp: Int
  get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Float.dp turns a dp value into px, rounded to the nearest px.
 */
val Float.dp: Int
  get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * px 扩展方法
 * @receiver px 值
 * @return dp 值
 */
val Int.px: Int
  get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * sp 扩展方法
 * @receiver sp 值
 * @return px 值
 */
val Int.sp: Int
  get() = (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()
