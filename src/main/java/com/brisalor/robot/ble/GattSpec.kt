package com.brisalor.robot.ble

import java.util.UUID

/**
 * GATT 协议编码/解析共用常量与 UUID。
 */
object GattSpec {

    // ---------- UUID ----------
    /** GATT Service UUID。 */
    val SERVICE_UUID: UUID = UUID.fromString("00007fd3-0000-1000-8000-00805f9b34fb")

    /** Transport 特征。 */
    val CHAR_TRANSPORT: UUID = UUID.fromString("00007fcb-0000-1000-8000-00805f9b34fb")

    /** CCCD（客户端特征配置描述符）。 */
    val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    // ---------- 帧边界 ----------
    /** 帧头魔术字：0xFF 0xEE 0xFF 0xEE。 */
    val FRAME_MARKER: ByteArray = byteArrayOf(0xFF.toByte(), 0xEE.toByte(), 0xFF.toByte(), 0xEE.toByte())

    /** 协议版本号。 */
    const val PROTO_VERSION: Int = 0x01

    /** 帧头长度。 */
    const val FRAME_HEADER_LEN: Int = 6

    // ---------- 发起指令（APP → 板端） ----------
    /** 查询设备信息。 */
    const val CMD_GET_DEVICE_INFO: Int = 0x01

    /** 发送配网绑定参数（ssid / password / uuid）。 */
    const val CMD_SEND_BIND_INFO: Int = 0x02

    /** 配对确认。 */
    const val CMD_PAIR_CONFIRM: Int = 0x03

    // ---------- 上报指令（板端 → APP） ----------
    /** 设备信息上报（53B 载荷）。 */
    const val CMD_DEVICE_INFO_REPORT: Int = 0x81

    /** 配网绑定状态上报（3B 载荷）。 */
    const val CMD_BIND_STATUS_REPORT: Int = 0x82

    /** 配对确认结果上报（1B 载荷）。 */
    const val CMD_PAIR_CONFIRM_REPORT: Int = 0x83

    // ---------- 0x81 载荷字段尺寸 ----------
    const val DEVICE_INFO_PAYLOAD_LEN: Int = 53
    /**
     * Serial number and firmware version take 32 + 16 = 48 of the 53-byte 0x81 payload, leaving 5
     * bytes for the other fields. Resizing either one means DEVICE_INFO_PAYLOAD_LEN must change
     * with it.
     */
    const val DEVICE_INFO_SN_LEN: Int = 32
    const val DEVICE_INFO_FW_VER_LEN: Int = 16

    // ---------- 0x82 载荷字段尺寸 ----------
    const val BIND_STATUS_PAYLOAD_LEN: Int = 3

    // ---------- 0x83 载荷字段尺寸 ----------
    const val PAIR_CONFIRM_RESULT_LEN: Int = 1

    // ---------- 0x03 字段校验 ----------
    /** 配对码 phone 字段最小长度。 */
    const val PAIR_PHONE_MIN_LEN: Int = 1

    /** 配对码 phone 字段最大长度。 */
    const val PAIR_PHONE_MAX_LEN: Int = 32

    // ---------- 超时 / 重试 ----------
    /** 最小 MTU。 */
    const val MIN_MTU: Int = 128

    /** 期望 MTU。 */
    const val PREFERRED_MTU: Int = 247

    /** 扫描超时。 */
    const val SCAN_TIMEOUT_MS: Long = 15_000L

    /** 每次连接等待超时。 */
    const val CONNECT_TIMEOUT_MS: Long = 15_000L

    /** 连接最大重试次数。 */
    const val CONNECT_MAX_RETRIES: Int = 3

    /** 两次连接尝试之间的固定延迟。 */
    const val CONNECT_RETRY_DELAY_MS: Long = 200L

    /** 设备信息单次响应等待超时。 */
    const val DEVICE_INFO_RESPONSE_TIMEOUT_MS: Long = 2_000L

    /** 设备信息最大重试次数。 */
    const val DEVICE_INFO_MAX_RETRIES: Int = 3

    /** 配网首包响应等待超时（TX 0x02 → 第一条 0x82）。 */
    const val BIND_FIRST_RESPONSE_TIMEOUT_MS: Long = 2_000L

    /** 配网首包最大重试次数（总尝试次数 = 1 + 重试次数）。 */
    const val BIND_FIRST_RESPONSE_MAX_RETRIES: Int = 3

    /** 距上一条 0x82 的超时。 */
    const val BIND_PROGRESS_TIMEOUT_MS: Long = 60_000L

    /** 配对确认等待用户操作的超时。 */
    const val PAIR_CONFIRM_USER_WAIT_TIMEOUT_MS: Long = 65_000L

    /** 配对确认首包（TX 0x03 → 第一条 0x83）等待超时。 */
    const val PAIR_CONFIRM_FIRST_RESPONSE_TIMEOUT_MS: Long = 2_000L

    /** 配对确认首包最大重试次数。 */
    const val PAIR_CONFIRM_MAX_RETRIES: Int = 3

    /** 设备名称前缀。 */
    const val LOCAL_NAME_PREFIX: String = "QNB002"
}
