/*
 * Callback that fires the start-record button's own click handling, as if the user tapped it.
 */
package com.brisalor.robot.ui.home.fragment

import com.brisalor.robot.databinding.FragmentVideoLayoutBinding

private class ClickStartRecordAction(
    private val binding: FragmentVideoLayoutBinding,
) : () -> Unit {
    override fun invoke() {
        binding.btnStartRecord.performClick()
    }
}
