/*
 * Wraps the multiple-permissions Activity Result contract so a Fragment or ComponentActivity gets
 * one PermissionResult per request. The launcher is registered at construction, so with() must be
 * called before the owner is STARTED; request() then stores the callback and launches. Denied
 * permissions are then split using shouldShowRequestPermissionRationale.
 */
package com.brisalor.robot.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequester private constructor(
    private val caller: ActivityResultCaller,
    private val fragment: Fragment?,
    private val activity: Activity?
) {

    /**
     * Set by request() and overwritten by each later call, so only the most recent caller is
     * notified.
     */
    private lateinit var callback: (PermissionResult) -> Unit

    // 注册一个权限请求器
    private val launcher = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val denied = result.filterValues { !it }.keys.toList()
        if (denied.isEmpty()) {
            callback(PermissionResult.Granted)
        } else {
            // A denied permission with no rationale to show counts as permanent; e.g. CAMERA and
            // RECORD_AUDIO both denied, only CAMERA lacking a rationale, gives
            // PermanentlyDenied([CAMERA]) instead of Denied with both.
            val permanentlyDenied = denied.filter { permission ->
                when {
                    fragment != null -> {
                        !fragment.shouldShowRequestPermissionRationale(permission)
                    }
                    activity != null -> {
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permission
                        )
                    }
                    else -> false
                }
            }

            if (permanentlyDenied.isNotEmpty()) callback(PermissionResult.PermanentlyDenied(permanentlyDenied))
            else callback(PermissionResult.Denied(denied))
        }
    }

    companion object {
        /**
         * requireActivity() throws if the fragment is not attached yet.
         */
        fun with(fragment: Fragment) = PermissionRequester(fragment, fragment, fragment.requireActivity())
        fun with(activity: ComponentActivity) = PermissionRequester(activity, null, activity)
    }

    /**
     * 权限请求
     */
    fun request(vararg permissions: String, result: (PermissionResult) -> Unit) {
        this.callback = result
        launcher.launch(arrayOf(*permissions))
    }

    /** 是否有权限被永久拒绝（拒绝且不再提示） */
    fun isPermissionForever(activity: Activity, permissions: List<String>): Boolean =
        permissions.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // No permissions to check counts as having them all.
        if (permissions.isEmpty()) return true
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
