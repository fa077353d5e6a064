package com.cyrero.framework.param

//语音对象
data class  Audio (
    var un_switch: Int,
    var un_times: Int,
    var un_volume: Int,
    var un_type: Int,
    var url: String,
)
