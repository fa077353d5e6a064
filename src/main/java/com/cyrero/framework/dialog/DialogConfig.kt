package com.cyrero.framework.dialog

import android.view.Gravity
import android.view.WindowManager

/**
 * Dialog 配置类
 * 功能：集中管理 Dialog 的显示配置
 * 参数：width - 宽度，height - 高度，gravity - 重力方向，windowAnimations - 动画，isCancelable - 是否可取消
 * @property width Dialog 宽度，默认使用 WindowManager.LayoutParams.WRAP_CONTENT
 * @property height Dialog 高度，默认使用 WindowManager.LayoutParams.WRAP_CONTENT
 * @property gravity Dialog 位置，默认居中
 * @property windowAnimations Dialog 动画资源，null 表示未设置
 * @property isCancelable 是否可取消，默认为 true
 * @property transparentBackground 是否设置透明背景，默认为 true
 * @property themeResId Dialog 主题资源 ID，null 表示使用默认主题
 */
data class DialogConfig(
    var width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    var height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    var gravity: Int = Gravity.CENTER,
    var windowAnimations: Int? = null,
    var isCancelable: Boolean = true,
    var transparentBackground: Boolean = true,
    var themeResId: Int? = null
)
