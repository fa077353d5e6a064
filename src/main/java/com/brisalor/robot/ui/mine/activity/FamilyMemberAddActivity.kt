/*
 * Collects an invite for a new family member: a phone account, a required family role (custody
 * type), an optional nickname and an optional local avatar image. On send, the fields are
 * validated and the view model is asked to create an invite for sharing. When that succeeds, a
 * member item is built from the response and the invite screen is opened with the local avatar
 * URI. If that screen returns OK, this one finishes with OK too. The avatar comes from the gallery
 * or the camera, each behind a runtime-permission check that holds one pending callback at a time.
 */
package com.brisalor.robot.ui.mine.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityFamilyMemberAddBinding
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.ui.mine.model.FamilyMemberInviteViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.applyNicknameLengthFilter
import com.brisalor.robot.utils.dialog.CommonBottomSheet
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.utils.ImmersiveHelper
import java.io.File

class FamilyMemberAddActivity :
    BaseActivity<ActivityFamilyMemberAddBinding, FamilyMemberInviteViewModel>() {

    companion object {
        private const val AVATAR_PHOTO_URI = "avatar_photo_uri"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FamilyMemberAddActivity::class.java))
        }
    }

    /**
     * Zero means no role has been chosen yet, and sending is refused while it is zero or less; the
     * value also selects the avatar placeholder.
     */
    private var currentCustodyType: Int = 0
    /**
     * Local image picked but not uploaded here; it is handed to the view model and to the invite
     * screen, and stays until another image replaces it.
     */
    var pendingAvatarUri: Uri? = null
    /**
     * Only one request can be pending, so a second request before the result arrives replaces the
     * first action.
     */
    private var permissionCallback: (() -> Unit)? = null

    /**
     * Only an OK result is passed on; a cancelled invite screen leaves this one open so the user
     * can edit and send again.
     */
    private val inviteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    // Registered with the activity, so a photo picked or taken while it was recreated still
    // arrives; the camera's file is kept in the saved state for that.
    private var avatarPhotoUri: Uri? = null
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onAvatarPicked(it) }
    }
    private val takeAvatar = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) avatarPhotoUri?.let { onAvatarPicked(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_family_member_add

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateData, so takeAvatar can still find the file after recreation.
        outState.putParcelable(AVATAR_PHOTO_URI, avatarPhotoUri)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Null on a first launch, and then it stays unset until the camera is opened.
        avatarPhotoUri = savedInstanceState?.getParcelable(AVATAR_PHOTO_URI)
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Disables the send button while a request runs so it cannot be sent twice; a null loading
        // value counts as not loading.
        mViewModel.loading.observe(this) { loading ->
            mBinding?.btnSendInvite?.isEnabled = loading != true
        }

        mViewModel.inviteError.observe(this) { error ->
            error ?: return@observe
            ToastUtils.show(this, error)
            // Cleared after showing, so a value delivered again to a new observer does not show
            // the toast twice.
            mViewModel.clearInviteError()
        }

        mViewModel.inviteForShareSuccess.observe(this) { response ->
            response ?: return@observe
            // Consumed before navigating, so a value delivered again cannot open the invite screen
            // a second time.
            mViewModel.consumeInviteForShareSuccess()

            // The account is read from the field again when the response arrives, not taken from
            // the value that was sent.
            val account = mBinding?.etAccount?.text?.toString()?.trim().orEmpty()

            // 用返回结果构造 member，携带本地头像跳转到邀请页
            val dummyMember = DeviceMemberItem(
                pk_id = response.pkId ?: "",
                nickname = response.nickname ?: "",
                avatar_url = response.avatarUrl ?: "",
                phone = account,
                join_flag = 0,
                custody_type = currentCustodyType,
                access_role = 0
            )

            // The extra keys "member" and "pending_avatar_uri" are what the invite screen
            // receives; the avatar extra is left out when no image was picked.
            val intent = Intent(this@FamilyMemberAddActivity, FamilyMemberInviteActivity::class.java).apply {
                putExtra("member", dummyMember)
                pendingAvatarUri?.let { putExtra("pending_avatar_uri", it) } // 携带本地头像
            }
            inviteLauncher.launch(intent)
        }
    }

    private fun setupViews() {
        mBinding?.apply {
            toolBar.textTitle.text = "添加成员"
            toolBar.textTitle.visibility = View.VISIBLE
            etNickname.applyNicknameLengthFilter()
            rowAvatar.setOnClickListener { showPhotoPickerDialog() }
            rowCustodyType.setOnClickListener { showCustodyTypeDialog() }
            btnSendInvite.setOnClickListener { onSendInviteClick() }
        }
    }

    private fun onSendInviteClick() {
        // Checks run in order (blank, then format, then role), and the first failure shows a toast
        // and stops.
        val phone = mBinding?.etAccount?.text?.toString()?.trim().orEmpty()
        if (phone.isBlank()) {
            ToastUtils.show(this, "请填写账号")
            return
        }
        if (!isValidPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号")
            return
        }
        if (currentCustodyType <= 0) {
            ToastUtils.show(this, "请选择家庭身份")
            return
        }

        // A blank nickname is sent as null rather than as an empty string.
        val nickname = mBinding?.etNickname?.text?.toString()?.trim().orEmpty()

        // 发送用于微信分享的邀请
        mViewModel.sendInviteForWeChatShare(
            phone = phone,
            custodyType = currentCustodyType,
            nickname = nickname.takeIf { it.isNotBlank() },
            avatarUrl = null,
            pendingAvatarUri = pendingAvatarUri
        )
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more; "13800000000" passes, but
        // "12800000000" and a ten-digit number fail.
        val regex = "^1[3-9]\\d{9}$"
        return phoneNumber.matches(regex.toRegex())
    }

    private fun showPhotoPickerDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_photo_picker)
            .onClick(R.id.tv_gallery) { requestImagePermission { openGallery() } }
            .onClick(R.id.tv_camera) { requestCameraPermission { openCamera() } }
            .onClick(R.id.tv_cancel) { }
            .show()
    }

    // 从相册选择头像
    private fun openGallery() {
        pickAvatar.launch("image/*")
    }

    // 拍照获取头像
    private fun openCamera() {
        // The timestamp gives each capture a new file in the cache directory.
        val photoFile = File(cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider that covers the cache directory, or
        // getUriForFile throws.
        val photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
        // Stored before launching, because takeAvatar's result only reports success and the URI
        // has to be known already.
        avatarPhotoUri = photoUri
        takeAvatar.launch(photoUri)
    }

    /**
     * Only remembers and previews the image; nothing is uploaded here.
     */
    private fun onAvatarPicked(uri: Uri) {
        pendingAvatarUri = uri
        loadAvatar(uri)
    }

    private fun showCustodyTypeDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_custody_type)
            .onClick(R.id.tv_dad) { updateCustodyType(1, "爸爸") }
            .onClick(R.id.tv_mum) { updateCustodyType(2, "妈妈") }
            .onClick(R.id.tv_grandpa) { updateCustodyType(3, "爷爷") }
            .onClick(R.id.tv_grandma) { updateCustodyType(4, "奶奶") }
            .onClick(R.id.tv_maternal_grandpa) { updateCustodyType(5, "姥爷") }
            .onClick(R.id.tv_maternal_grandma) { updateCustodyType(6, "姥姥") }
            .onClick(R.id.tv_other) { updateCustodyType(100, "其他") }
            .onClick(R.id.tv_cancel) { }
            .show()
    }

    /**
     * Values 1 to 6 and 100 come from the dialog rows, so any of them passes the greater-than-zero
     * check in onSendInviteClick.
     */
    private fun updateCustodyType(custodyType: Int, label: String) {
        currentCustodyType = custodyType
        mBinding?.tvCustodyType?.text = label
        // 切换身份后刷新头像占位图或本地头像预览
        loadAvatar(pendingAvatarUri)
    }

    fun loadAvatar(uri: Uri?) {
        val target = mBinding?.imgAvatar ?: return
        // The placeholder depends on the role, with the boy image as the fallback, so it changes
        // whenever the role changes.
        val placeholder = getRoleAvatarPlaceholderRes(currentCustodyType, R.mipmap.ic_avatar_image_boy_place)
        if (uri == null) {
            target.setImageResource(placeholder)
            return
        }
        // Glide fits the image inside the view, then rounds the corners by 18 dp, and shows the
        // placeholder while loading.
        Glide.with(target.context)
            .load(uri)
            .placeholder(placeholder)
            .transform(
                FitCenter(),
                GlideRoundTransform(target.context, AppUtils.dp2px(target.context, 18f))
            )
            .into(target)
    }

    private fun requestImagePermission(onGranted: () -> Unit) {
        // Before Android 6.0, permissions are granted at install, so the action runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted()
            return
        }
        // Android 13 and later use the image-specific media permission; older versions use
        // external-storage read access.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        requestRuntimePermissions(permissions, onGranted)
    }

    private fun requestCameraPermission(onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted()
            return
        }
        requestRuntimePermissions(arrayOf(Manifest.permission.CAMERA), onGranted)
    }

    private fun requestRuntimePermissions(permissions: Array<String>, onGranted: () -> Unit) {
        // If any permission in the array is missing, the whole array is requested again.
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            onGranted()
            return
        }
        permissionCallback = onGranted
        // The request code 1004 is what onRequestPermissionsResult matches.
        requestPermissions(permissions, 1004)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The action runs only if every result is granted; empty results, as from an interrupted
        // request, count as a denial.
        if (requestCode == 1004 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionCallback?.invoke()
            permissionCallback = null
            return
        }
        if (requestCode == 1004) {
            ToastUtils.show(this, "请允许相关权限")
        }
        // Cleared on every outcome, so a stale action cannot run on a later result.
        permissionCallback = null
    }

    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // The status-bar top inset becomes the toolbar's top padding; the insets are returned
        // unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusInsets.top, 0, 0)
            insets
        }
        // Asks for insets now, so the padding is applied on the first layout.
        ViewCompat.requestApplyInsets(contentView)
    }
}
