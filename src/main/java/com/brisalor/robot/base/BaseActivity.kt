/*
 * Pairs a data-binding layout with a view model built from the subclass's second type argument,
 * and shows an offline bar while NetworkMonitor reports no connection. onCreate builds the view
 * model before BaseBindActivity binds the layout and calls onCreateData, so subclasses can use
 * mViewModel there. Network collection starts afterwards and runs only while the activity is at
 * least STARTED. The bar is inflated into the content view when first needed and afterwards only
 * shown or hidden.
 */
package com.brisalor.robot.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.brisalor.robot.R
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.utils.dp
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel<BaseModel>> : BaseBindActivity<VB>() {
    private val TAG = javaClass.simpleName
    lateinit var mViewModel: VM
        protected set

    /**
     * Last value seen from NetworkMonitor. It is kept across STARTED restarts, so a value repeated
     * on restart is skipped, and it is null before the first emission.
     */
    private var lastOnline: Boolean? = null
    private var networkBar: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
        observeNetwork()
    }

    private fun observeNetwork() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                NetworkMonitor.online.collect { online ->
                    if (online == lastOnline) return@collect
                    val wasOnline = lastOnline
                    lastOnline = online
                    // A first emission of true (previous value null) does nothing;
                    // onNetworkRestored runs only when true follows false.
                    if (!online) onNetworkLost()
                    else if (wasOnline == false) onNetworkRestored()
                }
            }
        }
    }

    protected open fun onNetworkLost() {
        showNetworkOfflineBar(true)
    }

    protected open fun onNetworkRestored() {
        showNetworkOfflineBar(false)
    }

    private fun showNetworkOfflineBar(show: Boolean) {
        val bar = networkBar ?: inflateNetworkBar()
        if (show) (bar.parent as? ViewGroup)?.bringChildToFront(bar)
        bar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun inflateNetworkBar(): TextView {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // Inflating against content with attachToRoot false gives the bar content's layout params,
        // which the insets listener casts to MarginLayoutParams.
        val bar = layoutInflater.inflate(R.layout.view_network_offline_bar, content, false) as TextView
        content.addView(bar)
        ViewCompat.setOnApplyWindowInsetsListener(bar) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Margin is the status bar height plus 8.dp. Setting layoutParams only when
                // the value changes avoids a relayout on every insets pass.
                val target = top + 8.dp
                if (topMargin != target) { topMargin = target; v.layoutParams = this }
            }
            insets
        }
        // Asks for a fresh insets dispatch so the margin is set even if insets already arrived.
        ViewCompat.requestApplyInsets(bar)
        networkBar = bar
        return bar
    }

    private fun initViewModel() {
        // create a ViewModel the viewModelProviders way
        val type = javaClass.genericSuperclass
        val viewModelClass = if (type is ParameterizedType) {
            // Works only when the concrete activity extends BaseActivity directly; for
            // SplashActivity this yields SplashModel.
            type.actualTypeArguments[1] as Class<VM>
        } else {
            BaseViewModel::class.java
        }
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[viewModelClass] as VM

        //监听view model的生命周期
        lifecycle.addObserver(mViewModel!!)
    }

    /**
     * 获取状态栏的高度getStatusBarHeight
     */
     protected fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }
}
