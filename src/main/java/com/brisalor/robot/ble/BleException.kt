package com.brisalor.robot.ble

/**
 * BLE SDK 异常层级，每个场景对应一个子类。
 */
sealed class BleException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    /** 当前设备不支持 BLE */
    class BleNotSupported : BleException("当前设备不支持 BLE")

    /** 蓝牙未开启 */
    class BluetoothDisabled : BleException("蓝牙未开启")

    /** 运行时权限被拒绝 */
    class PermissionDenied(val permission: String) :
        BleException("缺少蓝牙权限：$permission")

    /** 定位服务未开启（Android 6-11 扫描 BLE 必需） */
    class LocationServiceDisabled : BleException("需开启系统定位才能进行 BLE 扫描（Android 6~11）")

    /** 扫描结束但未发现目标 Service */
    class DeviceNotFound : BleException("未扫描到目标设备（Service=${GattSpec.SERVICE_UUID}）")

    /** 扫描失败（系统级错误） */
    class ScanFailed(val errorCode: Int) : BleException("BLE 扫描失败：errorCode=$errorCode")

    /** GATT 连接失败 */
    class ConnectionFailed(val status: Int) : BleException("BLE 连接失败：status=$status")

    /** 未发现目标 GATT Service */
    class ServiceNotFound : BleException("未发现目标 GATT Service ${GattSpec.SERVICE_UUID}")

    /** 指定的 Characteristic 未找到 */
    class CharacteristicNotFound(val uuid: String) :
        BleException("未发现目标 Characteristic：$uuid")

    /** GATT 操作失败（读/写） */
    class GattOperationFailed(val operation: String, val status: Int) :
        BleException("GATT $operation 失败：status=$status")

    /** 操作超时 */
    class OperationTimeout(val operation: String, val timeoutMs: Long) :
        BleException("$operation 超时（${timeoutMs}ms）")

    /** 协议版本不一致 */
    class ProtocolVersionMismatch(val deviceVersion: Int, val sdkVersion: Int) :
        BleException("协议版本不一致：device=$deviceVersion, app=$sdkVersion")

    /** 设备侧返回配网/绑定失败 */
    class BindFailed(val statusCode: Int, val description: String, val cloudErrorCode: Int) :
        BleException(
            "配网绑定失败：status=0x${"%02X".format(statusCode)}($description), " +
                "cloudErr=0x${"%04X".format(cloudErrorCode)}"
        )

    /** 未建立 BLE 连接时调用了需要连接的接口 */
    class NotConnected : BleException("当前未连接到任何 BLE 设备")

    /** 协议解析失败 */
    class ParseError(val detail: String) : BleException("协议解析错误：$detail")
}
