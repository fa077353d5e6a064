/*
 * Shows the signed-in user's account screen: it binds the cached user at once, then rebinds
 * whenever the view model's profile result arrives. Nickname edits come back from
 * UserEditActivity, and avatar picks from the gallery or camera are uploaded first. Both go
 * through saveProfile, and a successful editResult triggers another getProfile, which rebinds the
 * screen. Gallery and camera access is gated by runtime permissions. The pending action is held in
 * permissionCallback between requestPermissions and onRequestPermissionsResult. Logout and account
 * deletion both clear the user and start OneKeyActivity in a fresh task.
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
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.google.gson.Gson
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityUserInfoBinding
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.login.activity.OneKeyActivity
import com.brisalor.robot.utils.ActivityResultHelper
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.dialog.CommonBottomSheet
import com.brisalor.robot.utils.dialog.CommonHBtnDialog
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.upload.uploadImageToOSS
import com.brisalor.robot.view.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.brisalor.robot.utils.ImmersiveHelper

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding,HomeViewModel>() {

  /**
   * Latest nickname returned by the editor; it stays empty until an edit comes back on this
   * screen.
   */
  var mNickName: String = ""
  private lateinit var resultHelper: ActivityResultHelper
  companion object {
    private const val REQUEST_PERMISSION_CODE = 100

    /**
     * 静态方法启动Activity
     */
    fun startActivity(context: Context) {
      val intent = Intent(context, UserInfoActivity::class.java)
      context.startActivity(intent)

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The nickname editor and both image pickers launch through this helper, so it must exist
    // before any click handler runs.
    resultHelper = ActivityResultHelper(this)
  }

  override fun getLayoutId(): Int = R.layout.activity_user_info



  /**
   * 沉浸式适配
   */
  private fun setupInsets() {
    val contentView = window.decorView.findViewById<View>(android.R.id.content)

    // The toolbar gets top padding equal to the status bar height, so its content sits below the
    // status bar.
    ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
      val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
      val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
      val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())


      mBinding?.let { binding ->
        binding.rlToolBar.setPadding(0, bars.top, 0, 0)
      }
      // Returning the insets unchanged lets the rest of the view tree still receive them.
      insets
    }

    // Requests an inset pass now, so the listener runs without waiting for a later layout change.
    ViewCompat.requestApplyInsets(contentView)
  }

  override fun onCreateData(bundle: Bundle?) {
    ImmersiveHelper.enableImmersive(this)
    setupInsets()
    // Binding the cached user first fills the screen while getProfile runs; the userInfoResult
    // observer then rebinds with fresh data.
    val user = HYUserManager.getUser()
    bindUserInfo(user?.user)

    mViewModel.getProfile()

    mBinding?.let { binding ->
      binding.toolBar.textTitle.text = "账户信息"
      // On back, the result always carries mNickName under "result_key", so the caller gets an
      // empty string if no edit happened.
      binding.toolBar.rlBack.setOnClickListener {
        if (mNickName != null){
          // 创建一个返回的Intent
          val resultValue = Intent()

          // 将数据放入Intent中
          resultValue.putExtra("result_key", mNickName)

          // 设置Activity的结果码和Intent
          setResult(RESULT_OK, resultValue)
        }

        finish()
      }
      binding.rlNickName.setOnClickListener {
        val intent = Intent(this, UserEditActivity::class.java)
        // A null result, or one without "result_key", leaves the name unchanged and saves nothing.
        resultHelper.launch(intent) { data ->
          // 昵称编辑页返回新昵称
          val nickName = data?.getStringExtra("result_key")
          if (nickName != null) {
            mNickName = nickName
            binding.tvNickName.text = nickName
            saveProfile(nickname = nickName)
          }
        }


      }
      binding.rlAvatar.setOnClickListener {
        showPhotoPickerDialog()
      }

      binding.tvDelete.setOnClickListener {
        // Confirming only starts accountDelete; the outcome is handled by the accountDeleteResult
        // observer below.
        CommonHBtnDialog(this)
          .setTitleText("确定要注销账号？")
          .setMessage("注销后该账号下的所有个人信息、宝宝相册、视频、事件回放均会被删除，确定要注销吗？")
          .setDialogSizePercent(0.8f, 0f)
          .setPositiveButton("确定注销") { mViewModel.accountDelete() }
          .setNegativeButton("取消") { }
          .setDialogCancelable(true)
          .show()
      }

      binding.tvLogout.setOnClickListener {
        // When no user is logged in, the tap does nothing.
        if (HYUserManager.isLoggedIn()) {
          HYUserManager.logout()
          ToastUtils.show(applicationContext, "退出成功")
          val intent =
            Intent(this, OneKeyActivity::class.java).apply {
              // Clearing the task means back from the login screen cannot return here; the zero
              // transition skips the switch animation.
              flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
          startActivity(intent)
          overridePendingTransition(0, 0)
          finish()
        }
      }
    }

    mViewModel.userInfoResult.observe(this) { user ->
      user?.let {
        bindUserInfo(user)
      }
    }


    // Code 0 means the save worked; reloading the profile makes userInfoResult rebind the screen
    // with the saved values.
    mViewModel.editResult.observe(this) {
      if (it.code == 0) {
        mViewModel.getProfile()
        ToastUtils.show(this, "修改成功")
      } else {
        ToastUtils.show(this, "修改失败")
      }

    }


    // Deletion succeeds only on code 0; a null result or any other code leaves the user signed in
    // with no message.
    mViewModel.accountDeleteResult.observe(this) {
      if (it?.code == 0){
        HYUserManager.logout()
        val user = HYUserManager.getUser()
        user?.user?.deviceSNList?.forEach { sn ->

        }
        ToastUtils.show(this, "注销成功")
       lifecycleScope.launch {
          // 注销后回到登录页
          val intent =
            Intent(this@UserInfoActivity, OneKeyActivity::class.java).apply {
              flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
          startActivity(intent)
          finish()
        }
      }

    }

  }

  /**
   * A null user clears every text field and shows the default placeholder avatar.
   */
  private fun bindUserInfo(user: HYUser?) {
    mBinding?.let { binding ->
      binding.tvNickName.text = user?.nickname ?: ""
      binding.tvUserName.text = user?.account ?: ""
      binding.tvAccessRole.text = user?.accessRoleText() ?: ""
      binding.tvCustodyType.text = user?.custodyTypeText() ?: ""
      // The placeholder depends on custodyType, with ic_avatar_image as the fallback. The request
      // uses the same 200 pixel, fit and 16 dp rounding settings as AvatarRequestConfig.
      binding.imgAvatar.loadRemoteImage(
        user?.avatarUrl,
        getRoleAvatarPlaceholderRes(user?.custodyType, R.mipmap.ic_avatar_image)
      ) {
        this.override(200, 200)
        transform(
          FitCenter(),
          GlideRoundTransform(this@UserInfoActivity, AppUtils.dp2px(this@UserInfoActivity, 16f))
        )
      }
    }
  }




  /**
   * 显示图片选择 Bottom Sheet
   */
  private fun showPhotoPickerDialog() {
    // Gallery and camera each first pass their own permission check, and both end in
    // onAvatarPicked; cancel has an empty handler.
    CommonBottomSheet.with(this, R.layout.dialog_photo_picker)
      .onClick(R.id.tv_gallery) {
        requestImagePermission {
          com.brisalor.robot.utils.ImagePickerManager.openImagePicker(
            this@UserInfoActivity,
            resultHelper
          ) { uri ->
            onAvatarPicked(uri)
          }
        }
      }
      .onClick(R.id.tv_camera) {
        requestCameraPermission {
          com.brisalor.robot.utils.ImagePickerManager.openCamera(
            this@UserInfoActivity,
            resultHelper
          ) { uri ->
            onAvatarPicked(uri)
          }
        }
      }
      .onClick(R.id.tv_cancel) { }
      .show()
  }

  /** 处理选择的头像 Uri */
  fun onAvatarPicked(uri: Uri) {
    // The millisecond timestamp gives each upload its own name, for example
    // user_avatar_1700000000000.jpg.
    val remoteFileName = "user_avatar_${System.currentTimeMillis()}.jpg"
    uploadImageToOSS(uri, remoteFileName) { serverUrl ->
      lifecycleScope.launch {
        withContext(Dispatchers.Main) {
          // The returned URL is shown right away, even before the profile save is confirmed.
          mBinding?.imgAvatar?.loadRemoteImage(
            serverUrl,
            R.mipmap.ic_avatar_image,
            AvatarRequestConfig(this@UserInfoActivity)
          )
          // A failed upload gives a blank URL, which is not saved.
          if (serverUrl.isNotBlank()) saveProfile(avatarUrl = serverUrl)
        }
      }
    }
  }

  /**
   * Saves the nickname and avatar with users/profile/edit; a value not given keeps the signed-in
   * user's current one. The editResult observer then reloads the profile.
   */
  private fun saveProfile(nickname: String? = null, avatarUrl: String? = null) {
    // Each field falls back to the stored user's value. For example, saveProfile(nickname = "Tom")
    // sends "Tom" together with the current avatarUrl.
    val user = HYUserManager.getUser()?.user
    val body = mapOf(
      "nickname" to (nickname ?: user?.nickname),
      "avatarUrl" to (avatarUrl ?: user?.avatarUrl)
    )
    mViewModel.userInfoEdit(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
  }

  /** 请求图片读取权限 */
  private fun requestImagePermission(onGranted: () -> Unit) {
    // Before Android M there are no runtime permissions, so the action runs at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      onGranted()
      return
    }
    // From Android 13 image reading needs READ_MEDIA_IMAGES; older versions use
    // READ_EXTERNAL_STORAGE.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
      arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    requestRuntimePermissions(permissions, onGranted)
  }

  /** 请求相机权限 */
  private fun requestCameraPermission(onGranted: () -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      onGranted()
      return
    }
    requestRuntimePermissions(arrayOf(Manifest.permission.CAMERA), onGranted)
  }

  /** 统一请求运行时权限 */
  private fun requestRuntimePermissions(
    permissions: Array<String>,
    onGranted: () -> Unit
  ) {
    // If every permission is already granted, the action runs without showing a prompt.
    val allGranted = permissions.all {
      ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }
    if (allGranted) {
      onGranted()
      return
    }
    // Only one pending action is kept, so a second request before the result arrives replaces the
    // first.
    permissionCallback = onGranted
    requestPermissions(permissions, REQUEST_PERMISSION_CODE)
  }

  /**
   * Action to run once the current permission request is granted; it is cleared after each result.
   */
  private var permissionCallback: (() -> Unit)? = null

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The action runs only when every permission in the request was granted. An empty
    // grantResults, as when the request is interrupted, counts as a denial.
    if (requestCode == REQUEST_PERMISSION_CODE &&
      grantResults.isNotEmpty() &&
      grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    ) {
      permissionCallback?.invoke()
      permissionCallback = null
      return
    }

    if (requestCode == REQUEST_PERMISSION_CODE) {
      ToastUtils.show(this, "请允许相关权限")
    }
    // Cleared on every result, so a denied action can never run on a later grant.
    permissionCallback = null
  }

}
