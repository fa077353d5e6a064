/*
 * Mutable device parameter whose permcnt Int is not tied to perms' size here.
 */
package com.cyrero.framework.param

data class SmartPersonParam(
    var un_switch: Int,
    var un_sensitivity: Int,
    var permcnt: Int,
    var perms: List<Perms>
) : BaseDeviceParam()
