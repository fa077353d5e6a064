/*
 * Broadcasts protocol events through a shared flow to whatever collects events; helper methods
 * build each event type, and the TX and RX helpers also write the frame to BleLog.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * BLE 协议事件总线。
 */
object BleProtocolBus {

    /**
     * With no replay, a late collector misses earlier events; up to 256 events are buffered, and
     * after that the oldest is dropped so emitters never suspend.
     */
    private val _events = MutableSharedFlow<BleProtocolEvent>(
        replay = 0,
        extraBufferCapacity = 256,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<BleProtocolEvent> = _events.asSharedFlow()

    fun emit(event: BleProtocolEvent) {
        // tryEmit never suspends and, with DROP_OLDEST, never fails; if nobody is collecting, the
        // event is simply discarded.
        _events.tryEmit(event)
    }

    fun system(title: String, summary: String = "", detail: String? = null) {
        emit(BleProtocolEvent.system(title = title, summary = summary, detail = detail))
    }

    fun error(title: String, summary: String, detail: String? = null) {
        emit(BleProtocolEvent.error(title = title, summary = summary, detail = detail))
    }

    fun tx(cmdId: Int, title: String, summary: String, rawHex: String, detail: String?) {
        emit(BleProtocolEvent.tx(title = title, summary = summary, rawHex = rawHex, detail = detail))
        BleLog.i("[TX] 0x${"%02X".format(cmdId)} $title | $summary | raw=$rawHex")
    }

    fun rx(cmdId: Int, title: String, summary: String, rawHex: String, detail: String?) {
        emit(BleProtocolEvent.rx(title = title, summary = summary, rawHex = rawHex, detail = detail))
        BleLog.i("[RX] 0x${"%02X".format(cmdId)} $title | $summary | raw=$rawHex")
    }
}
