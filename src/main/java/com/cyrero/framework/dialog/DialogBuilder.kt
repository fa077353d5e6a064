package com.cyrero.framework.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

/**
 * Dialog 构建器
 * 
 * 提供流式 API 配置 Dialog，简化 Dialog 的创建和配置过程。
 * 支持设置尺寸、位置、动画效果等常见配置。
 * 
 * ## 使用方式
 * 
 * ```kotlin
 * // 底部弹窗
 * DialogBuilder(CommentDialog())
 *     .bottom()
 *     .fullWidth()
 *     .show(supportFragmentManager, "comment")
 * 
 * // 居中小弹窗
 * DialogBuilder(ConfirmDialog())
 *     .width(Constants.DIALOG_WIDTH)
 *     .show(supportFragmentManager, "confirm")
 * ```
 * 
 * @param T DialogFragment 的类型
 * @property fragment Dialog 实例
 */
class DialogBuilder<T : BaseDialogFragment<*>>(
    private val fragment: T
) {
    /**
     * 设置 Dialog 宽度
     * 
     * @param px 宽度（像素），使用 [android.view.WindowManager.LayoutParams] 常量
     * @return 构建器本身，支持链式调用
     */
    fun width(px: Int) = apply { fragment.configure { width = px } }
    
    /**
     * 设置 Dialog 高度
     * 
     * @param px 高度（像素），使用 [android.view.WindowManager.LayoutParams] 常量
     * @return 构建器本身，支持链式调用
     */
    fun height(px: Int) = apply { fragment.configure { height = px } }
    
    /**
     * 设置 Dialog 宽度为全屏
     * 
     * @return 构建器本身，支持链式调用
     */
    fun fullWidth() = apply { fragment.configure { width = ViewGroup.LayoutParams.MATCH_PARENT } }
    
    /**
     * 设置 Dialog 位置为底部
     * 
     * @return 构建器本身，支持链式调用
     */
    fun bottom() = apply { fragment.configure { gravity = Gravity.BOTTOM } }
    
    /**
     * 设置 Dialog 动画效果
     * 
     * @param anim 动画资源 ID
     * @return 构建器本身，支持链式调用
     */
    fun animations(anim: Int) = apply { fragment.configure { windowAnimations = anim } }
    
    /**
     * 设置 Dialog 是否可取消
     * 
     * @param c 是否可取消
     * @return 构建器本身，支持链式调用
     */
    fun cancelable(c: Boolean) = apply { fragment.configure { isCancelable = c } }
    
    /**
     * 设置 Dialog 主题
     * 
     * @param themeRes 主题资源 ID
     * @return 构建器本身，支持链式调用
     */
    fun theme(themeRes: Int) = apply { fragment.configure { themeResId = themeRes } }
    
    /**
     * 设置 Lambda 回调（用于接收 Dialog 返回的数据）
     * 
     * @param callback 回调函数，接收事件类型（type）和数据（data）
     * @return 构建器本身，支持链式调用
     */
    fun onResult(callback: (String, Any?) -> Unit) = apply { fragment.lambdaCallback = callback }
    
    /**
     * 显示 Dialog
     * 
     * @param manager FragmentManager 实例
     * @param tag Fragment 标签，可为 null
     */
    fun show(manager: FragmentManager, tag: String?) {
        // Every setter above writes into the fragment as soon as it is called, and the builder
        // stores nothing itself, so calling show a second time shows the same fragment instance
        // again.
        fragment.safeShow(manager, tag)
    }
}
