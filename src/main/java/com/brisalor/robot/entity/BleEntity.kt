package com.brisalor.robot.entity

/**
 * 连接的目标设备属性
 *  btName：蓝牙设备名称
 *  btMac：mac地址
 *  addType：设备类型
 *  connectType：连接方式
 */
data class BleEntity(
    var btName: String,
    var btMac: String,
    var addType: Int,
    var connectType: Int
)
