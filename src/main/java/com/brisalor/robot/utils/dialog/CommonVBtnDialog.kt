/*
 * Builds a centered dialog from dialog_common_v_btn with an optional icon, title, plain or HTML
 * message and up to two buttons, all set through methods that return the dialog so calls can be
 * chained. The icon, title and negative-button setters hide their view when given null or empty
 * input rather than leaving stale content. Both button setters rerun updateButtonLayout, which
 * reads which buttons are visible and resizes them to fill the button row. Each button click
 * dismisses the dialog first and only then runs the caller's callback. Size and background setters
 * work on the window attributes and the root layout.
 */
package com.brisalor.robot.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.brisalor.robot.R

class CommonVBtnDialog(context: Context) : Dialog(context) {

    private val rootLayout: LinearLayout
    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvMessage: TextView
    private val btnPositive: TextView
    private val btnNegative: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_v_btn, null)
        setContentView(view)
        setCancelable(true)

        // The cast requires the layout's root view to be a LinearLayout; any other root type
        // throws ClassCastException here.
        rootLayout = view as LinearLayout
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvMessage = view.findViewById(R.id.tvMessage)
        btnPositive = view.findViewById(R.id.btnPositive)
        btnNegative = view.findViewById(R.id.btnNegative)

        window?.apply {
            // A transparent window background leaves only the root layout's own background
            // visible, such as the rounded shape from setBackgroundColorAndRadius.
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }

        window?.attributes?.windowAnimations = R.style.DialogScaleAnimation
    }

    /** 设置弹窗尺寸：宽度百分比 + 可选高度百分比，0 表示不修改高度 */
    fun setDialogSizePercent(widthPercent: Float, heightPercent: Float = 0f): CommonVBtnDialog {
        val metrics = context.resources.displayMetrics
        val window = window
        val params = window?.attributes

        // Sizes are fractions of the screen, e.g. widthPercent 0.8 on a 1080 px wide display gives
        // 864 px.
        params?.width = (metrics.widthPixels * widthPercent).toInt()
        // Zero or negative heightPercent keeps whatever height the window already has.
        if (heightPercent > 0f) {
            params?.height = (metrics.heightPixels * heightPercent).toInt()
        }

        // Assigning the params back through the setter makes the window apply the changed width
        // and height.
        window?.attributes = params
        return this
    }

    fun setIcon(drawable: Drawable?): CommonVBtnDialog {
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }
        return this
    }

    fun setTitleText(title: String?): CommonVBtnDialog {
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        return this
    }

    fun setMessage(message: String): CommonVBtnDialog {
        // Plain text replaces any HTML content, but a movement method set earlier by
        // setHtmlMessage stays on the view.
        tvMessage.text = message
        return this
    }

    /**
     * 以 HTML 格式设置弹窗内容，链接文字可点击。
     *
     * @param message HTML 格式的文本，用 <a href="url">文字</a> 包裹 URL
     * @param onUrlClick 链接点击回调，参数为 URL 字符串；为 null 时使用系统默认跳转行为
     */
    fun setHtmlMessage(message: String, onUrlClick: ((String) -> Unit)? = null): CommonVBtnDialog {
        val spanned = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (onUrlClick != null) {
            // If the parsed result is not Spannable, the links are shown as they are and
            // onUrlClick is not wired to them.
            val spannable = spanned as? Spannable
            spannable?.let {
                val urlSpans = it.getSpans(0, it.length, URLSpan::class.java)
                for (urlSpan in urlSpans) {
                    val start = it.getSpanStart(urlSpan)
                    val end = it.getSpanEnd(urlSpan)
                    val flags = it.getSpanFlags(urlSpan)
                    val url = urlSpan.url
                    // Each URLSpan is removed and replaced over the same start, end and flags by a
                    // span whose click calls onUrlClick(url) instead of the default link handling.
                    it.removeSpan(urlSpan)
                    it.setSpan(object : URLSpan(url) {
                        override fun onClick(widget: View) {
                            onUrlClick(url)
                        }
                    }, start, end, flags)
                }
                tvMessage.text = it
            } ?: run {
                tvMessage.text = spanned
            }
        } else {
            tvMessage.text = spanned
        }
        tvMessage.setLinkTextColor(context.resources.getColor(android.R.color.holo_blue_light))
        // LinkMovementMethod is what routes taps on the text to the spans' onClick; without it the
        // links would not react.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setPositiveButton(text: String, onClick: (() -> Unit)? = null): CommonVBtnDialog {
        btnPositive.text = text
        // Each call replaces the previous listener, so only the last callback passed in runs.
        btnPositive.setOnClickListener {
            dismiss()
            onClick?.invoke()
        }
        // btnPositive's visibility is never changed in this class, so its visible state comes from
        // the layout.
        updateButtonLayout()
        return this
    }

    fun setNegativeButton(text: String?, onClick: (() -> Unit)? = null): CommonVBtnDialog {
        if (!text.isNullOrEmpty()) {
            btnNegative.text = text
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                dismiss()
                onClick?.invoke()
            }
        } else {
            // Null or empty text hides the button, and updateButtonLayout then counts only the
            // positive button.
            btnNegative.visibility = View.GONE
        }
        updateButtonLayout()
        return this
    }

    fun setBackgroundColorAndRadius(color: Int, radiusDp: Float): CommonVBtnDialog {
        val shape = GradientDrawable().apply {
            setColor(color)
            // The radius is given in dp and converted to pixels, e.g. 8 dp at density 2.0 becomes
            // 16 px.
            cornerRadius = radiusDp * context.resources.displayMetrics.density
        }
        rootLayout.background = shape
        return this
    }

    fun setDialogCancelable(cancelable: Boolean): CommonVBtnDialog {
        setCancelable(cancelable)
        return this
    }

    private fun updateButtonLayout() {
        // The count decides the layout: 1 gives the positive button the full row, 2 splits the row
        // by weight, and 0 leaves the params unchanged.
        val btnCount = listOf(btnNegative.visibility, btnPositive.visibility)
            .count { it == View.VISIBLE }

        val paramPositive = btnPositive.layoutParams as LinearLayout.LayoutParams
        val paramNegative = btnNegative.layoutParams as LinearLayout.LayoutParams

        when (btnCount) {
            1 -> {
                // The one-button case changes only btnPositive's params, setting its width to
                // MATCH_PARENT with no weight.
                paramPositive.width = ViewGroup.LayoutParams.MATCH_PARENT
                paramPositive.weight = 0f
                btnPositive.layoutParams = paramPositive
            }
            2 -> {
                // Equal weights of 1 split the row's remaining space evenly between the two
                // buttons.
                paramPositive.weight = 1f
                paramNegative.weight = 1f
                btnPositive.layoutParams = paramPositive
                btnNegative.layoutParams = paramNegative
            }
        }
    }
}
