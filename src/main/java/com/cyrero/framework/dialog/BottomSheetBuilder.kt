/*
 * Fluent wrapper that writes bottom sheet settings into the wrapped fragment's config and returns
 * itself for chaining, ending in show, which hands off to safeShow. Because the fragment reads
 * config only when it is created and started, every setter must be called before show.
 */
package com.cyrero.framework.dialog

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetBuilder<T : BaseBottomSheetFragment<*>>(private val fragment: T) {

    /** 设置折叠高度 */
    fun peekHeight(px: Int): BottomSheetBuilder<T> {
        fragment.config.peekHeight = px
        return this
    }

    /** 设置 Sheet 高度 */
    fun height(px: Int): BottomSheetBuilder<T> {
        fragment.config.height = px
        return this
    }

    /** 是否可隐藏 */
    fun hideable(hide: Boolean): BottomSheetBuilder<T> {
        fragment.config.isHideable = hide
        return this
    }

    /** 默认折叠 */
    fun collapsed(): BottomSheetBuilder<T> {
        // collapsed and expanded write the same field, so whichever is called last wins.
        fragment.config.initialState = BottomSheetBehavior.STATE_COLLAPSED
        return this
    }

    /** 默认展开 */
    fun expanded(): BottomSheetBuilder<T> {
        fragment.config.initialState = BottomSheetBehavior.STATE_EXPANDED
        return this
    }

    /** 是否可取消 */
    fun cancelable(c: Boolean): BottomSheetBuilder<T> {
        fragment.config.isCancelable = c
        return this
    }

    /** 设置主题 */
    fun theme(themeRes: Int): BottomSheetBuilder<T> {
        fragment.config.themeResId = themeRes
        return this
    }

    /** 回调 */
    fun onResult(callback: (type: String, data: Any?) -> Unit): BottomSheetBuilder<T> {
        // Replaces any earlier lambda; the fragment's dialogCallback is left unchanged.
        fragment.lambdaCallback = callback
        return this
    }

    /** 显示 */
    fun show(manager: FragmentManager, tag: String?) {
        fragment.safeShow(manager, tag)
    }
}
