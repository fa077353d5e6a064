package com.brisalor.robot.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 设置页中的一行（如移动侦测的灵敏度）；行内的子视图由布局给出。
 */
class ItemViewForSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
