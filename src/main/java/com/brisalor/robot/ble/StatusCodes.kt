/*
 * Maps numeric codes from BLE provisioning to display text: bind status codes and pair-confirm
 * result codes become Chinese messages, and GattSpec command IDs become English and Chinese names.
 * Each function is a stateless `when` lookup. Unknown status and pair codes fall back to a message
 * showing the value as two-digit uppercase hex, for example 5 becomes "0x05". Unknown command IDs
 * get a fixed label instead.
 */
package com.brisalor.robot.ble

/**
 * 配网状态码映射
 *
 * 包括配网状态码，以及配对确认回包状态码。
 */
object StatusCodes {

    /** 配网状态码 */
    fun bindStatusText(status: Int): String = when (status) {
        // 进行中
        0x01 -> "进行中：指令已受理，准备配网"
        // 0x01 through 0x04 are successive in-progress steps, and only 0x00 reports full success.
        0x02 -> "进行中：正在连接 WiFi"
        0x03 -> "进行中：WiFi 已连接，正在注册云端"
        0x04 -> "进行中：云端已上线，正在绑定"
        // 成功
        0x00 -> "成功：WiFi+云端注册+绑定全部完成"
        // WiFi 失败
        0x10 -> "失败：WiFi 密码错误"
        // The high nibble gives the failure stage: 0x1X is WiFi, 0x2X is cloud and 0x8X is command
        // rejection.
        0x11 -> "失败：未找到指定 WiFi 网络"
        0x12 -> "失败：WiFi 连接超时"
        0x13 -> "失败：WiFi 其他错误"
        // 云端失败
        0x20 -> "失败：网络不可达"
        0x21 -> "失败：获取 MQTT 配置接口失败"
        0x22 -> "失败：MQTT 不可连接"
        0x23 -> "失败：绑定失败（云端错误）"
        // 指令级错误
        0x80 -> "失败：设备当前状态不允许此操作"
        0x81 -> "失败：参数校验失败"
        0x82 -> "失败：上一条指令正在执行中 (BUSY)"
        0x83 -> "失败：尚未通过配对确认"
        else -> "未知状态 0x%02X".format(status)
    }

    /** 配对确认结果 */
    fun pairConfirmText(result: Int): String = when (result) {
        // Here 0x00 means the device-side user agreed, and 0x8X again marks rejections.
        0x00 -> "同意：设备端用户已确认"
        0x01 -> "进行中：请求已受理，等待设备端确认"
        0x10 -> "失败：设备端用户拒绝"
        0x11 -> "失败：设备端确认超时"
        0x80 -> "失败：设备当前状态不允许配对"
        0x81 -> "失败：配对参数校验失败"
        0x82 -> "失败：设备忙，已有其它配对确认进行中"
        else -> "未知配对结果 0x%02X".format(result)
    }

    /** 指令 ID 名称 */
    fun cmdName(cmdId: Int): String = when (cmdId) {
        // If two GattSpec constants were equal, the first matching branch would win.
        GattSpec.CMD_GET_DEVICE_INFO -> "GetDeviceInfo"
        GattSpec.CMD_SEND_BIND_INFO -> "SendBindInfo"
        GattSpec.CMD_PAIR_CONFIRM -> "PairConfirm"
        GattSpec.CMD_DEVICE_INFO_REPORT -> "DeviceInfoReport"
        GattSpec.CMD_BIND_STATUS_REPORT -> "BindStatusReport"
        GattSpec.CMD_PAIR_CONFIRM_REPORT -> "PairConfirmReport"
        else -> "Unknown"
    }

    /** 指令名称中文说明 */
    fun cmdChineseName(cmdId: Int): String = when (cmdId) {
        GattSpec.CMD_GET_DEVICE_INFO -> "查询设备信息"
        GattSpec.CMD_SEND_BIND_INFO -> "下发配网绑定指令"
        GattSpec.CMD_PAIR_CONFIRM -> "发起配对确认"
        GattSpec.CMD_DEVICE_INFO_REPORT -> "设备信息回包"
        GattSpec.CMD_BIND_STATUS_REPORT -> "配网状态上报"
        GattSpec.CMD_PAIR_CONFIRM_REPORT -> "配对确认回执"
        else -> "未知指令"
    }
}
