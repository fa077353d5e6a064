/*
 * Collects a baby's name, gender, birthday, height, weight, blood type and avatar, checks them and
 * sends them as JSON to the view model's bindBaby or editBaby. onCreateData reads the device
 * serial, the isAdd flag and an optional BabyItem from the intent. When isAdd is 0 it prefills the
 * form, and it wires each row to a bottom sheet that writes back into the bindings and into
 * mHeight, mWeight or mAvatarUrl. Avatars come from the gallery or the camera after a runtime
 * permission check and are then uploaded; the returned URL is kept in mAvatarUrl, and while that
 * is blank a default picture chosen from gender and birthday is shown. A code 0 result on
 * babyInfoResult either restarts MainActivity as a fresh task or returns RESULT_OK to the caller.
 */
package com.brisalor.robot.ui.add.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.cyrero.framework.dialog.BaseBottomSheetFragment
import com.cyrero.framework.dialog.BottomSheetBuilder
import com.brisalor.robot.MainActivity
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityEditBabyInfoBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.ui.add.model.BindBabyViewModel
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.applyNicknameLengthFilter
import com.brisalor.robot.utils.getDefaultBabyAvatarRes
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.setNicknameFromRemote
import com.brisalor.robot.utils.dialog.CommonBottomSheet
import com.brisalor.robot.utils.upload.uploadImageToOSS
import com.brisalor.robot.view.HeightBottomSheet
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.view.WeightBottomSheet
import com.brisalor.robot.view.datedialog.DatePickerBottomSheet
import com.brisalor.robot.view.datedialog.DateTimeStruct
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import com.brisalor.robot.utils.ImmersiveHelper
import java.io.File
import java.time.LocalDate
import java.util.Locale

class EditBabyInfoActivity : BaseActivity<ActivityEditBabyInfoBinding, BindBabyViewModel>() {

    /**
     * Read from the "isAdd" extra. A value of 1 sends the form to bindBaby and, on success, opens
     * MainActivity; any other value sends it to editBaby and returns a result. Prefill happens
     * only for 0.
     */
    private var isAdd: Int = 0
    /**
     * Baby passed in the "baby" extra. When it is non-null its id is added to the submitted JSON,
     * and when isAdd is 0 it also fills the form.
     */
    private var mBabyInfo: BabyItem? = null

    /**
     * These sheets are created once and reused on every tap, so values such as selected or
     * maxSelectableDate are set again just before each show.
     */
    private val heightSheet = HeightBottomSheet()
    private val weightSheet = WeightBottomSheet()
    private val dateSheet = DatePickerBottomSheet()

    /**
     * Numeric height in cm and weight in kg that are actually submitted; the text fields only
     * display them and are checked for emptiness. Both start at 10.0 and are replaced by a picker
     * result or by the parsed values of an existing baby.
     */
    var mHeight = DEFAULT_HEIGHT
    var mWeight = DEFAULT_WEIGHT
    /**
     * Uploaded avatar URL, blank until an upload succeeds or an existing baby supplies one. While
     * it is blank, refreshDefaultAvatarIfNeeded may swap the shown picture. The same value is sent
     * as both avatarUrl and virtualAvatarUrl.
     */
    var mAvatarUrl = ""

