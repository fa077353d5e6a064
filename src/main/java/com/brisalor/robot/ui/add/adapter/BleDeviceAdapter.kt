/*
 * Shows scanned BLE devices as rows and passes the tapped device to the constructor callback. The
 * caller fills the list with submitList and drives connection feedback with setConnectingAddress.
 * Each bind reads both stored addresses to set the saved tag, the spinner, the enabled state and
 * the dimming.
 */
package com.brisalor.robot.ui.add.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R
import com.brisalor.robot.ble.ScannedDevice

class BleDeviceAdapter(
    private val onItemClick: (ScannedDevice) -> Unit
) : RecyclerView.Adapter<BleDeviceAdapter.VH>() {

    private val items = mutableListOf<ScannedDevice>()
    /**
     * Matched against device addresses ignoring case, so addresses that differ only in letter case
     * still get the saved tag; connectingAddress, by contrast, must match exactly.
     */
    private var savedAddress: String? = null
    private var connectingAddress: String? = null

    /**
     * Replaces the whole list and rebinds every row, since a new saved address can change the tag
     * on any row.
     */
    fun submitList(devices: List<ScannedDevice>, savedAddress: String?) {
        this.savedAddress = savedAddress
        items.clear()
        items.addAll(devices)
        notifyDataSetChanged()
    }

    /**
     * Rebinds both the previous and the new connecting rows, so the old spinner clears and the new
     * one shows. Addresses not in the list are skipped. When the attempt ends, every row is rebound,
     * so rows bound disabled and dimmed meanwhile are enabled again.
     */
    fun setConnectingAddress(address: String?) {
        val old = connectingAddress
        connectingAddress = address
        if (old != null) {
            val idx = items.indexOfFirst { it.address == old }
            if (idx >= 0) notifyItemChanged(idx)
            if (address == null) notifyItemRangeChanged(0, items.size)
        }
        if (address != null) {
            val idx = items.indexOfFirst { it.address == address }
            if (idx >= 0) notifyItemChanged(idx)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ble_device, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val device = items[position]
        holder.tvName.text = device.name

        val isSaved = device.address.equals(savedAddress, ignoreCase = true)
        holder.tvSaved.visibility = if (isSaved) View.VISIBLE else View.GONE

        val isConnecting = device.address == connectingAddress
        holder.pbConnecting.visibility = if (isConnecting) View.VISIBLE else View.GONE
        holder.ivArrow.visibility = if (isConnecting) View.GONE else View.VISIBLE
        // Every row is disabled while any attempt is running, and all rows but the connecting one
        // drop to half opacity.
        holder.itemView.isEnabled = connectingAddress == null
        holder.itemView.alpha = if (connectingAddress != null && !isConnecting) 0.5f else 1.0f

        // The guard reads connectingAddress at tap time rather than at bind time, so a row last
        // bound before the attempt began still ignores taps.
        holder.itemView.setOnClickListener {
            if (connectingAddress == null) {
                onItemClick.invoke(device)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_device_name)
        val tvSaved: TextView = view.findViewById(R.id.tv_saved_tag)
        val ivArrow: ImageView = view.findViewById(R.id.iv_arrow)
        val pbConnecting: ProgressBar = view.findViewById(R.id.pb_connecting)
    }
}
