/*
 * Declares an empty message tab whose view only inflates fragment_message_layout, with no data or
 * behaviour.
 */
package com.brisalor.robot.ui.home.fragment

import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.databinding.FragmentMessageLayoutBinding
import com.brisalor.robot.ui.home.model.HomeViewModel

class MessageFragment : BaseFragment<FragmentMessageLayoutBinding, HomeViewModel>() {

    override fun initFragmentView() {
    }


    override fun getLayoutId(): Int = R.layout.fragment_message_layout

}
