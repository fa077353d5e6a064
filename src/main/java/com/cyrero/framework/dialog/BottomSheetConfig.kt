/*
 * Holds the mutable settings a bottom sheet reads when it is created and started. Pixel values
 * such as the default peekHeight of 400 go straight to the behavior, and a null themeResId keeps
 * the default theme.
 */
package com.cyrero.framework.dialog

import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

data class BottomSheetConfig(
    // 折叠时高度
    var peekHeight: Int = 400,
    // 展开后高度（wrap_content / match_parent / 固定值）
    var height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    // 是否可隐藏
    var isHideable: Boolean = true,
    // 初始展开状态（默认折叠）
    var initialState: Int = BottomSheetBehavior.STATE_COLLAPSED,
    // 是否可取消
    var isCancelable: Boolean = true,
    // 主题
    var themeResId: Int? = null
)
