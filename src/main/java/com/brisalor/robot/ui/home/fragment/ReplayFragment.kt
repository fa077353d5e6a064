/*
 * Declares a fragment that receives a device serial through its arguments Bundle. newInstance
 * stores the serial, and initFragmentView reads it back into devSN. Its lifecycle overrides only
 * call super, and onDestroy also logs.
 */
package com.brisalor.robot.ui.home.fragment

import android.os.Bundle
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.databinding.FragmentReplayLayoutBinding
import com.brisalor.robot.ui.home.model.ReplayViewModel
import com.brisalor.robot.utils.dbg

class ReplayFragment : BaseFragment<FragmentReplayLayoutBinding, ReplayViewModel>() {
    var devSN: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_replay_layout

    override fun initFragmentView() {
        // Becomes null when the fragment was made without arguments or without this key.
        devSN = arguments?.getString(ARG_DEV_ID)

    }

    companion object {
        private const val ARG_DEV_ID = "devSN"

        /**
         * Keeping the serial in arguments lets it be read again after the system recreates the
         * fragment.
         */
        fun newInstance(devSN: String?): ReplayFragment {
            val fragment = ReplayFragment()
            val args = Bundle()
            args.putString(ARG_DEV_ID, devSN)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        dbg.D("video", "onDestroy")
        super.onDestroy()
    }
}
