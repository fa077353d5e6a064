/*
 * Routes an incoming PushData to a screen according to its type. Live pushes open the video page
 * directly or go through LivePushEntryActivity; activity, knowledge and card-message pushes open
 * ChatHomeActivity with extras that depend on the type. Every started intent carries
 * FLAG_ACTIVITY_NEW_TASK, so routing also works from a non-Activity context. The router keeps no
 * state, and a push missing its required parameter is dropped without opening anything.
 */
package com.brisalor.robot.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brisalor.robot.entity.PushData
import com.brisalor.robot.ui.chat.activity.ChatHomeActivity
import com.brisalor.robot.ui.home.activity.VideoActivity
import com.brisalor.robot.utils.PermissionFactory

object PushRouter {

    private const val TYPE_LIVE = "live"
    private const val TYPE_CARD_MESSAGE = "cardMessage"
    private const val PARAM_DEV_ID = "devId"
    private const val PARAM_INITIAL_TAB = "initialTab"

    /**
     * 解析服务端下发的 `initialTab`，缺失或非数字时为 0，结果限制在 0..1。
     */
    private fun parseInitialTab(params: Map<String, String>): Int {
        // Examples: "1" gives 1, "5" is clamped to 1, "-2" to 0, and "abc" or an absent key gives
        // 0.
        val raw = params[PARAM_INITIAL_TAB]?.toIntOrNull() ?: 0
        return raw.coerceIn(0, 1)
    }

    fun route(context: Context, data: PushData) {
        // Unknown types reach the empty else branch and do nothing. The live page can be reached
        // through type "live" or through type "activity" with target "live".
        when (data.type) {
            "web" -> openWeb()
            "activity" -> openActivity(context, data)
            TYPE_LIVE -> openLiveActivity(context, data)
            "knowledge" -> addSystemMessage(context, data)
            TYPE_CARD_MESSAGE -> addCardMessage(context, data)
            else -> {}
        }
    }

    private fun openWeb() {
        // Web pushes are not handled.
    }

    private fun openActivity(context: Context, data: PushData) {
        when (data.target) {
            "live" -> openLiveActivity(context, data)
            else -> {
                // Any target other than "live" opens the chat home without extras.
                val intent = Intent(context, ChatHomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * 按 params 中的 devId 直接拉起直播页；若已授权则直接打开 VideoActivity，
     * 否则交由 [LivePushEntryActivity] 处理。
     */
    private fun openLiveActivity(context: Context, data: PushData) {
        // A missing or blank devId ends routing with nothing opened.
        val devId = data.params[PARAM_DEV_ID]?.takeIf { it.isNotBlank() } ?: return
        val initialTab = parseInitialTab(data.params)
        val permissions = PermissionFactory.bluetoothAndAudio()
        // VideoActivity opens only when every bluetooth-and-audio permission from
        // PermissionFactory is already granted. If even one is missing, LivePushEntryActivity is
        // started instead, with the same devId and tab.
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val intent = Intent(context, VideoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With SINGLE_TOP, CLEAR_TOP reuses an existing VideoActivity, clearing anything
                // above it and handing it the new intent, instead of stacking a second video page.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                // The same devId value is written under both "dev" and "extra_dev_sn".
                putExtra("dev", devId)
                putExtra("extra_initial_tab", initialTab)
                putExtra("extra_dev_sn", devId)
            }
            context.startActivity(intent)
        } else {
            LivePushEntryActivity.start(context, devId, initialTab)
        }
    }

    private fun addSystemMessage(context: Context, data: PushData) {
        // A missing content key drops the push, but an empty string still opens the chat home.
        val content = data.params["content"] ?: return
        val intent = Intent(context, ChatHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            putExtra("extra_knowledge_push_content", content)
        }
        context.startActivity(intent)
    }

    /** 透传卡片消息：将 paramsJson 原样交给 ChatHomeActivity。 */
    private fun addCardMessage(context: Context, data: PushData) {
        // A null or blank paramsJson drops the push. The JSON is forwarded unparsed.
        val paramsJson = data.paramsJson?.takeIf { it.isNotBlank() } ?: return
        val intent = Intent(context, ChatHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            putExtra("extra_card_message_push_content", paramsJson)
        }
        context.startActivity(intent)
    }
}
