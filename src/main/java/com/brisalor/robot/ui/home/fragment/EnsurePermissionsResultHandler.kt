/*
 * Turns a permission result into an action: Granted runs onGranted, while Denied and
 * PermanentlyDenied each show their own toast message and never call onGranted.
 */
package com.brisalor.robot.ui.home.fragment

import com.brisalor.robot.utils.PermissionResult
import com.brisalor.robot.view.ToastUtils

/**
 * [VideoFragment.ensurePermissions] 回调分发：授权后执行 [onGranted]，拒绝时只提示不回调。
 */
internal class EnsurePermissionsResultHandler(
    private val onGranted: () -> Unit,
    private val fragment: VideoFragment,
    private val deniedMessage: String,
    private val permanentlyDeniedMessage: String,
) : (PermissionResult) -> Unit {
    /**
     * The denial branches call requireContext, which throws if the fragment is no longer attached
     * when the result arrives.
     */
    override fun invoke(result: PermissionResult) {
        when (result) {
            is PermissionResult.Granted -> onGranted()
            is PermissionResult.Denied ->
                ToastUtils.show(fragment.requireContext(), deniedMessage)
            is PermissionResult.PermanentlyDenied ->
                ToastUtils.show(fragment.requireContext(), permanentlyDeniedMessage)
        }
    }
}
