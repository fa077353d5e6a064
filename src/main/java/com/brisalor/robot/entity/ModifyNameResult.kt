/*
 * Mutable holder for a device ID, which may be null.
 */
package com.brisalor.robot.entity

class ModifyNameResult {
    var DeviceId: String? = null
}
