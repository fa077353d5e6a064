/*
 * Shows one family member's invitation screen: it reads the member and an optional just-picked
 * avatar Uri from the launching Intent, fills in the name, phone, description, avatar and QR code,
 * and offers delete and invite actions. Delete goes through a confirmation dialog to the view
 * model, and the screen observes deleteResult to close or show a toast, and loading to disable its
 * buttons. Invite opens a full-screen share dialog whose WeChat and save buttons both go through
 * prepareShareCard. That method renders the card bitmap on a background thread and reuses it once
 * it exists. Every call to finish sets RESULT_OK for the caller.
 */
package com.brisalor.robot.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityFamilyMemberInviteBinding
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.ui.mine.FamilyInviteShareHelper
import com.brisalor.robot.ui.mine.model.FamilyMemberInviteViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.dialog.CenterDialog
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.view.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.brisalor.robot.utils.ImmersiveHelper

class FamilyMemberInviteActivity : BaseActivity<ActivityFamilyMemberInviteBinding, FamilyMemberInviteViewModel>() {

    companion object {
        const val EXTRA_MEMBER = "member"
        const val EXTRA_PENDING_AVATAR_URI = "pending_avatar_uri"

        /**
         * The Uri extra is added only when non-null, so onCreateData reads null for it when none
         * was passed.
         */
        fun startActivity(context: Context, member: DeviceMemberItem, pendingAvatarUri: Uri? = null) {
            context.startActivity(
                Intent(context, FamilyMemberInviteActivity::class.java).apply {
                    putExtra(EXTRA_MEMBER, member)
                    pendingAvatarUri?.let { putExtra(EXTRA_PENDING_AVATAR_URI, it) }
                }
            )
        }
    }

    /**
     * Assigned in onCreateData before any other method reads it; if the extra is missing, the
     * activity finishes before any reader runs.
     */
    private lateinit var member: DeviceMemberItem
    private var pendingAvatarUri: Uri? = null
    /**
     * Cache of the rendered share card, shared by the WeChat and gallery actions.
     */
    private var shareCardBitmap: Bitmap? = null
    /**
     * Held only while the share dialog is open, so the loading observer can toggle its WeChat
     * button and a finished share can dismiss it.
     */
    private var shareDialog: CenterDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_family_member_invite

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        val incomingMember = intent.getParcelableExtra<DeviceMemberItem>(EXTRA_MEMBER)
        // Without a member there is nothing to show; the finish override still reports RESULT_OK.
        if (incomingMember == null) {
            finish()
            return
        }
        member = incomingMember
        pendingAvatarUri = intent.getParcelableExtra(EXTRA_PENDING_AVATAR_URI)

        mBinding?.toolBar?.textTitle?.text = "成员邀请"
        mBinding?.toolBar?.textTitle?.isVisible = false

