/*
 * Mutable holder for a nullable device id string, null until set.
 */
package com.brisalor.robot.entity

public class ShareDeviceResult {
    var DeviceId: String? = null
}
