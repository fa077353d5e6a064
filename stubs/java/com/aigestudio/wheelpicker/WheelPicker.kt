/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker, an outside wheel picker view that no
 * registry serves. Written from its callers: only a view type, named by
 * databinding/LayoutPopCameraPlanBinding and layout/layout_pop_camera_plan; nothing calls a member.
 */
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * This view draws nothing and holds no items, unlike the library's wheel.
 */
open class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
