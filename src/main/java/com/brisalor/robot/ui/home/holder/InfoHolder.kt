/*
 * Binds a health entry's list to a ViewPager2 of pages and keeps QiNuoApplication.instance.curBaby
 * set to the item on the selected page. Each bind installs a new BabyAdapter and replaces the
 * page-change callback, unregistering the previous one first. If the entry or its list is null,
 * the pager is left as it was.
 */
package com.brisalor.robot.ui.home.holder

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.ui.home.adapter.BabyAdapter

class InfoHolder (itemView : View) : BaseViewHolder<HealthAllInfo?>(itemView) {

    val viewPager = itemView.findViewById<ViewPager2>(R.id.vp_health_baby_list)

    /**
     * Kept so the next bind can unregister it; otherwise callbacks tied to older lists would stack
     * up.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bind(data: HealthAllInfo?) {
        if (data != null) {
            data.list?.let { list ->
                viewPager.adapter = BabyAdapter(list)

                pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
                val callback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // The position indexes the same list given to the adapter, so selecting
                        // page 2 sets curBaby to list[2].
                        QiNuoApplication.instance.curBaby = list[position]
                    }
                }
                pageChangeCallback = callback
                viewPager.registerOnPageChangeCallback(callback)
            }
        }
    }
}
