/*
 * Builds a row of single-digit code boxes, each an EditText in a fixed-size FrameLayout with a
 * separate blinking cursor View laid over it, and reports the joined digits to a listener on every
 * text change. The EditText instance is the key that links each box to its cursor view and
 * animator in two maps. Focus, touch, text and key listeners keep entry in order: a box cannot
 * take focus while the box before it is empty, a typed digit moves focus forward, and delete on an
 * empty box clears and focuses the previous one. Background and cursor state are recomputed for
 * one box by updateEditTextVisualState or for all boxes by refreshEditTextBackground. Callers read
 * getCode, or reset and refocus with clearCodeAndFocusFirst.
 */
package com.brisalor.robot.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.brisalor.robot.R
import com.brisalor.robot.ui.login.config.BaseUIConfig

/**
 * 验证码输入框控件，支持自定义位数，输入输出完整验证码，对应不同输入框状态背景切换、
 * 光标闪烁动画，支持焦点自动切换、删除回退、验证码清空并重新定焦与弹键盘。
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Only assigned in init, before createEditTexts runs, so the number of boxes is fixed once the
     * view is constructed.
     */
    private var codeLength = 4// 验证码位数（默认4位）

    /**
     * Kept in creation order; the index i captured by each listener refers to positions in this
     * list.
     */
    private val editTexts = mutableListOf<EditText>()
    /**
     * Keyed by the EditText instance so showCursor can find the overlay and animator belonging to
     * a box.
     */
    private val cursorViews = mutableMapOf<EditText, View>()
    private val cursorAnimators = mutableMapOf<EditText, ObjectAnimator>()

    private var listener: OnVerificationCodeEditListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isFocusable = true
        isFocusableInTouchMode = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView)
        // Falls back to 4 boxes when the attribute is not set in XML.
        codeLength = typedArray.getInt(R.styleable.VerificationCodeView_codeLength, 4)
        typedArray.recycle()

        createEditTexts()
    }

    /**
     * 创建指定数量的输入框，并初始化其样式、事件监听器、光标显示动画等
     */
    private fun createEditTexts() {
        for (i in 0 until codeLength) {
            // 容器：固定尺寸，margin
            val container = FrameLayout(context)
            val containerParams = LayoutParams(getDp(47), getDp(47))
            // Every box after the first gets a 6dp gap, so 4 boxes take 4*47 + 3*6 = 206dp of
            // width.
            if (i != 0) containerParams.marginStart = getDp(6)
            container.layoutParams = containerParams

            // 输入框，撑满容器
            val et = EditText(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

                // 单一基础样式
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // Each box holds at most one character, which is why the watcher moves focus when
                // the length reaches 1.
                filters = arrayOf(InputFilter.LengthFilter(1))
                setBackgroundResource(R.drawable.bg_sms_code_normal)

                // 隐藏系统光标
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(Color.WHITE)
                // The system cursor is hidden because the overlaid cursorView and its animator act
                // as the cursor.
                isCursorVisible = false

                // 设置自定义DIN字体
                typeface = BaseUIConfig.createTypeface(context, "DINPro-Bold.otf")
            }

            // 自定义渐变闪烁光标（默认隐藏）
            val cursorView = View(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    getDp(2), getDp(27), Gravity.CENTER
                )
                setBackgroundColor("#7E79FF".toColorInt()) // 光标颜色
                visibility = View.INVISIBLE
                alpha = 1f // 初始完全可见
            }

            // 1→0渐变，再0→1渐变，循环往复
            val cursorAnimator = ObjectAnimator.ofFloat(cursorView, ALPHA, 1f, 0f).apply {
                duration = 500 // 渐变时间
                repeatMode = ObjectAnimator.REVERSE // 反向循环(1→0→1→0...)
                repeatCount = ObjectAnimator.INFINITE
            }

            // 缓存对应关联的光标View和动画，便于管理
            cursorViews[et] = cursorView
            cursorAnimators[et] = cursorAnimator

            // 加入容器
            container.addView(et)
            container.addView(cursorView)
            addView(container)
            editTexts.add(et)

            // 焦点变化：切换背景并显示/隐藏光标，上一个输入框没输入的情况下当前输入框不能获取焦点。
            et.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && i != 0) {
                    // 检查上一个输入框是否为空（首个输入框始终不拦截）
                    val prevEt = editTexts[i - 1]
                    // editTexts[i - 1] always exists here because the previous iteration added it;
                    // returning early skips styling this box, since focus is being moved to the
                    // first empty box.
                    if (prevEt.text.isEmpty()) {
                        // 强制聚焦到首个空输入框（或最后一个）
                        focusFirstEmptyEditText()
                        return@OnFocusChangeListener
                    }
                }
                updateEditTextVisualState(et, hasFocus)
            }

            // 上一个输入框没输入的情况下当前输入框点击也不获取焦点
            et.setOnTouchListener { _, _ ->
                var isActionDown = false
                // 首个输入框始终允许点击
                if (i != 0) {
                    val prevEt = editTexts[i - 1]
                    if (prevEt.text.isEmpty()) {
                        // 拦截点击，强制聚焦到首个空输入框，并消费事件
                        focusFirstEmptyEditText()
                        isActionDown = true
                    }
                }
                // Returning true consumes the touch so the EditText does not take focus itself;
                // false lets normal handling run.
                isActionDown
            }

            // 输入监听
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // 已有内容时再输入新字符，先清空输入框，只保留新输入的字符
                    if (after == 1 && !s.isNullOrEmpty()) {
                        et.setText("")
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A length of 1 means a digit was just entered; an empty text means the box
                    // was cleared.
                    if (s?.length == 1) {
                        // 输入后，隐藏这个输入框的光标，并刷新其背景（这个输入框为end）
                        showCursor(et, false)
                        updateEditTextVisualState(et, et.hasFocus())

                        // 跳转下一个输入框，最后一个输入框则刷新所有背景
                        if (i < codeLength - 1) {
                            editTexts[i + 1].requestFocus()
                        } else {
                            refreshEditTextBackground()
                        }
                    } else if (s.isNullOrEmpty() && et.hasFocus()) {
                        // 内容被删空且仍有焦点时，重新显示光标
                        showCursor(et, true)
                        updateEditTextVisualState(et, true)
                    }

                    // Fires on every change, including the clears made by the delete key and by
                    // clearCodeAndFocusFirst, so the listener can receive partial or empty codes.
                    listener?.onEdit(getCode())
                }
            })

            // 删除键处理：当前输入框为空时清空上一个输入框并聚焦。
            et.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Only an empty box other than the first steps back; otherwise false lets the
                    // default delete remove this box's own digit.
                    if (et.text.isEmpty() && i > 0) {
                        val prevEt = editTexts[i - 1]
                        // Clearing the previous box fires that box's watcher, which also notifies
                        // the listener.
                        prevEt.setText("")
                        prevEt.requestFocus()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }

        // 首个输入框自动获取焦点
        post {
            // Posted so the focus request runs after the view has been attached and laid out.
            editTexts.firstOrNull()?.requestFocus()
        }
    }

    /**
     * 更新输入框视觉状态（背景 + 光标）
     */
    private fun updateEditTextVisualState(et: EditText, hasFocus: Boolean) {
        showCursor(et, hasFocus)
        // Focus wins over content: a filled box that has focus still shows the focus background.
        val bgRes = when {
            hasFocus -> R.drawable.bg_sms_code_focus
            et.text.isEmpty() -> R.drawable.bg_sms_code_normal
            else -> R.drawable.bg_sms_code_end
        }
        et.setBackgroundResource(bgRes)
    }

    /**
     * 控制光标显示/隐藏（核心）
     */
    private fun showCursor(et: EditText, shouldShow: Boolean) {
        // Boxes not registered in the maps are ignored.
        val cursorView = cursorViews[et] ?: return
        val cursorAnimator = cursorAnimators[et] ?: return

        if (shouldShow) {
            // 显示光标：可见 + 启动动画
            cursorView.visibility = View.VISIBLE
            // After cancel() the animator is no longer started, so showing the cursor again
            // restarts the blink from alpha 1.
            if (!cursorAnimator.isStarted) {
                cursorAnimator.start()
            } else if (cursorAnimator.isPaused) {
                cursorAnimator.resume()
            }
        } else {
            // 隐藏光标：停止动画 + 隐藏 + 恢复初始透明度
            if (cursorAnimator.isStarted) {
                // Cancelling stops the fade at its current alpha, hence the reset to 1f below.
                cursorAnimator.cancel()
            }
            cursorView.visibility = View.INVISIBLE
            cursorView.alpha = 1f
        }
    }

    /**
     * 找到第一个空的验证码输入框并聚焦
     */
    private fun focusFirstEmptyEditText(): EditText? {
        // For boxes holding "1", "2", "", "" the index is 2, so the third box gets focus.
        val firstEmptyIndex = editTexts.indexOfFirst { it.text.isEmpty() }
        val targetEt = if (firstEmptyIndex >= 0) {
            editTexts[firstEmptyIndex]
        } else {
            editTexts.lastOrNull() // 所有输入框都填满时，聚焦最后一个
        }
        targetEt?.requestFocus()
        return targetEt
    }

    /**
     * 刷新所有输入框背景
     */
    private fun refreshEditTextBackground() {
        // Unlike updateEditTextVisualState, this loop changes only backgrounds and leaves the
        // cursors alone.
        editTexts.forEach { et ->
            val bgRes = when {
                et.hasFocus() -> R.drawable.bg_sms_code_focus
                et.text.isEmpty() -> R.drawable.bg_sms_code_normal
                else -> R.drawable.bg_sms_code_end
            }
            et.setBackgroundResource(bgRes)
        }
    }

    /**
     * 获取完整验证码字符串
     */
    fun getCode(): String {
        // Empty boxes add nothing, so a result shorter than codeLength means the code is
        // incomplete.
        return editTexts.joinToString("") { it.text.toString() }
    }

    /**
     * 聚焦首个空输入框（都已填满时聚焦最后一个）并弹出键盘
     */
    fun focusFirstInputAndShowKeyboard() {
        // Chooses its target the same way as focusFirstEmptyEditText and does nothing when there
        // are no boxes.
        val targetEt = editTexts.firstOrNull { it.text.isEmpty() } ?: editTexts.lastOrNull() ?: return
        targetEt.post {
            targetEt.requestFocus()
            targetEt.requestFocusFromTouch()
            val imm = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            // SHOW_IMPLICIT asks the input method to show the keyboard for this box; the cast
            // gives null rather than throwing if the service is not an InputMethodManager.
            imm?.showSoftInput(targetEt, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 清空验证码，并重新聚焦首个输入框、弹出键盘
     */
    fun clearCodeAndFocusFirst() {
        // Each setText fires that box's watcher, so the listener is called as the boxes are
        // cleared.
        editTexts.forEach { it.setText("") }
        refreshEditTextBackground()
        focusFirstInputAndShowKeyboard()
    }

    // 工具
    private fun getDp(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * 设置输入变化监听
     */
    fun setOnVerificationCodeEditListener(listener: OnVerificationCodeEditListener) {
        this.listener = listener
    }

    /**
     * Receives the joined code after each text change in any box.
     */
    interface OnVerificationCodeEditListener {
        fun onEdit(code: String)
    }
}
