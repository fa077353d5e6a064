/*
 * Inflates getLayoutId() with data binding in onCreateView, sets this fragment as the binding's
 * lifecycle owner and calls initFragmentView before returning the root view.
 */
package com.brisalor.robot.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindFragment<VB : ViewDataBinding> : Fragment() {

    protected lateinit var mBinding: VB

    abstract fun getLayoutId(): Int
    abstract fun initFragmentView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = this
        // Pending bindings run at once, so initFragmentView sees bound values.
        mBinding.executePendingBindings()
        initFragmentView()
        return mBinding.root
    }

}
