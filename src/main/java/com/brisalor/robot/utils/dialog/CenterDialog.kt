package com.brisalor.robot.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.brisalor.robot.R

/**
 * 中心弹窗工具类
 *
 * 1. 默认背景透明 + 遮罩浅灰色
 * 2. 支持缩放动画
 * 3. 链式调用风格
 */
class CenterDialog private constructor(
    private val dialog: Dialog,
    val contentView: View
) {

    /**
     * 设置中心对话框点击事件
     * @param viewId 按钮id
     * @param dismissOnClick 点击后是否自动关闭
     * @param action 点击时的回调（携带 view）
     */
    fun onClick(viewId: Int, dismissOnClick: Boolean = true, action: (View) -> Unit): CenterDialog {
        // If the id is not in this layout, nothing is bound and no error is raised. Dismiss is
        // requested before the callback runs.
        contentView.findViewById<View>(viewId)?.setOnClickListener {
            if (dismissOnClick) dialog.dismiss()
            action(it)
        }
        return this
    }

    /**
     * 查找弹窗内部的控件
     */
    fun <T : View> findView(@IdRes viewId: Int): T? {
        return contentView.findViewById(viewId)
    }

    /**
     * 设置对话框消失回调
     */
    fun onDismiss(action: () -> Unit): CenterDialog {
        // Replaces any earlier listener, so only the last onDismiss call takes effect. It fires
        // however the dialog closes.
        dialog.setOnDismissListener { action() }
        return this
    }

    /**
     * 显示对话框
     */
    fun show(): CenterDialog {
        dialog.show()
        return this
    }

    /**
     * 主动关闭对话框
     */
    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * 判断对话框是否正在显示
     */
    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * 获取原始 Dialog
     */
    fun raw(): Dialog = dialog

    companion object {

        /**
         * 根据布局资源创建中心弹窗
         *
         * @param context 上下文
         * @param layoutResId 布局资源id
         * @param cancelable 是否可取消
         * @param dimAmount 背景遮罩透明度
         */
        fun with(
            context: Context,
            @LayoutRes layoutResId: Int,
            cancelable: Boolean = true,
            dimAmount: Float = 0.45f // 默认遮罩透明度
        ): CenterDialog {
            // With a null parent, the root element's layout_width and layout_height are not
            // applied.
            val view = LayoutInflater.from(context).inflate(layoutResId, null)
            return with(context, view, cancelable, dimAmount)
        }

        /**
         * 根据自定义 View 创建中心弹窗
         *
         * @param context 上下文
         * @param contentView 自定义 View
         * @param cancelable 是否可取消（点击外部或返回键）
         * @param dimAmount 遮罩透明度
         */
        fun with(
            context: Context,
            contentView: View,
            cancelable: Boolean = true,
            dimAmount: Float = 0.45f
        ): CenterDialog {
            // 创建原生 Dialog，不需要转换 context
            val dialog = Dialog(context)

            // 设置内容视图
            dialog.setContentView(contentView)

            // 是否可取消
            dialog.setCancelable(cancelable)

            // If the dialog has no window, none of the styling below is applied.
            dialog.window?.apply {
                // 背景透明，防止系统默认背景遮挡
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(android.view.Gravity.CENTER)
                // 0 leaves the background undimmed and 1 makes it fully opaque. The default is
                // 0.45.
                setDimAmount(dimAmount)

                // 设置缩放动画
                attributes = attributes?.apply { windowAnimations = R.style.DialogScaleAnimation }

                // Turning off clipping on the decor view lets content draw beyond its parent's
                // bounds instead of being cut off.
                val root = decorView as? android.view.ViewGroup
                root?.clipChildren = false
            }

            return CenterDialog(dialog, contentView)
        }

    }

}
