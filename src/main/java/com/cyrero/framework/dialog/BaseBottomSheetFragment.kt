/*
 * Base for Material bottom sheets whose content comes from a view binding: subclasses supply
 * inflateBinding, onCreateView stores and returns its root, and results go out through sendResult.
 * The mutable config is read twice: cancelability and theme in onCreate, then sheet behavior and
 * height in onStart. So config must be filled in before the fragment is shown.
 */
package com.cyrero.framework.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView has stored a binding.
     */
    protected val binding get() = _binding!!

    var dialogCallback: DialogCallback? = null
    var lambdaCallback: ((type: String, data: Any?) -> Unit)? = null

    var config: BottomSheetConfig = BottomSheetConfig()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 是否可取消
        isCancelable = config.isCancelable
        // BottomSheet 样式
        if (config.themeResId != null) {
            // setStyle must run before the dialog is created, which is why it sits in onCreate; a
            // null themeResId keeps the default bottom sheet theme.
            setStyle(STYLE_NO_TITLE, config.themeResId!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    /**
     * Runs on every start, so a sheet the user dragged is reset to config.initialState when the
     * host comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // Returns early, leaving the defaults, if the dialog is not a BottomSheetDialog or the
        // design_bottom_sheet container is missing.
        val dialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // 设置 peekHeight（折叠高度）
        behavior.peekHeight = config.peekHeight

        // 设置是否可隐藏
        behavior.isHideable = config.isHideable

        // 设置初始展开状态
        behavior.state = config.initialState

        // 设置 Sheet 高度
        bottomSheet.layoutParams.height = config.height
    }

    fun safeShow(manager: FragmentManager, tag: String?) {
        // The isAdded guard keeps this instance from being added a second time. runCatching
        // discards any exception from the transaction, and commitAllowingStateLoss lets the commit
        // go through even after the host saved its state.
        if (isAdded) return
        runCatching {
            manager.beginTransaction().apply {
                add(this@BaseBottomSheetFragment, tag)
                commitAllowingStateLoss()
            }
        }
    }

    fun sendResult(type: String, data: Any? = null) {
        // Both listeners get the same type and data, the interface first and then the lambda;
        // either may be null.
        dialogCallback?.onResult(type, data)
        lambdaCallback?.invoke(type, data)
    }

}
