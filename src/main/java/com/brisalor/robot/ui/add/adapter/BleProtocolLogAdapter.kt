/*
 * Keeps an append-only log of BLE protocol events and renders each one as a card with a direction
 * badge, a time, a summary, and optional raw hex and detail sections. Callers add events one at a
 * time with append and empty the log with clear. Both methods update the backing list and send the
 * matching fine-grained notification, so only the affected rows change. Timestamps are formatted
 * at bind time, not when an event is added.
 */
package com.brisalor.robot.ui.add.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.ble.BleProtocolEvent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BleProtocolLogAdapter : RecyclerView.Adapter<BleProtocolLogAdapter.VH>() {

    private val items = mutableListOf<BleProtocolEvent>()
    /**
     * Turns epoch milliseconds into a clock time in the default time zone, e.g. "14:03:07.215".
     * SimpleDateFormat is not thread-safe, so it must stay on the thread that binds views.
     */
    private val formatter = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA)

    fun append(event: BleProtocolEvent) {
        items.add(event)
        // The new event is always at the last index; e.g. with three events already logged, the
        // insert is reported at position 3.
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        // The size is captured before clearing because the removal notice needs the old count. An
        // already empty log sends no notification.
        val oldSize = items.size
        if (oldSize > 0) {
            items.clear()
            notifyItemRangeRemoved(0, oldSize)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ble_protocol_event, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val time = formatter.format(Date(item.timestamp))
        holder.bind(item, time)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val root = view.findViewById<LinearLayout>(R.id.itemRoot)
        private val tvDirection = view.findViewById<TextView>(R.id.tvDirectionBadge)
        private val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        private val tvTime = view.findViewById<TextView>(R.id.tvTime)
        private val tvSummary = view.findViewById<TextView>(R.id.tvSummary)
        private val layoutRaw = view.findViewById<LinearLayout>(R.id.layoutRaw)
        private val tvRawHex = view.findViewById<TextView>(R.id.tvRawHex)
        private val layoutDetail = view.findViewById<LinearLayout>(R.id.layoutDetail)
        private val tvDetail = view.findViewById<TextView>(R.id.tvDetail)

        /**
         * Each call sets every view, in both branches of each condition, because holders are
         * recycled and a previous event's badge, background or sections would otherwise remain.
         */
        fun bind(item: BleProtocolEvent, timeText: String) {
            tvTitle.text = item.title
            tvTime.text = timeText
            tvSummary.text = item.summary
            tvSummary.visibility = if (item.summary.isBlank()) View.GONE else View.VISIBLE

            // Each type picks its own card background drawable and a badge label with a fixed
            // background color.
            when (item.type) {
                BleProtocolEvent.Type.TX -> {
                    root.setBackgroundResource(R.drawable.shape_ble_event_tx)
                    tvDirection.text = "TX"
                    tvDirection.setBackgroundColor(Color.parseColor("#2F7BFF"))
                }
                BleProtocolEvent.Type.RX -> {
                    root.setBackgroundResource(R.drawable.shape_ble_event_rx)
                    tvDirection.text = "RX"
                    tvDirection.setBackgroundColor(Color.parseColor("#2FB764"))
                }
                BleProtocolEvent.Type.SYSTEM -> {
                    root.setBackgroundResource(R.drawable.shape_ble_event_sys)
                    tvDirection.text = "SYS"
                    tvDirection.setBackgroundColor(Color.parseColor("#8A8A8A"))
                }
                BleProtocolEvent.Type.ERROR -> {
                    root.setBackgroundResource(R.drawable.shape_ble_event_err)
                    tvDirection.text = "ERR"
                    tvDirection.setBackgroundColor(Color.parseColor("#D94B4B"))
                }
            }

            val raw = item.rawHex
            // Null and whitespace-only values both hide the section. The old text stays in the
            // hidden view and is overwritten the next time the section is shown.
            if (raw.isNullOrBlank()) {
                layoutRaw.visibility = View.GONE
            } else {
                layoutRaw.visibility = View.VISIBLE
                tvRawHex.text = raw
            }

            val detail = item.detail
            if (detail.isNullOrBlank()) {
                layoutDetail.visibility = View.GONE
            } else {
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = detail
            }
        }
    }
}
