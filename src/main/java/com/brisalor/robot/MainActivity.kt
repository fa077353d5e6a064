/*
 * Builds a four-tab home on one container: each tab's fragment is created on first selection,
 * tagged by its index, and afterwards only shown or hidden, never replaced. onCreateData wires the
 * four tab views to showTab and opens the saved or first tab. showTab updates currentTab, which
 * onSaveInstanceState writes out, so a re-created activity reopens the same tab.
 */
package com.brisalor.robot

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityMainBinding
import com.brisalor.robot.ui.home.fragment.EmotionFragment
import com.brisalor.robot.ui.home.fragment.HealthFragment
import com.brisalor.robot.ui.home.fragment.MessageFragment
import com.brisalor.robot.ui.mine.fragment.MineFragment
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * The tabbed home that hosts the health, diary, message and mine fragments; EditBabyInfoActivity
 * opens it after a baby has been added.
 */
class MainActivity : BaseBindActivity<ActivityMainBinding>() {

    /**
     * The order must match the tab views listed in onCreateData and showTab: index 2 is both the
     * MessageFragment factory and tabMessage. These are factories rather than instances, so a tab
     * that is never visited never builds its fragment.
     */
    private val tabFactories = listOf<() -> Fragment>(
        { HealthFragment() }, { EmotionFragment() }, { MessageFragment() }, { MineFragment() },
    )
    private var currentTab = 0

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        val binding = mBinding ?: return
        val tabs = listOf(binding.tabHealth, binding.tabEmotion, binding.tabMessage, binding.tabMine)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        // With no saved state, as on a first launch, the home opens on tab 0.
        showTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    private fun showTab(index: Int) {
        currentTab = index
        val transaction = supportFragmentManager.beginTransaction()
        // Example: from tab 0, tapping tabMessage runs showTab(2). Because main_tab_2 is absent, a
        // MessageFragment is added and main_tab_0 is hidden, while tabs 1 and 3, never created,
        // are skipped.
        tabFactories.indices.forEach { i ->
            // Fragments restored with the activity are found by tag and reused.
            val existing = supportFragmentManager.findFragmentByTag(tabTag(i))
            when {
                i == index && existing == null ->
                    transaction.add(R.id.fl_container, tabFactories[i](), tabTag(i))
                i == index -> transaction.show(existing!!)
                existing != null -> transaction.hide(existing)
            }
        }
        transaction.commit()
        val binding = mBinding ?: return
        listOf(binding.tabHealth, binding.tabEmotion, binding.tabMessage, binding.tabMine)
            .forEachIndexed { i, tab ->
                tab.setTextColor(Color.parseColor(if (i == index) "#7e79ff" else "#1f1f1f"))
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    private fun tabTag(index: Int) = "main_tab_$index"

    companion object {
        private const val KEY_TAB = "main_tab"
    }
}
