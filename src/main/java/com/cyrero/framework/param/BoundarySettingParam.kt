package com.cyrero.framework.param

//周界报警
data class BoundarySettingParam(
    var un_switch: Int,
    var un_sensitivity: Int,
    var show_polygon: Int,
    var starttime: Int,
    var endtime: Int,
    var permcnt: Int,
    var perms: MutableList<BoundarySettingParamElement.Perms>,
): BaseDeviceParam()
