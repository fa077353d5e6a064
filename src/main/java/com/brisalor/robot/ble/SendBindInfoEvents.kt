/*
 * Sends the 0x02 bind command and turns each 0x82 status report from the session into a
 * ProvisionEvent sent to the producer channel. The first report comes from resending the same
 * frame until a reply arrives, and later reports are pulled one at a time through
 * session.nextBindStatus.
 */
package com.brisalor.robot.ble

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 发起 0x02 配网绑定并持续拉取 0x82 进度。
 *
 * - 首包（TX 0x02 后第一条 0x82）超时则重发，最多重试 [GattSpec.BIND_FIRST_RESPONSE_MAX_RETRIES] 次；
 *   仍无响应 → [BleException.OperationTimeout] "bind_first_response"
 * - 首包即为终态：发送后 close()
 * - 之后收到终态事件即结束
 * - 后续每条 notification 到达间隔超过 60 s → [BleException.OperationTimeout] "bind_progress"
 */
internal suspend fun ProducerScope<ProvisionEvent>.sendBindInfoEvents(
    ssid: String,
    password: String,
    uuid: String,
    session: BleSession,
) {
    val cmdFrame = ProtocolCodec.encodeBindInfoCommand(ssid, password, uuid)
    val summary = ProtocolCodec.describeTx(GattSpec.CMD_SEND_BIND_INFO, cmdFrame)
    var firstReport: BindStatusReport? = null
    // Makes at most BIND_FIRST_RESPONSE_MAX_RETRIES + 1 = 4 attempts; repeat cannot break early,
    // so once a report is stored the remaining iterations exit at once.
    repeat(GattSpec.BIND_FIRST_RESPONSE_MAX_RETRIES + 1) { retry ->
        if (firstReport != null) return@repeat
        val label = if (retry == 0) "TX 0x02 下发配网绑定指令" else "TX 0x02 下发配网绑定指令（重试 $retry）"
        // 密码只显示长度
        val bytesPreview =
            "ssid=\"$ssid\"(len=${ssid.length}), pwd=\"***\"(len=${password.length}), uuid=\"$uuid\"(len=${uuid.length})"
        // Null means no 0x82 arrived within 2000 ms, and the next iteration resends the identical
        // cmdFrame.
        val candidate = withTimeoutOrNull(GattSpec.BIND_FIRST_RESPONSE_TIMEOUT_MS) {
            session.sendBindInfoReport(cmdFrame, label, bytesPreview, summary)
        }
        if (candidate != null) {
            firstReport = candidate
        } else {
            // The attempt is shown 1-based against the total, e.g. "第 2/4 次".
            BleProtocolBus.system("配网指令首包响应超时", "第 ${retry + 1}/${GattSpec.BIND_FIRST_RESPONSE_MAX_RETRIES + 1} 次无响应")
        }
    }
    val first = firstReport ?: run {
        BleProtocolBus.error(
            "配网指令首包响应失败",
            "超过最大重试次数 (${GattSpec.BIND_FIRST_RESPONSE_MAX_RETRIES})",
        )
        throw BleException.OperationTimeout("bind_first_response", GattSpec.BIND_FIRST_RESPONSE_TIMEOUT_MS)
    }
    val firstEvent = ProvisionEvent.from(first)
    send(firstEvent)
    if (firstEvent.isTerminal) {
        // Closes the channel right after the terminal event, so collectors finish without entering
        // the progress loop.
        close()
        return
    }

    var last = first
    while (true) {
        if (ProvisionEvent.from(last).isTerminal) break
        // The timer restarts on each loop pass, so 60 s bounds the gap between consecutive
        // reports, not the whole bind.
        val progress = withTimeoutOrNull(GattSpec.BIND_PROGRESS_TIMEOUT_MS) {
            session.nextBindStatus()
        }
        if (progress == null) {
            BleProtocolBus.error("配网进度超时", "距上一条 0x82 已超过 ${GattSpec.BIND_PROGRESS_TIMEOUT_MS / 1000}s")
            throw BleException.OperationTimeout("bind_progress", GattSpec.BIND_PROGRESS_TIMEOUT_MS)
        }
        last = progress
        send(ProvisionEvent.from(progress))
    }
}
