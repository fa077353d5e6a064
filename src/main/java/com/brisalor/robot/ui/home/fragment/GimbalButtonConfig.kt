package com.brisalor.robot.ui.home.fragment

import android.view.View

/** 一个云台方向按钮：竖屏/横屏按钮、按下图标与方向。 */
data class GimbalButtonConfig(
    val portraitButton: View,
    val landscapeButton: View,
    val pressedIcon: Int,
    val direction: Int,
)
