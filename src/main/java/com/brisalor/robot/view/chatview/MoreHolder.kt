/*
 * Shows a MoreMessage's suggestion events as a vertical nested list inside one chat row. The
 * layout manager and spacing of the inner RecyclerView are set up once. A fresh MoreItemAdapter is
 * installed on every bind, and reset detaches it when the row is recycled. Tapping an item posts
 * its SuggestEvent to the ChatViewModel and then runs the holder's no-argument callback.
 */
package com.brisalor.robot.view.chatview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.R
import com.brisalor.robot.entity.ChatMessage
import com.brisalor.robot.entity.SuggestEvent
import com.brisalor.robot.ui.chat.model.ChatViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.view.SpaceItemDecoration

/**
 * 更多卡片
 */
class MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rvMore: RecyclerView = itemView.findViewById(R.id.rv_more)

    /**
     * Guards the one-time setup. It stays true after reset because the layout manager and
     * decoration remain attached.
     */
    private var isInitialized = false

    /**
     * 绑定数据并添加点击事件
     */
    fun bind(
        msg: ChatMessage.MoreMessage, viewModel: ChatViewModel, onItemClicked: () -> Unit = {}
    ) {

        // Skipping setup on rebinds keeps a single SpaceItemDecoration; adding one on every bind
        // would stack the 8dp gaps.
        if (isInitialized) {
            // 已经配置过了，仅需要设置适配器
            rvMore.adapter = MoreItemAdapter(msg, viewModel, onItemClick = { onItemClicked() })
            return
        }


        // 未初始化：进行配置布局管理器
        rvMore.layoutManager = LinearLayoutManager(itemView.context)

        // 添加间距装饰器
        val spacingSpx = AppUtils.dp2px(itemView.context, 8f).toInt()
        val itemDecoration = SpaceItemDecoration(spacingSpx)
        rvMore.addItemDecoration(itemDecoration)


        // 最后设置适配器
        rvMore.adapter = MoreItemAdapter(msg, viewModel, onItemClick = { onItemClicked() })

        isInitialized = true
    }

    /**
     * 清空适配器以便复用
     */
    fun reset() {
        rvMore.adapter = null
    }

    class MoreItemAdapter(
        private val msg: ChatMessage.MoreMessage, private val viewModel: ChatViewModel,
        // 点击事件回调
        private val onItemClick: (SuggestEvent) -> Unit
    ) : RecyclerView.Adapter<MoreItemAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_more_info, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = msg.event_list[position]
            holder.tvSuggest.text = item.event_desc
            // postValue hands the event to the main thread for later delivery, so on a main-thread
            // click, observers of suggestEvent see it after onItemClick has already run.
            holder.itemView.setOnClickListener {
                // 把事件发送给 ViewModel
                viewModel.suggestEvent.postValue(item)
                // 同步回调给 adapter 的父级
                onItemClick(item)
            }
        }

        override fun getItemCount(): Int {
            return msg.event_list.size
        }


        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val tvSuggest: TextView = itemView.findViewById(R.id.tv_suggest)
        }
    }
}
