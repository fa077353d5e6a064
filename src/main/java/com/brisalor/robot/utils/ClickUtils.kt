package com.brisalor.robot.utils

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * 触摸防抖工具: 丢弃短时间内同一位置的重复按下。
 */
object ClickUtils {

  /** 防抖间隔 (ms)。 */
  const val DEFAULT_INTERVAL_MS = 500L

  /** 判定"同一位置"时, 对系统 touch slop 的放大倍数。 */
  private const val SAME_SPOT_SLOP_MULTIPLIER = 3

  /**
   * Shared by every caller, so a DOWN on one view can block a DOWN at the same spot on another.
   */
  private var lastDownElapsedMs = 0L
  private var lastDownRawX = 0f
  private var lastDownRawY = 0f

  /**
   * 判断当前 [MotionEvent] 是否为 [DEFAULT_INTERVAL_MS] 内同一位置的重复 ACTION_DOWN, 是则应拦截。
   * 非 DOWN 事件一律放行; 放行的 DOWN 会更新最后一次按下的时间与位置。
   *
   * @param touchSlopPx 视为同一位置的最大距离 (px)
   */
  @JvmStatic
  fun shouldInterceptTouch(ev: MotionEvent, touchSlopPx: Int): Boolean {
    if (ev.actionMasked != MotionEvent.ACTION_DOWN) return false
    val nowMs = SystemClock.elapsedRealtime()
    val deltaX = ev.rawX - lastDownRawX
    val deltaY = ev.rawY - lastDownRawY
    val slop = touchSlopPx.toFloat()
    // Squared distances avoid a square root. Example: slop 24 means within 24px.
    val sameSpot = (deltaX * deltaX) + (deltaY * deltaY) <= slop * slop
    if (sameSpot && (nowMs - lastDownElapsedMs) < DEFAULT_INTERVAL_MS) {
      return true
    }
    // Intercepted DOWNs leave these unchanged, so the 500ms window counts from the last accepted
    // DOWN.
    lastDownElapsedMs = nowMs
    lastDownRawX = ev.rawX
    lastDownRawY = ev.rawY
    return false
  }

  /**
   * 同上, 以系统 touch slop 的 [SAME_SPOT_SLOP_MULTIPLIER] 倍作为同一位置的判定距离。
   */
  @JvmStatic
  fun shouldInterceptTouch(context: Context, ev: MotionEvent): Boolean {
    // Example: a system touch slop of 8px becomes 24px.
    val slop = ViewConfiguration.get(context).scaledTouchSlop * SAME_SPOT_SLOP_MULTIPLIER
    return shouldInterceptTouch(ev, slop)
  }
}

/**
 * 防抖过的 [View.setOnClickListener]: 在 [intervalMs] 内的重复点击被丢弃。
 *
 * 使用方式:
 * ```
 * button.setOnSingleClickListener { handle() }
 * ```
 */
fun View.setOnSingleClickListener(
  intervalMs: Long = ClickUtils.DEFAULT_INTERVAL_MS,
  onClick: (View) -> Unit
) {
  // Each call keeps its own timestamp. Starting at 0 lets the first click through.
  var lastClickElapsed = 0L
  setOnClickListener { view ->
    val now = SystemClock.elapsedRealtime()
    if (now - lastClickElapsed < intervalMs) return@setOnClickListener
    lastClickElapsed = now
    onClick(view)
  }
}
