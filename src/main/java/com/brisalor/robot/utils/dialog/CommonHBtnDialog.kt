/*
 * A Dialog subclass that inflates a fixed layout with an icon, title, message and two buttons,
 * keeps those views in fields during init, and offers chainable setters. Both button setters
 * finish by calling updateButtonLayout, which resizes the buttons based on how many are visible.
 * Each button click dismisses the dialog first and then runs its optional callback. The icon,
 * title and negative button hide themselves when given null or empty input.
 */
package com.brisalor.robot.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat
import com.brisalor.robot.R

class CommonHBtnDialog(context: Context) : Dialog(context) {

    private val rootLayout: LinearLayout
    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvMessage: TextView
    private val btnPositive: TextView
    private val btnNegative: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_h_btn, null)
        setContentView(view)
        setCancelable(true)

        // The cast requires the layout's root to be a LinearLayout; otherwise construction throws
        // ClassCastException.
        rootLayout = view as LinearLayout
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvMessage = view.findViewById(R.id.tvMessage)
        btnPositive = view.findViewById(R.id.btnPositive)
        btnNegative = view.findViewById(R.id.btnNegative)

        // 全局设置：窗口背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 全局设置：窗口显示在屏幕中间
        window?.setGravity(Gravity.CENTER)

        // Changes the attributes object in place without reassigning it, so it affects how later
        // show() calls animate.
        window?.attributes?.windowAnimations = R.style.DialogScaleAnimation
    }

    /**
     * 按屏幕比例设置窗口宽高（高度比例不大于 0 时不修改高度）
     */
    fun setDialogSizePercent(widthPercent: Float, heightPercent: Float = 0f): CommonHBtnDialog {
        val dm = context.resources.displayMetrics
        val params = window?.attributes
        // Example: on a screen 1080px wide, widthPercent 0.8 gives 864px; toInt truncates any
        // fraction.
        params?.width = (dm.widthPixels * widthPercent).toInt()
        // With the default heightPercent of 0, the height already set on the window stays as it
        // is.
        if (heightPercent > 0) params?.height = (dm.heightPixels * heightPercent).toInt()
        // Reassigning the attributes is what applies the new width and height to the window.
        window?.attributes = params
        return this
    }

    /**
     * 设置图标
     */
    fun setIcon(drawable: Drawable?): CommonHBtnDialog {
        // A null drawable hides the icon instead of clearing the image.
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置标题
     */
    fun setTitleText(title: String?): CommonHBtnDialog {
        // A null or empty title hides the title view entirely.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置内容
     */
    fun setMessage(message: String): CommonHBtnDialog {
        // Unlike the title, the message view's visibility is never changed here.
        tvMessage.text = message
        return this
    }

    fun setHtmlMessage(message: String): CommonHBtnDialog {
        // Legacy mode separates block-level HTML elements with blank lines.
        val spanned = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvMessage.text = spanned
        return this
    }

    /**
     * 设置确定按钮
     */
    fun setPositiveButton(text: String, onClick: (() -> Unit)? = null): CommonHBtnDialog {
        btnPositive.text = text
        // This class never hides the positive button; calling this again replaces its listener and
        // text.
        btnPositive.setOnClickListener {
            dismiss()
            onClick?.invoke()
        }
        updateButtonLayout()
        return this
    }

    /**
     * 设置取消按钮
     */
    fun setNegativeButton(text: String?, onClick: (() -> Unit)? = null): CommonHBtnDialog {
        if (!text.isNullOrEmpty()) {
            btnNegative.text = text
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                dismiss()
                onClick?.invoke()
            }
        } else {
            // When the negative button is hidden, any listener set earlier stays on it but cannot
            // be reached.
            btnNegative.visibility = View.GONE
        }
        // This runs after the visibility change so that the count of visible buttons reflects the
        // new state.
        updateButtonLayout()
        return this
    }

    /**
     * 动态设置背景色与圆角
     */
    fun setBackgroundColorAndRadius(@ColorInt color: Int, radiusDp: Float): CommonHBtnDialog {
        val drawable = GradientDrawable().apply {
            setColor(color)
            // Converts dp to px using screen density, e.g. 12dp at density 2.75 gives a radius of
            // 33px.
            cornerRadius = radiusDp * context.resources.displayMetrics.density
        }
        // Replaces the background defined in the layout.
        rootLayout.background = drawable
        return this
    }

    /**
     * 设置对话框是否可取消（可点击空白处取消）
     */
    fun setDialogCancelable(cancelable: Boolean): CommonHBtnDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * 动态根据按钮数量调整布局
     * 一个按钮：占满
     * 两个按钮：平分
     */
    private fun updateButtonLayout() {
        // This class only changes the negative button's visibility, so the count here is normally
        // 1 or 2. A count of 0 changes nothing.
        val visibleButtons = listOf(btnNegative, btnPositive).count { it.visibility == View.VISIBLE }

        // These casts require the buttons' parent to be a LinearLayout.
        val positiveParams = btnPositive.layoutParams as LinearLayout.LayoutParams
        val negativeParams = btnNegative.layoutParams as LinearLayout.LayoutParams

        when (visibleButtons) {
            1 -> {
                // 一个按钮时让它占满整个宽度
                positiveParams.apply {
                    // Only the positive button's params are adjusted in the single-button case.
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    weight = 0f
                }
                btnPositive.layoutParams = positiveParams
            }

            2 -> {
                // 两个按钮时平分宽度
                positiveParams.apply {
                    // Width 0 with weight 1 on both buttons splits the row's free space evenly
                    // between them.
                    width = 0
                    weight = 1f
                }
                negativeParams.apply {
                    width = 0
                    weight = 1f
                }
                btnPositive.layoutParams = positiveParams
                btnNegative.layoutParams = negativeParams
            }
        }
    }
}
