/*
 * Bottom sheet that lets the user pick replay event types from a fixed two-column grid and returns
 * the ones they pick. onViewCreated rebuilds the option list and empties the selection.
 * ReplayFilterAdapter flips each FilterBean's isChecked and its style on tap. The confirm button
 * then gathers the checked beans into mSelectList, passes them to sendResult and dismisses. show
 * and onDismiss report the dialog's tag to DialogManager on open and close.
 */
package com.brisalor.robot.view.replayfilterdialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.DialogManager
import com.brisalor.robot.R
import com.brisalor.robot.databinding.DialogReplayFilterLayoutBinding
import com.brisalor.robot.entity.FilterBean
import com.brisalor.robot.utils.AppUtils

class ReplayFilterDialog : BaseBottomSheetFragment<DialogReplayFilterLayoutBinding>() {

    /**
     * Source of the grid's rows. The adapter holds this same list, so the isChecked changes made
     * by taps are exactly what the confirm handler reads.
     */
    var mEventList: MutableList<FilterBean>? = mutableListOf()
    /**
     * Only the confirm handler fills this list. It is cleared on each view creation, so a reopened
     * view does not carry earlier picks.
     */
    var mSelectList: MutableList<FilterBean>? = mutableListOf()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReplayFilterLayoutBinding {
        return DialogReplayFilterLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSelectList?.clear()
        // Clearing before adding keeps the list at six entries when the view is created again,
        // instead of appending a second copy of each option.
        mEventList?.clear()
        mEventList?.add(FilterBean(1001, "口鼻遮盖"))
        mEventList?.add(FilterBean(1002, "趴睡"))
        mEventList?.add(FilterBean(1003, "吐奶"))
        mEventList?.add(FilterBean(1004, "踢被子"))
        mEventList?.add(FilterBean(65, "哭声报警"))
        mEventList?.add(FilterBean(87, "虚拟围栏"))

        // The span count of 2 matches the first argument of the spacing decoration, so change both
        // together.
        val layoutManager = GridLayoutManager(context, 2)
        binding.filterRecyclerView.layoutManager = layoutManager
        binding.filterRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                AppUtils.dp2px(context, 12f),
                true
            )
        )
        binding.filterRecyclerView.adapter = ReplayFilterAdapter(mEventList)

        // Collects beans in list order. If none is checked, an empty list is still sent and the
        // dialog still closes.
        binding.confirm.setOnClickListener {
            mEventList?.forEach {
                if (it.isChecked) {
                    mSelectList?.add(it)
                }
            }
            sendResult("filter_selected", mSelectList)
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs after the base show with the same tag and manager. onDismiss later reports that tag
        // back through DialogManager.dismissed.
        DialogManager.showUnique(this, tag, manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogManager.dismissed(tag)
    }

    class ReplayFilterAdapter(private val items: List<FilterBean>?) :
        RecyclerView.Adapter<ReplayFilterAdapter.MyViewHolder>() {

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_replay_filter_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val bean = items?.get(position)
            holder.tvTitle.text = bean?.filterName
            holder.itemView.setOnClickListener {
                bean?.let {
                    // The toggle writes to the bean held in the list, which is where the confirm
                    // handler looks for checked items. Background and text color then follow the
                    // new state.
                    it.isChecked = !it.isChecked
                    if (it.isChecked) {
                        holder.tvTitle.setBackgroundResource(R.drawable.bg_replay_filter_item_select)
                        holder.tvTitle.setTextColor(Color.parseColor("#7E79FF"))
                    } else {
                        holder.tvTitle.setBackgroundResource(R.drawable.bg_replay_filter_item_normal)
                        holder.tvTitle.setTextColor(Color.parseColor("#4E5969"))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // A null list gives zero rows instead of an exception.
            return items?.size ?: 0
        }
    }
}
