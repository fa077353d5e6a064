/*
 * Adds to the binding fragment a view model resolved from the subclass's second type argument.
 * onCreateView creates the model first and only then lets BaseBindFragment inflate the layout and
 * call initFragmentView, so mViewModel is ready there. The model is scoped to this fragment, built
 * by AndroidViewModelFactory with QiNuoApplication.instance, and registered as a lifecycle
 * observer.
 */
package com.brisalor.robot.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.view.ToastUtils
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel<BaseModel>> : BaseBindFragment<VB>(){

    lateinit var mViewModel:VM
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initViewModel() {
        // create a ViewModel the viewModelProviders way
        //Type 类型—表示Java 编程语言中的所有类型的公共高级界的接口, Type的5中子类。
        val type = javaClass.genericSuperclass
        //ParameterizedType 表示参数化类型.e.g. Collection<String>指定的声明或接口的参数化类型
        // BaseFragment子类上声明的实际类型，类型的先后顺序是按照类的泛型排列的先后.
        // Returns an array of {@code Type} objects representing the actual type arguments to this type.
        val viewModelClass = if (type is ParameterizedType) {
            // Yields a Class only for a direct subclass with concrete type arguments. For example,
            // Foo : BaseFragment<FooBinding, FooModel> gives FooModel.
            type.actualTypeArguments[1] as Class<VM>
        } else {
            //如果没有指定泛型参数，则默认使用BaseViewModel
            BaseViewModel::class.java
        }
        mViewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(QiNuoApplication.instance))[viewModelClass] as VM

        //监听view model的生命周期
        lifecycle.addObserver(mViewModel)
    }

    interface OnFragmentVisible {
        /**当与用户可见 */
        fun onVisible()
        /**当与用户不可见 */
        fun onInvisible()
    }

    protected open fun showToast(msg: CharSequence?) {
        ToastUtils.show(context, msg.toString())
    }
}
