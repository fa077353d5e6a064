/*
 * Wraps a Material BottomSheetDialog whose content view is inflated once in the companion's with()
 * and then configured through chained calls, each of which returns the same wrapper. Click
 * handlers and view lookups search that inflated content view. Drag and expand settings go through
 * the BottomSheetBehavior attached to the dialog's design_bottom_sheet container, which is looked
 * up again on every call. Those calls do nothing when the container cannot be found.
 */
package com.brisalor.robot.utils.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹窗
 */
class CommonBottomSheet private constructor(
    private val dialog: BottomSheetDialog,
    val contentView: View
) {

    /**
     * 设置底部dialog点击事件
     * @param viewId view id
     * @param dismissOnClick 单击事件后是否销毁窗口
     * @param action 单击回调
     */
    fun onClick(
        @IdRes viewId: Int,
        dismissOnClick: Boolean = true,
        action: (View) -> Unit
    ): CommonBottomSheet {
        // If viewId is not in the content view, no listener is set and the chain goes on without
        // error. Dismiss runs before the action, so the action runs while the sheet is already
        // closing.
        contentView.findViewById<View>(viewId)?.setOnClickListener {
            if (dismissOnClick) dialog.dismiss()
            action(it)
        }
        return this
    }

    /**
     * 获取底部dialog中的元素
     */
    fun <T : View> findView(@IdRes viewId: Int): T? {
        return contentView.findViewById(viewId)
    }

    /**
     * 设置是否能取消事件
     *  @param cancelable 是否可取消
     */
    fun setCancelable(cancelable: Boolean): CommonBottomSheet {
        dialog.setCancelable(cancelable)
        return this
    }

    /**
     * 是否可滑动
     * @param draggable 能否拖动
     */
    fun setDraggable(draggable: Boolean): CommonBottomSheet {
        // Makes no change when the sheet container is missing.
        behavior()?.setDraggable(draggable)
        return this
    }

    /**
     * 展开
     */
    fun expanded(): CommonBottomSheet {
        behavior()?.apply {
            // With skipCollapsed, dragging down from expanded hides the sheet directly instead of
            // stopping at the collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return this
    }

    /**
     * 消失回调
     */
    fun onDismiss(action: () -> Unit): CommonBottomSheet {
        // Replaces any earlier dismiss listener, so only the last action set here runs.
        dialog.setOnDismissListener { action() }
        return this
    }

    /**
     * 显示窗口
     */
    fun show(): CommonBottomSheet {
        dialog.show()
        return this
    }

    /**
     * 关闭窗口
     */
    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * 获取底部窗口状态对象
     */
    private fun behavior(): BottomSheetBehavior<View>? {
        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in.
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return null
        // BottomSheetBehavior.from throws if the view's layout params carry no
        // BottomSheetBehavior.
        return BottomSheetBehavior.from(bottomSheet)
    }

    /**
     * 通用底部弹窗工具类
     * 支持：
     * - 链式调用
     * - 统一的点击事件
     * - 可控制可拖动/可取消/自动展开
     */
    companion object {
        /**
         * 获取BottomSheet实例
         *  @param context 上下文
         *  @param layoutResId 布局资源
         *  @param themeResId 窗口样式资源
         */
        fun with(
            context: Context,
            @LayoutRes layoutResId: Int,
            @StyleRes themeResId: Int = com.brisalor.robot.R.style.CustomBottomSheetDialog
        ): CommonBottomSheet {
            val dialog = BottomSheetDialog(context, themeResId)
            // Inflating with a null parent drops the layout_ attributes on the layout's root
            // element.
            val view = LayoutInflater.from(context).inflate(layoutResId, null)
            dialog.setContentView(view)
            return CommonBottomSheet(dialog, view)
        }
    }
}
