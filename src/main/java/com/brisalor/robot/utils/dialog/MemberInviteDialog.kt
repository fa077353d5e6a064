/*
 * Shows a dialog built from dialog_member_invite that asks the user to agree to or reject an
 * invite described by a MemberInviteCheckData. The constructor does all the setup: it fills in the
 * title from info.inviteTitle(), loads the inviter's avatar with Glide behind a role-based
 * placeholder, and wires both buttons. Back-press and outside taps are turned off, so only the two
 * buttons close it. Each button dismisses the dialog and then passes onAction an action code.
 */
package com.brisalor.robot.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brisalor.robot.R
import com.brisalor.robot.entity.MemberInviteCheckData
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes

/**
 * 成员邀请弹窗：展示邀请人信息与“同意/拒绝”选项。
 *
 * 业务约束：
 * 1. 不可取消：屏蔽点击外部关闭与返回键关闭，必须显式选择同意或拒绝才能关闭。
 */
class MemberInviteDialog(
    context: Context,
    private val info: MemberInviteCheckData,
    private val onAction: (action: Int) -> Unit
) : Dialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_member_invite, null)
        setContentView(view)

        // 不可取消设计：强制要求一定要做出选择
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        view.findViewById<TextView>(R.id.tvTitle).text = info.inviteTitle()

        // This resource is shown as Glide's placeholder while inviter_avatar_url loads.
        val roleImgResId = getRoleAvatarPlaceholderRes(info.inviter_custody_type, R.mipmap.ic_avatar_image)

        Glide.with(context)
            .load(info.inviter_avatar_url)
            .placeholder(roleImgResId)
            .into(view.findViewById<ImageView>(R.id.ivAvatar))

        // The shared handler keeps the order the same for both buttons: it dismisses first and
        // then reports the chosen action.
        val handleAction = { action: Int ->
            dismiss()
            onAction.invoke(action)
        }

        // Action codes passed to onAction are 2 for reject and 1 for agree.
        view.findViewById<TextView>(R.id.btnReject).setOnClickListener { handleAction.invoke(2) }
        view.findViewById<TextView>(R.id.btnAgree).setOnClickListener { handleAction.invoke(1) }

        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }

        window?.attributes?.windowAnimations = R.style.DialogScaleAnimation
    }
}
