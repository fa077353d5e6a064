/*
 * Checks each API response for a few special status codes, runs the matching side effect and
 * returns the response unchanged. An invalid-token code logs the user out and opens the login
 * screen. Two other codes show the server message as a toast. Both actions are posted to the main
 * looper, so handle can be called from any thread.
 */
package com.brisalor.robot.net

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import com.brisalor.robot.view.ToastUtils

object ApiResponseCodeHandler {

    private const val CODE_TOKEN_INVALID = 1002
    private const val CODE_SHOW_MESSAGE = 3001
    private const val CODE_DEVICE_BUSY = 3002

    private val mainHandler = Handler(Looper.getMainLooper())
    private val handlers: Map<Int, (BaseResponse<*>) -> Unit> = mapOf(
        CODE_TOKEN_INVALID to { logoutAndOpenLogin() },
        CODE_SHOW_MESSAGE to { response -> showToast(response.message) },
        CODE_DEVICE_BUSY to { response -> showToast(response.message) }
    )

    fun <T> handle(response: BaseResponse<T>?): BaseResponse<T>? {
        response ?: return null
        // Codes without an entry, such as 200, pass through with no action.
        handlers[response.code]?.invoke(response)
        return response
    }

    private fun showToast(message: String?) {
        // Null or blank messages show no toast.
        if (message.isNullOrBlank()) {
            return
        }
        mainHandler.post {
            ToastUtils.show(QiNuoApplication.instance, message)
        }
    }

    private fun logoutAndOpenLogin() {
        mainHandler.post {
            HYUserManager.logout()
            val context = QiNuoApplication.instance
            context.startActivity(Intent(context, OneKeyActivity::class.java).apply {
                // The application context has no activity task, so NEW_TASK is required.
                // CLEAR_TASK removes the existing back stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }
}
