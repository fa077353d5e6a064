/*
 * Base for plain dialogs whose content may come from an optional view binding. Window size,
 * gravity, animation and background come from the mutable config and are applied to the dialog
 * window on every onStart. Theme and cancelability are read only once, in onCreate. Callers adjust
 * config through configure before showing, show the dialog with safeShow, and receive results
 * through sendResult.
 */
package com.cyrero.framework.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    protected val binding get() = _binding!!

    var dialogCallback: DialogCallback? = null
    var lambdaCallback: ((type: String, data: Any?) -> Unit)? = null

    // 默认实现返回 null，由子类按需重写
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null

    var config: DialogConfig = DialogConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 lets DialogFragment choose its default theme for STYLE_NO_TITLE.
        setStyle(
            STYLE_NO_TITLE,
            config.themeResId ?: 0
        ) // 0 使用默认主题
        isCancelable = config.isCancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vb = inflateBinding(inflater, container)
        _binding = vb
        return vb?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 尺寸取自 config.width/height
            setLayout(config.width, config.height)
            setGravity(config.gravity)
            // Window animations are replaced only when the config names one; otherwise the window
            // keeps its own.
            config.windowAnimations?.let { attributes.windowAnimations = it }
            if (config.transparentBackground) {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no binding to the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    /**
     * 使用 lambda 修改 config
     * 调用方式: fragment.configure { width = 100.dp; height = 120.dp }
     */
    fun configure(block: DialogConfig.() -> Unit) {
        // Edits config in place. Window fields take effect at the next onStart, but theme and
        // cancelability changes made after onCreate are not picked up.
        config.block()
        // onStart 会根据 config 更新窗口参数
    }

    fun safeShow(manager: FragmentManager, tag: String?) {
        if (isAdded) return   // 已经在 FragmentManager 中
        runCatching {
            manager.beginTransaction()
                .apply {
                    add(this@BaseDialogFragment, tag)
                    commitAllowingStateLoss()
                }
        }
    }

    fun sendResult(type: String, data: Any? = null) {
        dialogCallback?.onResult(type, data)
        lambdaCallback?.invoke(type, data)
    }
}
