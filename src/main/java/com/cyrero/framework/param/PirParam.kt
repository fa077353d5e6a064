package com.cyrero.framework.param

/**
 * Fields are val, so changing a setting means building a new instance with copy().
 */
data class PirParam(
    /*客户屏蔽时间设置*/
    val un_cdtime: Int,
    /*客户灵敏度设置 0：低  1：中  2：高*/
    val un_sensitivy: Int,
    /*客户停留时间*/
    val un_stay: Int,
    /*客户pir设置 0：关闭  1：打开*/
    val un_switch: Int,
) : BaseDeviceParam()