    // Registered with the activity, so a photo picked or taken while it was recreated still
    // arrives; the camera's file is kept in the saved state for that.
    private var avatarPhotoUri: Uri? = null
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onAvatarPicked(uri)
    }
    /**
     * TakePicture writes into the URI it was launched with and reports only a Boolean, so the URI
     * stored in avatarPhotoUri before launch is the one that gets uploaded.
     */
    private val takeAvatar = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) avatarPhotoUri?.let { onAvatarPicked(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_baby_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveHelper.enableImmersive(this);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(AVATAR_PHOTO_URI, avatarPhotoUri)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Restored first so that a camera result delivered after recreation finds the file URI.
        avatarPhotoUri = savedInstanceState?.getParcelable(AVATAR_PHOTO_URI)
        setupInsets()


        val sn = intent.getStringExtra("sn")
        isAdd = intent.getIntExtra("isAdd", 0)

        // The typed getParcelableExtra exists from API 33; older releases use the deprecated
        // untyped call. Without a "baby" extra the result is null.
        mBabyInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("baby", BabyItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("baby")
        }

        mBinding?.let { binding ->
            binding.toolBar.rlBack.setOnClickListener { finish() }
            binding.toolBar.textTitle.apply {
                text = "宝宝信息"
                visibility = View.VISIBLE
            }


            binding.etBabyName.applyNicknameLengthFilter()
            setupGenderSelector()


            // Runs after setupGenderSelector, so a stored gender of 1 or 2 overrides the default
            // boy choice. The refresh that follows only changes the picture when no avatar URL is
            // known.
            bindBabyInfo()
            refreshDefaultAvatarIfNeeded()

            binding.rlBirthday.setOnClickListener {
                dateSheet.titleText = "宝宝出生日"
                // Caps the picker at today so a future birthday cannot be chosen.
                dateSheet.maxSelectableDate = LocalDate.now()

                BottomSheetBuilder(dateSheet)
                    .theme(R.style.CustomBottomSheetDialog)
                    .peekHeight(AppUtils.dp2px(this, 300f))
                    .expanded()
                    .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hideable(true)
                    .onResult { _, result ->
                        if (result != null) {
                            // Stored as yyyy-MM-dd text. This same string is submitted and also
                            // feeds the default-avatar choice.
                            binding.birthdayText.setText((result as DateTimeStruct).format("yyyy-MM-dd"))
                            refreshDefaultAvatarIfNeeded()
                        }
                    }
                    .show(supportFragmentManager, "date_picker_bottom_sheet")
            }

            binding.rlHeight.setOnClickListener {
                // Seeding selected with the current value makes the picker open at the last chosen
                // height instead of its own default.
                heightSheet.selected = mHeight
                showMeasurementSheet(heightSheet, "height_picker_bottom_sheet") { value ->
                    mHeight = value
                    // A value of 72.5 is shown as "72.5cm".
                    binding.heightText.setText(value.formatMeasurement(HEIGHT_UNIT))
                }
            }

            // 允许父容器继续拦截触摸事件
            binding.etBloodType.setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(false)
                // Returning false leaves the event unhandled, so the field's normal touch and
                // click handling still run.
                false
            }
            binding.rlBloodType.setOnClickListener {
                showBottomDialog()
            }

            binding.rlWeight.setOnClickListener {
                weightSheet.selected = mWeight
                showMeasurementSheet(weightSheet, "weight_picker_bottom_sheet") { value ->
                    mWeight = value
                    binding.weightText.setText(value.formatMeasurement(WEIGHT_UNIT))
                }
            }


            // Checks run in form order and stop at the first empty field with a toast, so only one
            // message shows per tap. Once setupGenderSelector has run, one gender box is always
            // checked, so the else branch only matters if neither box is checked.
            binding.tvNextStep.setOnClickListener {
                val name = binding.etBabyName.text.toString().trim()
                if (name.isEmpty()) {
                    ToastUtils.show(this, "请输入宝宝昵称")
                    return@setOnClickListener
                }

                val genderCode = when {
                    binding.boyCheckBox.isChecked -> 1
                    binding.girlCheckBox.isChecked -> 2
                    else -> {
                        ToastUtils.show(this, "请选择宝宝性别")
                        return@setOnClickListener
                    }
                }

                val birthday = binding.birthdayText.text.toString().trim()
                if (birthday.isEmpty()) {
                    ToastUtils.show(this, "请选择宝宝生日")
                    return@setOnClickListener
                }

                // Only the displayed text is checked here; the numbers sent are mHeight and
                // mWeight.
                val height = binding.heightText.text.toString().trim()
                if (height.isEmpty()) {
                    ToastUtils.show(this, "请选择宝宝身高")
                    return@setOnClickListener
                }

                val weight = binding.weightText.text.toString().trim()
                if (weight.isEmpty()) {
                    ToastUtils.show(this, "请选择宝宝体重")
                    return@setOnClickListener
                }

                val bloodType = binding.etBloodType.text.toString().trim()
                if (bloodType.isEmpty()) {
                    ToastUtils.show(this, "请选择宝宝血型")
                    return@setOnClickListener
                }

                // sn is null when the extra is missing. Gson skips null map entries by default, so
                // deviceSN would then be absent from the JSON.
                val hashMap = mutableMapOf<String, Any?>(
                    "name" to name,
                    "deviceSN" to sn,
                    "gender" to genderCode,
                    "birthday" to birthday,
                    "avatarUrl" to mAvatarUrl,
                    "virtualAvatarUrl" to mAvatarUrl,
                    "bloodType" to bloodType,
                    "height" to mHeight,
                    "weight" to mWeight
                )
                if (mBabyInfo!=null){
                    hashMap["id"] = mBabyInfo!!.id
                }

                val json = Gson().toJson(hashMap)
                // No media type is attached to the body.
                val requestBody = json.toRequestBody(null)

                if (isAdd == 1){
                    mViewModel.bindBaby(requestBody)
                }else{
                    mViewModel.editBaby(requestBody)
                }
            }

            binding.babyAvatar.setOnClickListener {
                showPhotoPickerDialog()
            }
        }
        // Only code 0 acts; any other code leaves the screen as it is, with no message from this
        // observer.
        mViewModel.babyInfoResult.observe(this) {
            if (it.code == 0){
                if (isAdd == 1){
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK combined with CLEAR_TASK removes this activity and everything below
                    // it, so pressing back in MainActivity does not return to the form.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }else{
                    val result = Intent().apply { putExtra("result_key", "success") }
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
        }
    }

    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Pads the toolbar by the status bar height so its content sits below the bar. The
            // insets are returned unconsumed so other views still receive them.
            mBinding?.rlToolBar?.setPadding(0, systemBars.top, 0, 0)
            insets
        }
        // Forces an insets pass so the padding is applied even if insets were already dispatched.
        ViewCompat.requestApplyInsets(contentView)
    }

    private fun setupGenderSelector() {
        val binding = mBinding ?: return
        // Boy is the default, so a gender code exists at submit time unless both boxes have been
        // cleared.
        binding.boyCheckBox.isChecked = true
        binding.girlCheckBox.isChecked = false

        // The two boxes act as a radio pair: each click sets its own box, clears the other, and
        // then re-picks the default avatar for the new gender.
        binding.boyCheckBox.setOnClickListener {
            binding.boyCheckBox.isChecked = true
            binding.girlCheckBox.isChecked = false
            refreshDefaultAvatarIfNeeded()
        }
        binding.girlCheckBox.setOnClickListener {
            binding.boyCheckBox.isChecked = false
            binding.girlCheckBox.isChecked = true
            refreshDefaultAvatarIfNeeded()
        }
    }

    private fun bindBabyInfo() {
        val babyInfo = mBabyInfo ?: return
        // Only the edit flow (isAdd 0) prefills; with isAdd 1, a passed baby is used only for its
        // id.
        if (isAdd != 0) return

        // Stored strings such as "72.5cm" are parsed back to 72.5; blank or unparsable values fall
        // back to 10.0.
        mHeight = babyInfo.height.parseMeasurementValue(DEFAULT_HEIGHT)
        mWeight = babyInfo.weight.parseMeasurementValue(DEFAULT_WEIGHT)
        mAvatarUrl = babyInfo.avatarUrl

        val binding = mBinding ?: return

        // 先设置昵称
        binding.etBabyName.setNicknameFromRemote(babyInfo.name)

        // Any other code keeps the default boy selection.
        when (babyInfo.gender) {
            1 -> {
                binding.boyCheckBox.isChecked = true
                binding.girlCheckBox.isChecked = false
            }
            2 -> {
                binding.boyCheckBox.isChecked = false
                binding.girlCheckBox.isChecked = true
            }
        }

        binding.birthdayText.setText(babyInfo.birthday)
        binding.etBloodType.setText(babyInfo.bloodType)
        binding.heightText.setText(mHeight.formatMeasurement(HEIGHT_UNIT))
        binding.weightText.setText(mWeight.formatMeasurement(WEIGHT_UNIT))

        // 加载头像
        binding.babyAvatar.loadRemoteImage(
            babyInfo.avatarUrl,
            getDefaultBabyAvatarRes(babyInfo.gender, babyInfo.birthday),
        )
    }

    /**
     * Falls back to gender 2 whenever the boy box is unchecked, and passes null as the birthday
     * while none has been chosen.
     */
    fun refreshDefaultAvatarIfNeeded() {
        if (mAvatarUrl.isNotBlank()) return
        val binding = mBinding ?: return
        val gender = if (binding.boyCheckBox.isChecked) 1 else 2
        val birthday = binding.birthdayText.text.toString().trim().ifEmpty { null }
        binding.babyAvatar.setImageResource(getDefaultBabyAvatarRes(gender, birthday))
    }

    // 通用测量单位BottomSheet展示（身高/体重）
    private fun showMeasurementSheet(
        sheet: BaseBottomSheetFragment<*>,
        tag: String,
        onSelected: (Float) -> Unit
    ) {
        // Only Float results reach onSelected. A null or other-typed result from the sheet is
        // ignored, which leaves mHeight or mWeight unchanged.
        BottomSheetBuilder(sheet)
            .theme(R.style.CustomBottomSheetDialog)
            .peekHeight(AppUtils.dp2px(this, 300f))
            .expanded()
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .hideable(true)
            .onResult { _, result ->
                (result as? Float)?.let { onSelected(it) }
            }
            .show(supportFragmentManager, tag)
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so the text stays parseable by
     * parseMeasurementValue; 65 with "kg" gives "65.0kg".
     */
    fun Float.formatMeasurement(unit: String): String = String.format(Locale.US, "%.1f%s", this, unit)

    /**
     * Strips either unit, so both height and weight text parse. For example, " 8.2kg " is trimmed,
     * loses "kg" and becomes 8.2, while "abc" gives the default.
     */
    private fun String?.parseMeasurementValue(defaultValue: Float): Float {
        if (this.isNullOrBlank()) return defaultValue
        val numericValue = trim()
            .removeSuffix(HEIGHT_UNIT)
            .removeSuffix(WEIGHT_UNIT)
            .trim()
        return numericValue.toFloatOrNull() ?: defaultValue
    }

    private fun showBottomDialog() {
        // Each option overwrites the blood-type field; cancel has an empty action.
        CommonBottomSheet.with(this, R.layout.dialog_blood_type)
            .onClick(R.id.tvBloodA) { mBinding?.etBloodType?.setText("A") }
            .onClick(R.id.tvBloodB) { mBinding?.etBloodType?.setText("B") }
            .onClick(R.id.tvBloodAB) { mBinding?.etBloodType?.setText("AB") }
            .onClick(R.id.tvBloodO) { mBinding?.etBloodType?.setText("O") }
            .onClick(R.id.tvBloodRh) { mBinding?.etBloodType?.setText("Rh") }
            .onClick(R.id.tvCancel) { }
            .show()
    }

    private fun showPhotoPickerDialog() {
        CommonBottomSheet.with(this, R.layout.dialog_photo_picker)
            .onClick(R.id.tv_gallery) {
                requestImagePermission {
                    pickAvatar.launch("image/*")
                }
            }
            .onClick(R.id.tv_camera) {
                requestCameraPermission {
                    // Each shot gets a new timestamped file in cacheDir. FileProvider throws if
                    // that directory is not among the paths configured for the
                    // "$packageName.fileprovider" authority.
                    val photoUri = FileProvider.getUriForFile(
                        this,
                        "$packageName.fileprovider",
                        File(cacheDir, "baby_avatar_${System.currentTimeMillis()}.jpg")
                    )
                    // Saved before launch because the TakePicture callback receives only a success
                    // flag.
                    avatarPhotoUri = photoUri
                    takeAvatar.launch(photoUri)
                }
            }
            .onClick(R.id.tv_cancel) { }
            .show()
    }

    /**
     * Uploads under a fresh timestamped name. The view work is moved into lifecycleScope, which
     * runs on the main thread and is cancelled once the activity is destroyed.
     */
    fun onAvatarPicked(uri: Uri) {
        uploadImageToOSS(
            uri,
            "baby_avatar_${System.currentTimeMillis()}.jpg"
        ) { serverUrl ->
            // A failed upload gives an empty URL, which would clear the avatar the baby has.
            if (serverUrl.isEmpty()) return@uploadImageToOSS
            lifecycleScope.launch {
                mAvatarUrl = serverUrl
                val binding = mBinding ?: return@launch
                // The placeholder follows the current form state, not the stored baby.
                val gender = if (binding.boyCheckBox.isChecked) 1 else 2
                val birthday = binding.birthdayText.text.toString().trim().ifEmpty { null }
                binding.babyAvatar.loadRemoteImage(serverUrl, getDefaultBabyAvatarRes(gender, birthday))
            }
        }
    }

    /**
     * Single slot for the action waiting on a permission dialog. A new request replaces it, and
     * any permission result clears it.
     */
    private var permissionCallback: (() -> Unit)? = null

    private fun requestImagePermission(onGranted: () -> Unit) {
        // Before API 23 permissions are granted at install time, so the action runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted()
            return
        }

        // API 33 split media access, so READ_MEDIA_IMAGES is requested from that level and
        // READ_EXTERNAL_STORAGE below it.
        val imagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }

        requestRuntimePermissions(arrayOf(imagePermission), onGranted)
    }

    private fun requestCameraPermission(onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted()
            return
        }

        requestRuntimePermissions(arrayOf(android.Manifest.permission.CAMERA), onGranted)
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
        requestPermissions(permissions, REQUEST_PERMISSION_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_PERMISSION_CODE -> {
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and shows the toast.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    permissionCallback?.invoke()
                } else {
                    ToastUtils.show(this, "请允许相关权限")
                }
            }
        }

        // Cleared for every request code so that a stale action cannot run on a later result.
        permissionCallback = null
    }

    companion object {
        private const val HEIGHT_UNIT = "cm"
        private const val WEIGHT_UNIT = "kg"
        /**
         * These defaults are also used when a stored measurement cannot be parsed.
         */
        private const val DEFAULT_HEIGHT = 10.0f
        private const val DEFAULT_WEIGHT = 10.0f
        private const val REQUEST_PERMISSION_CODE = 100
        private const val AVATAR_PHOTO_URI = "avatar_photo_uri"

        /**
         * The "baby" extra is added only when non-null, in which case onCreateData reads null for
         * it.
         */
        fun startActivity(context: Context,sn: String,isAdd:Int,baby: BabyItem?) {
            val intent = Intent(context, EditBabyInfoActivity::class.java)
            intent.putExtra("isAdd", isAdd)
            intent.putExtra("sn", sn)
            if (baby!=null){
                intent.putExtra("baby", baby)
            }
            context.startActivity(intent)
        }
    }
}
