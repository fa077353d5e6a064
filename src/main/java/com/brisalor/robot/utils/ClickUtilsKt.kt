package com.brisalor.robot.utils

import android.os.SystemClock
import android.view.View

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
