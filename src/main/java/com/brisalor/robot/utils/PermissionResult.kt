/*
 * Outcome of one request: all granted, some denied, or some denied without rationale.
 */
package com.brisalor.robot.utils

sealed class PermissionResult {
    object Granted : PermissionResult()
    data class Denied(val denied: List<String>) : PermissionResult()
    // 永久拒绝
    data class PermanentlyDenied(val denied: List<String>) : PermissionResult()
}
