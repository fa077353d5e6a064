/*
 * Maps a bind status report to a typed provisioning stage, so callers can branch on the stage and
 * stop at a terminal one.
 */
package com.brisalor.robot.ble

/**
 * 配网进度事件，[Success] 与 [Failed] 为终态。
 */
sealed class ProvisionEvent {
    abstract val report: BindStatusReport

    /**
     * True only for Success and Failed, so a collector can stop waiting once it sees either.
     */
    val isTerminal: Boolean get() = this is Success || this is Failed

    data class Accepted(override val report: BindStatusReport) : ProvisionEvent()
    data class ConnectingWifi(override val report: BindStatusReport) : ProvisionEvent()
    data class RegisteringCloud(override val report: BindStatusReport) : ProvisionEvent()
    data class Binding(override val report: BindStatusReport) : ProvisionEvent()
    data class Success(override val report: BindStatusReport) : ProvisionEvent()
    data class Failed(override val report: BindStatusReport) : ProvisionEvent()

    companion object {
        /** 将状态码映射为对应的事件类型，未知状态码视为失败 */
        fun from(report: BindStatusReport): ProvisionEvent = when (report.status) {
            // Status 0 is success and 1 to 4 are in-progress stages. Any other code, such as 7 or
            // -1, becomes Failed and is therefore terminal.
            0 -> Success(report)
            1 -> Accepted(report)
            2 -> ConnectingWifi(report)
            3 -> RegisteringCloud(report)
            4 -> Binding(report)
            else -> Failed(report)
        }
    }
}
