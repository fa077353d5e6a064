/*
 * Shows setup progress as three fixed steps (BLE pairing, network connection, account binding) and
 * reveals them one at a time. All three steps are always held, but getItemCount reports only
 * visibleCount, so only a leading slice is displayed. updateState grows that slice when the last
 * shown step succeeds, and reset shrinks it back to one. markRemainingFailed fails every step
 * still in progress, and each holder spins its icon while its step is in progress.
 */
package com.brisalor.robot.ui.add.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R

class BleStatusAdapter : RecyclerView.Adapter<BleStatusAdapter.VH>() {

    enum class StepType {
        BLE_PAIR,
        WIFI_CONNECT,
        ACCOUNT_BIND
    }

    enum class BleStatusState {
        DOING,
        SUCCESS,
        FAILED
    }

    data class StatusStep(
        val type: StepType,
        var state: BleStatusState
    )

    /**
     * The order here is the display order and never changes; only each step's state is mutated, so
     * stateOf always finds every type.
     */
    private val items: MutableList<StatusStep> = mutableListOf(
        StatusStep(StepType.BLE_PAIR, BleStatusState.DOING),
        StatusStep(StepType.WIFI_CONNECT, BleStatusState.DOING),
        StatusStep(StepType.ACCOUNT_BIND, BleStatusState.DOING)
    )

    /**
     * Number of leading steps exposed to RecyclerView, from 1 up to items.size.
     */
    private var visibleCount = 1

    fun reset() {
        items.forEach { it.state = BleStatusState.DOING }
        visibleCount = 1
        notifyDataSetChanged()
    }

    fun updateState(type: StepType, state: BleStatusState) {
        val idx = items.indexOfFirst { it.type == type }
        if (idx < 0) return
        val item = items[idx]
        // Repeating the current state does nothing, so a duplicate report neither rebinds the row
        // nor reveals another step.
        if (item.state == state) return
        item.state = state
        // A hidden step has no adapter position, so its new state is only stored and appears once
        // the step is revealed.
        if (idx < visibleCount) {
            notifyItemChanged(idx)
        }
        // Reveal the next step once the last visible one succeeds
        if (state == BleStatusState.SUCCESS && idx == visibleCount - 1 && visibleCount < items.size) {
            // Example: with only BLE_PAIR shown (visibleCount 1), its SUCCESS gives idx 0 == 0, so
            // visibleCount becomes 2 and WIFI_CONNECT is inserted at position 1 in whatever state
            // it already holds. A success on an earlier visible step reveals nothing.
            visibleCount += 1
            notifyItemInserted(visibleCount - 1)
        }
    }

    fun markRemainingFailed() {
        // Hidden steps are switched to FAILED as well, so if one is revealed later it shows as
        // failed.
        items.forEachIndexed { index, step ->
            if (step.state == BleStatusState.DOING) {
                step.state = BleStatusState.FAILED
                if (index < visibleCount) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun stateOf(type: StepType): BleStatusState? = items.firstOrNull { it.type == type }?.state

    override fun getItemCount(): Int = visibleCount

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ble_status_event, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val root = view.findViewById<LinearLayout>(R.id.itemRoot)
        private val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
        private val tvStatus = view.findViewById<TextView>(R.id.tv_status)

        /**
         * Created on the first in-progress bind and reused for every later bind of this holder.
         */
        private var rotateAnimator: ObjectAnimator? = null

        /**
         * Kept so the spinner can restart when the view is reattached, because detaching cancels
         * it.
         */
        private var boundState: BleStatusState? = null

        init {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    boundState?.let { updateIconAnimation(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Cancelling stops the infinite animation from running off-screen. Rotation is
                    // reset because cancel leaves the icon at whatever angle it had reached.
                    rotateAnimator?.cancel()
                    ivStatus.rotation = 0f
                }
            })
        }

        fun bind(item: StatusStep) {
            boundState = item.state
            tvStatus.text = textOf(item.type, item.state)
            tvStatus.setTextColor(colorOf(item.state))
            ivStatus.setImageResource(iconOf(item.state))
            updateIconAnimation(item.state)
        }

        private fun updateIconAnimation(state: BleStatusState) {
            if (state == BleStatusState.DOING) {
                if (rotateAnimator == null) {
                    rotateAnimator = ObjectAnimator.ofFloat(ivStatus, View.ROTATION, 0f, 360f).apply {
                        duration = 1000L
                        repeatCount = ObjectAnimator.INFINITE
                        interpolator = LinearInterpolator()
                    }
                }
                // Skipping start while the animation is already running stops a rebind of an
                // in-progress row from snapping the spin back to 0 degrees.
                if (rotateAnimator?.isStarted != true) {
                    rotateAnimator?.start()
                }
            } else {
                rotateAnimator?.cancel()
                ivStatus.rotation = 0f
            }
        }

        private fun iconOf(state: BleStatusState): Int {
            return when (state) {
                BleStatusState.DOING -> R.mipmap.ic_robot_status_ing
                BleStatusState.SUCCESS -> R.mipmap.ic_robot_status_true
                BleStatusState.FAILED -> R.drawable.ic_robot_status_failed
            }
        }

        private fun colorOf(state: BleStatusState): Int {
            return when (state) {
                BleStatusState.DOING -> Color.parseColor("#1F1F1F")
                BleStatusState.SUCCESS -> Color.parseColor("#2FB764")
                BleStatusState.FAILED -> Color.parseColor("#E74C3C")
            }
        }

        private fun textOf(type: StepType, state: BleStatusState): String {
            // Account binding in progress uses its own phrase instead of the step name plus a
            // state suffix.
            if (type == StepType.ACCOUNT_BIND && state == BleStatusState.DOING) {
                return "智能体正在绑定账号"
            }
            val stepText = when (type) {
                StepType.BLE_PAIR -> "蓝牙配对"
                StepType.WIFI_CONNECT -> "智能体网络连接"
                StepType.ACCOUNT_BIND -> "智能体账号绑定"
            }
            val stateText = when (state) {
                BleStatusState.DOING -> "中"
                BleStatusState.SUCCESS -> "成功"
                BleStatusState.FAILED -> "失败"
            }
            // Example: BLE_PAIR with SUCCESS joins "蓝牙配对" and "成功" into "蓝牙配对成功".
            return stepText + stateText
        }
    }
}
