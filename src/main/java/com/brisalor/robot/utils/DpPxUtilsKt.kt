package com.brisalor.robot.utils

import android.content.res.Resources
import kotlin.math.roundToInt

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