        bindMemberInfo()
        setupClickListeners()
        observeViewModel()
        FamilyInviteShareHelper.loadQrCode(mBinding!!.imgQrCode)
    }

    private fun bindMemberInfo() {
        val binding = mBinding ?: return
        // A blank nickname falls back to the current baby's name plus the custody-type text, or
        // just that text when there is no current baby.
        binding.tvMemberName.text = member.nickname.ifBlank {
            (QiNuoApplication.getInstance().curBaby?.name ?: "") + member.custodyTypeText()
        }
        binding.tvMemberPhone.text = "手机号：${member.phone}"
        binding.tvInviteDesc.text = FamilyInviteShareHelper.buildInviteDescription(member)
        val placeholderResId = getRoleAvatarPlaceholderRes(
            member.custody_type,
            R.mipmap.ic_avatar_image_boy_place
        )
        // Passed to loadRemoteImage so a remote avatar gets the same fit-center plus 29dp
        // rounded-corner treatment as the Uri branch below.
        val applyTransform = { requestBuilder: RequestBuilder<Drawable> ->
            requestBuilder.transform(
                FitCenter(),
                GlideRoundTransform(binding.imgMemberAvatar.context, AppUtils.dp2px(binding.imgMemberAvatar.context, 29f))
            )
        }
        // A pending local Uri wins over member.avatar_url.
        if (pendingAvatarUri != null) {
            Glide.with(binding.imgMemberAvatar.context)
                .load(pendingAvatarUri)
                .placeholder(placeholderResId)
                .transform(
                    FitCenter(),
                    GlideRoundTransform(binding.imgMemberAvatar.context, AppUtils.dp2px(binding.imgMemberAvatar.context, 29f))
                )
                .into(binding.imgMemberAvatar)
        } else {
            binding.imgMemberAvatar.loadRemoteImage(member.avatar_url, placeholderResId, applyTransform)
        }
    }

    private fun setupClickListeners() {
        val binding = mBinding ?: return
        // Only non-admin members with a non-blank pk_id can be deleted, since pk_id is the key
        // sent to deleteMember.
        binding.btnDeleteMember.isVisible = !member.isAdminRole && member.pk_id.isNotBlank()
        binding.btnDeleteMember.setOnClickListener { onDeleteClick() }
        binding.btnInviteNow.setOnClickListener { showShareDialog() }
    }

    private fun observeViewModel() {
        mViewModel.deleteResult.observe(this) { result ->
            if (result == null) return@observe
            // Code 0 closes the screen; any other code shows the server message, or a default text
            // when that message is blank.
            if (result.code == 0) {
                finish()
            } else {
                Toast.makeText(this, result.message.takeIf { it.isNotBlank() } ?: "删除失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Only an explicit true disables the buttons; null or false enables them.
        mViewModel.loading.observe(this) { isLoading ->
            mBinding?.btnDeleteMember?.isEnabled = isLoading != true
            mBinding?.btnInviteNow?.isEnabled = isLoading != true
            // Reaches the WeChat button only while the share dialog is open.
            shareDialog?.findView<android.view.View>(R.id.btn_share_wechat)?.isEnabled = isLoading != true
        }
    }

    private fun onDeleteClick() {
        CommonHBtnDialog(this)
            .setTitleText("删除成员")
            .setMessage("确定删除该家庭成员吗？")
            .setDialogSizePercent(0.80f, 0f)
            .setPositiveButton("确定") {
                // The outcome arrives asynchronously through deleteResult, observed above.
                mViewModel.deleteMember(member.pk_id)
            }
            .setNegativeButton("取消") {
            }
            .setDialogCancelable(true)
            .show()
    }

    private fun showShareDialog() {
        val dialog = CenterDialog.with(this, R.layout.dialog_family_invite_share, dimAmount = 0.3f)
        // Stretches the dialog window to the full screen instead of the dialog's default size.
        dialog.raw().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        shareDialog = dialog
        // The preview is bound from the member like the bitmap, but createShareCardBitmap renders
        // its own image separately.
        val preview = dialog.findView<View>(R.id.share_card_preview)
        preview?.let {
            FamilyInviteShareHelper.bindShareCard(it, member)
            FamilyInviteShareHelper.loadQrCode(it.findViewById(R.id.img_share_qr_code))
        }

        // Saving runs on the IO dispatcher, and the toasts switch back to Main because they touch
        // the UI.
        fun saveShareCard() {
            prepareShareCard { bitmap ->
                if (bitmap == null) {
                    ToastUtils.show(this, "生成分享卡片失败")
                    return@prepareShareCard
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = FamilyInviteShareHelper.saveBitmapToGallery(this@FamilyMemberInviteActivity, bitmap)
                    withContext(Dispatchers.Main) {
                        result.onSuccess {
                            ToastUtils.show(this@FamilyMemberInviteActivity, "已保存到相册")
                        }.onFailure {
                            ToastUtils.show(this@FamilyMemberInviteActivity, "保存失败")
                        }
                    }
                }
            }
        }

        // onDismiss clears shareDialog, so later loading updates and shares stop reaching a closed
        // dialog.
        dialog.onClick(R.id.btn_close) { }
            .onClick(R.id.btn_share_wechat, false) { shareToWeChatAfterInvite() }
            .onClick(R.id.btn_save_local, false) { saveShareCard() }
            .onDismiss { shareDialog = null }
            .show()
    }

    private fun shareToWeChatAfterInvite() {
        prepareShareCard { bitmap ->
            if (bitmap == null) {
                ToastUtils.show(this, "生成分享卡片失败")
                return@prepareShareCard
            }
            // The dialog closes only after a bitmap exists; a failed render leaves it open for
            // another try.
            FamilyInviteShareHelper.shareToWeChat(this, bitmap)
            shareDialog?.dismiss()
        }
    }

    private fun prepareShareCard(onReady: (Bitmap?) -> Unit) {
        // A cached bitmap is handed back at once, on the calling thread.
        shareCardBitmap?.let {
            onReady(it)
            return
        }
        // Rendering runs on a plain thread, and the result is stored and delivered on the UI
        // thread. A null result is stored as well, and the null check above lets the next call
        // render again.
        Thread {
            val bitmap = FamilyInviteShareHelper.createShareCardBitmap(this, member)
            runOnUiThread {
                shareCardBitmap = bitmap
                onReady(bitmap)
            }
        }.start()
    }

    override fun finish() {
        // Set on every finish, whether after a delete, a missing member or a normal exit.
        setResult(RESULT_OK)
        super.finish()
    }

    private fun setupInsets() {
        val contentRoot = window.decorView.findViewById<View>(android.R.id.content)
        // Uses the status bar's top inset as the toolbar's top padding. The insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { _, windowInsets ->
            val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusInsets.top, 0, 0)
            windowInsets
        }
        // Asks for an insets pass now, so the padding applies without waiting for the next layout
        // change.
        ViewCompat.requestApplyInsets(contentRoot)
    }

}
