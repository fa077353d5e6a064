/*
 * Shows a child's health data in a list and keeps it fresh while the fragment is on screen.
 * fetchBabyList fills babyList, whose observer picks the first baby as current, requests its sleep
 * data and starts polling. Every 5 seconds the poll fetches health data, adds the cached baby list
 * and sleep data to it, and posts it to healthAllInfo, whose observer feeds the adapter. Scroll
 * distance is also reported to the activity-scoped SharedViewModel.
 */
package com.brisalor.robot.ui.home.fragment

import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.databinding.FragmentHealthLayoutBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.entity.SleepData
import com.brisalor.robot.provider.SharedViewModel
import com.brisalor.robot.ui.home.adapter.MultiTypeAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.RecyclerViewScrollListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HealthFragment : BaseFragment<FragmentHealthLayoutBinding, HomeViewModel>(),
    BaseFragment.OnFragmentVisible {
    var recyclerView: RecyclerView? = null
    var multiTypeAdapter: MultiTypeAdapter? = null
    /**
     * Only declared here; it is still null when handed to the adapter, so rows arrive later
     * through setData.
     */
    var healthAllInfo: HealthAllInfo?=null
    override fun getLayoutId(): Int = R.layout.fragment_health_layout

    var mBabyList: List<BabyItem>?=null
    /**
     * Set by the babySleepData observer; until that reply arrives, polled results carry a null
     * sleepData.
     */
    var mSleepData:SleepData?=null

    override fun initFragmentView() {
        recyclerView = mBinding.rvHealthDataList
        // The adapter gets a lambda that returns the host activity, called whenever it needs one.
        multiTypeAdapter = MultiTypeAdapter(context,healthAllInfo){
            requireActivity()
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = multiTypeAdapter
        //布局动画
        initAnim()
        // Scoped to the activity, so other screens of the same activity see the same scrollHide
        // value.
        val viewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        //计算滑动距离,隐藏Actionbar
        val scrollListener = RecyclerViewScrollListener{ totalDx, totalDy, dx, dy ->
            if (totalDy>=AppUtils.dp2px(context, 130f)){
                viewModel.scrollHide.value=false
            }else{
                viewModel.scrollHide.value=true
            }
            Log.e("totalDy","$totalDy:${AppUtils.dp2px(context, 130f)}")
        }

        recyclerView?.addOnScrollListener(scrollListener)


        //获取健康数据
        mViewModel.healthAllInfo.observe(viewLifecycleOwner) {
            multiTypeAdapter?.setData(it)
        }

        mViewModel.babyList.observe(viewLifecycleOwner) {
            val babies = it.safeList
            if (babies.isNotEmpty()) {
                mBabyList = babies
                // The first baby in the list always becomes the current baby; startPolling reads
                // its id on each pass.
                QiNuoApplication.getInstance().curBaby=babies[0]
                startPolling()

                QiNuoApplication.getInstance().curBaby?.id?.let { id ->
                    mViewModel.babySleepData(id)
                }

            }
        }
        mViewModel.babySleepData.observe(viewLifecycleOwner){
            // Only a code of 0 counts as success; any other reply leaves the previous sleep data
            // in place.
            if(it.code==0){
                mSleepData=it.data
            }
        }
        // Starts the chain: the babyList observer above is what begins polling.
        mViewModel.fetchBabyList()
    }

    fun initAnim() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.item_health)
        val controller = LayoutAnimationController(animation)
        controller.order = LayoutAnimationController.ORDER_NORMAL
        // Each row starts its animation 0.2 of the animation's duration after the previous row.
        controller.delay = 0.2f
        recyclerView?.layoutAnimation = controller
    }


    private fun startPolling() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop is cancelled when the view leaves RESUMED and started again on the next
            // resume, so no requests run while paused.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    val id = QiNuoApplication.getInstance().curBaby?.id ?: continue
                    RemoteDataSource.babyHealthData(id)?.let { result ->
                        if (result.code == 0) {
                            (result.data as HealthAllInfo?)?.list = mBabyList
                            (result.data as HealthAllInfo?)?.sleepData = mSleepData
                            mViewModel.healthAllInfo.postValue(result.data)
                        }
                    }
                    // This wait runs after both successful and failed requests, so requests are
                    // spaced about 5 seconds apart.
                    delay(5000)
                }
            }
        }
    }


    override fun onVisible() {
    }

    override fun onInvisible() {
    }
}
