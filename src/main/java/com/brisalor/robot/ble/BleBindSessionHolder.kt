/*
 * Process-wide holder of one BLE session; attach replaces the old session without disconnecting
 * it, while release disconnects and then clears it.
 */
package com.brisalor.robot.ble

/**
 * 配网阶段的 BLE 长连接持有者。
 */
object BleBindSessionHolder {

    @Volatile
    var session: BleSession? = null
        private set

    /** 把外部创建好的 [BleSession] 交由持有者持有；旧会话直接被覆盖。 */
    fun attach(session: BleSession) {
        this.session = session
    }

    /** 断开并释放当前会话 */
    fun release() {
        session?.disconnect()
        session = null
    }
}
