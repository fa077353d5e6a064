/*
 * Edits one device family member: it shows the parceled member's nickname, account, custody type
 * and access role, and lets the user change the avatar, custody type and nickname before handing
 * them to the view model to save, or asks it to delete the member. A picked or captured image
 * stays local in pendingAvatarUri until save, and every change reloads the avatar through
 * loadAvatar so its placeholder follows the current custody type. Gallery and camera launches go
 * through runtime permission checks that park one callback until onRequestPermissionsResult. Save,
 * delete and loading states come back as view-model LiveData, and success sets RESULT_OK and
 * finishes.
 */
package com.brisalor.robot.ui.mine.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityFamilyMemberEditBinding
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.entity.custodyTypeLabel
import com.brisalor.robot.ui.mine.model.FamilyMemberEditViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.applyNicknameLengthFilter
import com.brisalor.robot.utils.dialog.CommonBottomSheet
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.setNicknameFromRemote
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.utils.ImmersiveHelper
import java.io.File

class FamilyMemberEditActivity :
    BaseActivity<ActivityFamilyMemberEditBinding, FamilyMemberEditViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_family_member_edit

    companion object {
        const val EXTRA_MEMBER = "member"
        /**
         * Shared by the gallery and camera requests, which is fine because only one permission
         * callback is held at a time.
         */
        private const val REQUEST_PERMISSION_CODE = 1003
        private const val AVATAR_PHOTO_URI = "avatar_photo_uri"

        /**
         * The member travels as a parcelable extra under EXTRA_MEMBER; if it is absent,
         * onCreateData finishes the screen at once.
         */
        fun startActivity(context: Context, member: DeviceMemberItem) {
            context.startActivity(Intent(context, FamilyMemberEditActivity::class.java).apply {
                putExtra(EXTRA_MEMBER, member)
            })
        }
    }

    private lateinit var member: DeviceMemberItem
    /**
     * Local image chosen but not yet saved; while null, the remote currentAvatarUrl is what shows
     * and what is kept.
     */
    private var pendingAvatarUri: Uri? = null
    private var currentAvatarUrl: String? = null
    /**
     * Zero or below means no family identity chosen, and saving is refused; the dialog sets 1 to 6
     * or 100.
     */
    private var currentCustodyType: Int = 0

    // Registered with the activity, so a photo picked or taken while it was recreated still
    // arrives; the camera's file is kept in the saved state for that.
    private var avatarPhotoUri: Uri? = null
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A null uri means the picker was dismissed, so the previous avatar choice stays.
            pendingAvatarUri = uri
            loadAvatar(currentAvatarUrl, pendingAvatarUri)
        }
    }
    private val takeAvatar = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        // A cancelled or failed capture leaves the avatar unchanged.
        if (success) {
            // avatarPhotoUri was set just before launch, or restored from saved state if the
            // activity was recreated meanwhile.
            pendingAvatarUri = avatarPhotoUri
            loadAvatar(currentAvatarUrl, pendingAvatarUri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(AVATAR_PHOTO_URI, avatarPhotoUri)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Restored first so a capture result arriving after recreation still knows which file was
        // written.
        avatarPhotoUri = savedInstanceState?.getParcelable(AVATAR_PHOTO_URI)
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        // return leaves onCreateData, so no binding or observers are set up for a screen that is
        // closing.
        member = intent.getParcelableExtra(EXTRA_MEMBER) ?: run {
            finish(); return
        }
        currentAvatarUrl = member.avatar_url
        currentCustodyType = member.custody_type

        bindMemberInfo()
        setupClickListeners()
        observeViewModel()
    }

    private fun bindMemberInfo() {
        mBinding?.apply {
            toolBar.textTitle.text = "成员信息"
            toolBar.textTitle.visibility = View.VISIBLE

            etNickname.applyNicknameLengthFilter()
            etNickname.setNicknameFromRemote(member.nickname)

            // Falls back to the display name when the member has no phone, e.g. a blank phone
            // shows displayName().
            tvAccount.text = member.phone.ifBlank { member.displayName() }
            tvCustodyType.text = member.custodyTypeText().ifBlank { "请选择" }
            tvAccessRole.text = if (member.isAdminRole) "管理员" else "成员"

            // Admin members get no delete button, so the delete path only runs for ordinary
            // members.
            btnDelete.visibility = if (member.isAdminRole) View.GONE else View.VISIBLE
            // At first bind pendingAvatarUri is still null, so the remote URL or the placeholder
            // is shown.
            loadAvatar(currentAvatarUrl, pendingAvatarUri)
        }
    }

    private fun setupClickListeners() {
        mBinding?.apply {
            rowAvatar.setOnClickListener {
                showPhotoPickerDialog()
            }

            rowCustodyType.setOnClickListener {
                showCustodyTypeDialog()
            }

            btnSave.setOnClickListener {
                onSaveClick()
            }

            btnDelete.setOnClickListener {
                onDeleteClick()
            }
        }
    }

    private fun observeViewModel() {
        mViewModel.saveResult.observe(this) { resp ->
            if (resp == null) return@observe
            if (resp.code == 0) {
                // The admin message names the current baby plus the relation label for the current
                // custody type, e.g. baby name "A" and type 2 give "A" followed by
                // custodyTypeLabel(2).
                val hint = if (member.isAdminRole) {
                    "管理员设置成功！\n当前管理员为：${babyRelationLabel()}"
                } else {
                    "成员信息已保存"
                }
                ToastUtils.show(this@FamilyMemberEditActivity, hint)
                // RESULT_OK is only set on success; a failure keeps the screen open for another
                // try.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // The server message is shown when present, otherwise a generic save-failed text.
                Toast.makeText(
                    this@FamilyMemberEditActivity,
                    resp.message.ifBlank { "保存失败" },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        mViewModel.deleteResult.observe(this) { resp ->
            if (resp == null) return@observe
            if (resp.code == 0) {
                ToastUtils.show(this@FamilyMemberEditActivity, "家庭成员已删除")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toast.makeText(
                    this@FamilyMemberEditActivity,
                    resp.message.ifBlank { "删除失败" },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        mViewModel.loading.observe(this) { isLoading ->
            mBinding?.btnSave?.isEnabled = isLoading != true
            mBinding?.btnDelete?.isEnabled = isLoading != true
        }
    }

    private fun onSaveClick() {
        // A blank nickname is not rejected here; only the custody type is checked before sending.
        val nickname = mBinding?.etNickname?.text?.toString()?.trim().orEmpty()
        // A member that arrives with custody_type 0 cannot be saved until a type is picked in the
        // dialog.
        if (currentCustodyType <= 0) {
            ToastUtils.show(this, "请选择家庭身份")
            return
        }
        // Both the remote URL and the pending local URI are passed, leaving the choice between
        // them to the view model.
        mViewModel.saveMember(
            member.pk_id,
            nickname,
            currentAvatarUrl,
            pendingAvatarUri,
            currentCustodyType
        )
    }

    private fun onDeleteClick() {
        // Built from the current, possibly unsaved, custody type, so the dialog text follows the
        // last selection.
        val displayName = babyRelationLabel()
        CommonHBtnDialog(this)
            .setTitleText("删除成员确认")
            .setMessage("确定要删除${displayName}吗？删除后${displayName}将无法实时看到宝宝的状态啦")
            .setDialogSizePercent(0.8f, 0f)
            .setPositiveButton("确认") {
                // Only starts the request; the outcome arrives through deleteResult.
                mViewModel.deleteMember(member.pk_id)
            }
            .setNegativeButton("以后再说") {
            }
            .setDialogCancelable(true)
            .show()
    }

    private fun babyRelationLabel(): String {
        // With no current baby the name is empty and the label is just the relation.
        val babyName = QiNuoApplication.instance.curBaby?.name.orEmpty()
        val relation = custodyTypeLabel(currentCustodyType)
        return "$babyName$relation"
    }

    // region Photo Picker Dialog (CommonBottomSheet)
    private fun showPhotoPickerDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_photo_picker)
            .onClick(R.id.tv_gallery) {
                requestImagePermission {
                    // Runs only after read permission is granted, or at once if it already was.
                    pickAvatar.launch("image/*")
                }
            }
            .onClick(R.id.tv_camera) {
                requestCameraPermission {
                    // The camera writes the photo to a cache file shared through the FileProvider.
                    val photoFile = File(cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
                    // The authority is packageName plus ".fileprovider", which must match a
                    // FileProvider declared for this app.
                    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
                    // Stored before launch so the result callback and onSaveInstanceState refer to
                    // this same file; each capture gets a new timestamped name.
                    avatarPhotoUri = uri
                    takeAvatar.launch(uri)
                }
            }
            .onClick(R.id.tv_cancel) {
            }
            .show()
    }
    // endregion

    // region Custody Type Dialog
    private fun showCustodyTypeDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_custody_type)
            .onClick(R.id.tv_dad) {
                // The numeric code is what gets saved, while the label is only written into the
                // row text.
                updateCustodyType(1, "爸爸")
            }
            .onClick(R.id.tv_mum) {
                updateCustodyType(2, "妈妈")
            }
            .onClick(R.id.tv_grandpa) {
                updateCustodyType(3, "爷爷")
            }
            .onClick(R.id.tv_grandma) {
                updateCustodyType(4, "奶奶")
            }
            .onClick(R.id.tv_maternal_grandpa) {
                updateCustodyType(5, "姥爷")
            }
            .onClick(R.id.tv_maternal_grandma) {
                updateCustodyType(6, "姥姥")
            }
            .onClick(R.id.tv_other) {
                updateCustodyType(100, "其他")
            }
            .onClick(R.id.tv_cancel) {
            }
            .show()
    }

    private fun updateCustodyType(custodyType: Int, label: String) {
        currentCustodyType = custodyType
        mBinding?.tvCustodyType?.text = label
        // The placeholder depends on the custody type, so reload the avatar
        loadAvatar(currentAvatarUrl, pendingAvatarUri)
    }
    // endregion

    private fun loadAvatar(remoteUrl: String?, localUri: Uri?) {
        val target = mBinding?.imgAvatar ?: return
        // The custody type picks the placeholder, with the boy image passed as the fallback
        // resource.
        val placeholder = getRoleAvatarPlaceholderRes(
            currentCustodyType,
            R.mipmap.ic_avatar_image_boy_place
        )
        // A local image wins over the remote URL, so an unsaved pick shows even though
        // currentAvatarUrl is still set.
        if (localUri != null) {
            Glide.with(target.context)
                .load(localUri)
                .placeholder(placeholder)
                .transform(
                    FitCenter(),
                    GlideRoundTransform(target.context, AppUtils.dp2px(target.context, 18f))
                )
                .into(target)
            return
        }
        // The remote path also shows the placeholder when loading fails.
        target.loadRemoteImage(remoteUrl, placeholder) {
            error(placeholder)
        }
    }

    private fun requestImagePermission(onGranted: () -> Unit) {
        // Below API 23 permissions are granted at install, so the action runs directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted(); return
        }
        // From API 33 image reads need READ_MEDIA_IMAGES instead of the old storage permission.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        requestRuntimePermissions(permissions, onGranted)
    }

    private fun requestCameraPermission(onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted(); return
        }
        requestRuntimePermissions(arrayOf(Manifest.permission.CAMERA), onGranted)
    }

    /**
     * Holds only one callback; a second request before the result arrives replaces the first.
     */
    private var permissionCallback: (() -> Unit)? = null

    private fun requestRuntimePermissions(permissions: Array<String>, onGranted: () -> Unit) {
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        // When every permission is already held, the action runs with no system dialog and no
        // callback is stored.
        if (allGranted) { onGranted(); return }
        permissionCallback = onGranted
        requestPermissions(permissions, REQUEST_PERMISSION_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as when the request is interrupted, is treated as a denial
        // and shows the hint.
        if (requestCode == REQUEST_PERMISSION_CODE &&
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            permissionCallback?.invoke()
        } else if (requestCode == REQUEST_PERMISSION_CODE) {
            ToastUtils.show(this, "请允许相关权限")
        }
        // Cleared in every case so a stale action can never run on a later, unrelated result.
        permissionCallback = null
    }

    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The toolbar container gets top padding equal to the status bar height, since the
            // immersive window draws under it.
            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            // Insets are returned unchanged so child views still receive them.
            insets
        }
        // Asks for an insets pass right away so the padding applies without waiting for a later
        // layout.
        ViewCompat.requestApplyInsets(rootView)
    }
}
