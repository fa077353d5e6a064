/*
 * Drives a fixed six-row health list: header, info, heart/oxygen, breath, sleep and footer. Each
 * position is its own view type and gets its own holder class. Every holder is bound with the same
 * shared HealthAllInfo. setData swaps that object and refreshes only selected rows, refreshing the
 * info row just once.
 */
package com.brisalor.robot.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo
import com.brisalor.robot.ui.home.holder.BreathHolder
import com.brisalor.robot.ui.home.holder.FooterHolder
import com.brisalor.robot.ui.home.holder.HeaderHolder
import com.brisalor.robot.ui.home.holder.HeartOxyHolder
import com.brisalor.robot.ui.home.holder.InfoHolder
import com.brisalor.robot.ui.home.holder.SleepHolder

class MultiTypeAdapter(
    private val context: Context?, var healthAllInfo: HealthAllInfo?,
    private val onHeaderClick: () -> Unit
) :
    RecyclerView.Adapter<BaseViewHolder<HealthAllInfo?>>() {

    companion object {
        const val TYPE_HEADER_INFO = 0
        const val TYPE_BABY_INFO = 1
        const val TYPE_BABY_HEART_OXY = 2
        const val TYPE_BABY_BREATH_RATE = 3
        const val TYPE_BABY_SLEEP_TIME = 4
        const val TYPE_FOOTER_INFO = 5
    }

    /**
     * Stays true until the first setData call, which is the only one that refreshes the info row.
     */
    var isInit = true
    /**
     * Returning the position maps rows 0 to 5 directly onto the TYPE_ constants, so a holder is
     * never reused for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<HealthAllInfo?> {
        when (viewType) {
            TYPE_HEADER_INFO -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_header_layout, parent, false)
                return HeaderHolder(
                    headerView,
                    onClick = { onHeaderClick.invoke() }
                    )
            }

            TYPE_BABY_INFO -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_babylist_layout, parent, false)
                return InfoHolder(headerView)
            }

            TYPE_BABY_HEART_OXY -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_heart_oxy_layout, parent, false)
                return HeartOxyHolder(headerView)
            }

            TYPE_BABY_BREATH_RATE -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_breath_layout, parent, false)
                return BreathHolder(headerView)
            }

            TYPE_BABY_SLEEP_TIME -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_sleep_layout, parent, false)
                return SleepHolder(headerView)
            }
            else -> {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.item_health_footer_layout, parent, false)
                return FooterHolder(headerView)
            }
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder<HealthAllInfo?>, position: Int) {
        // Each row receives the whole, possibly null, HealthAllInfo and picks out its own fields.
        holder.bind(healthAllInfo)
    }

    override fun getItemCount(): Int {
        // The count is fixed, so all six rows show even while healthAllInfo is null.
        return 6
    }

    fun setData(data: HealthAllInfo?) {
        this.healthAllInfo = data
        // For example, the first call refreshes rows 2, 3 and 1, and later calls refresh only rows
        // 2 and 3; the header and footer are never rebound here.
        notifyItemChanged(2)
        notifyItemChanged(3)
        // The info row is only refreshed on the first update
        if(isInit){
            notifyItemChanged(1)
            isInit = false
        }
    }
}
