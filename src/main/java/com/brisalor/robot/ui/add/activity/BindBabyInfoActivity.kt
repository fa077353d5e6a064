/*
 * Collects a baby's nickname, birthday, gender and guardian role, then submits them as a JSON body
 * through the view model's bindBaby. Taps on the options post a gender or role code into
 * view-model LiveData. Observers copy each value into mGender or mCustodyType and restyle the
 * options, so those fields change only once an observer has run. The birthday sheet writes the
 * chosen date into birthdayText, which both the avatar refresh and the submit check read. A result
 * with code 0 rewrites the logged-in user's nickname and closes the screen with RESULT_OK, and the
 * header Lottie animation follows the activity lifecycle.
 */
package com.brisalor.robot.ui.add.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.cyrero.framework.dialog.BottomSheetBuilder
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityBindBabyInfoBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.entity.custodyTypeLabel
import com.brisalor.robot.ui.add.model.BindBabyViewModel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.DateUtils
import com.brisalor.robot.utils.applyNicknameLengthFilter
import com.brisalor.robot.utils.getDefaultBabyAvatarRes
import com.brisalor.robot.utils.lottie.LocalLottieLoader
import com.brisalor.robot.utils.lottie.LottieState
import com.brisalor.robot.view.ToastUtils
import com.brisalor.robot.view.datedialog.DatePickerBottomSheet
import com.brisalor.robot.view.datedialog.DateTimeStruct
import java.time.LocalDate
import okhttp3.RequestBody.Companion.toRequestBody
import com.brisalor.robot.utils.ImmersiveHelper

class BindBabyInfoActivity : BaseActivity<ActivityBindBabyInfoBinding, BindBabyViewModel>() {

    companion object {
        /**
         * Launches with a plain intent and no extras. Because it uses startActivity, the caller
         * never receives the RESULT_OK set on success; a caller that needs it must launch this
         * screen for a result instead.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BindBabyInfoActivity::class.java))
        }
    }

    var mBabyInfo : BabyItem? = null

    override fun getLayoutId(): Int = R.layout.activity_bind_baby_info



    /**
     * One sheet instance is kept for the activity's lifetime and reconfigured on every birthday
     * tap.
     */
    val dateSheet = DatePickerBottomSheet()

    /** 宝宝性别：1-男 2-女，-1 表示用户尚未选择 */
    var mGender: Int = -1

    /** 监护人角色：1-爸爸 2-妈妈 100-其他，-1 表示用户尚未选择 */
    var mCustodyType: Int = -1

    /**
     * Builds a LocalDate from the parts and passes it, with today's date, to
     * DateUtils.getDateInterval, returning whatever text that produces. LocalDate.of expects a
     * 1-based month and throws DateTimeException for an impossible date such as month 13 or
     * February 30. For example, (2023, 6, 1) compares 2023-06-01 with today.
     */
    fun durationFromDate(year: Int, month: Int, day: Int): String {
        val inputDate = LocalDate.of(year,month,day)
        val today = LocalDate.now()
        return DateUtils.getDateInterval(inputDate,today)
    }


    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        // Called right after immersive mode is enabled, so the toolbar padding is worked out from
        // the status bar inset.
        setupInsets()
        // 初始化默认头像（尚未选择生日）
        updateGenderAvatars(null)
        // Loads the header animation once; onResume, onPause and onDestroy then resume, pause and
        // reset the same view.
        mBinding?.iconHealthLogo?.let { LocalLottieLoader.load(it, LottieState.AGENT_HEAD) }

        mBinding?.apply {
            etBabyName.applyNicknameLengthFilter()
            // The title and the latest allowed date are reassigned on every tap, so the limit is
            // today's date at the moment the sheet opens.
            rlBirthday.setOnClickListener{
                // 设置标题
                dateSheet.titleText = "宝宝出生日"

                // 设置最大可选日期
                dateSheet.maxSelectableDate = LocalDate.now()

                // 创建并显示 BottomSheet
                BottomSheetBuilder(dateSheet)
                    .theme(R.style.CustomBottomSheetDialog)
                    .peekHeight(AppUtils.dp2px(this@BindBabyInfoActivity,300f))
                    .expanded()
                    .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hideable(true)
                    .onResult { key, data ->
                        if (key == "date_selected") {
                            // Only the "date_selected" key is handled, and its payload is cast to
                            // DateTimeStruct; any other payload type would throw
                            // ClassCastException.
                            val dateTime = data as DateTimeStruct
                            val inputDate = LocalDate.of(dateTime.year, dateTime.month, dateTime.day)
                            val today = LocalDate.now()
                            // Future dates are rejected here as well, even though the sheet is
                            // capped at today. A rejection leaves any earlier birthday on screen.
                            if (inputDate.isAfter(today)) {
                                ToastUtils.show(this@BindBabyInfoActivity, "请选择正确的出生日期")
                            } else {
                                // Example: picking 2023-06-01 sets birthdayText to "2023-06-01".
                                // It also sets tvBirthdayText to the sentence wrapping the
                                // interval text from durationFromDate.
                                val duration = durationFromDate(dateTime.year, dateTime.month, dateTime.day)
                                val timeStr = "宝宝已经出生${duration}啦"
                                tvBirthdayText.text = timeStr
                                birthdayText.text = dateTime.format("yyyy-MM-dd")
                                tvBirthdayText.visibility = View.VISIBLE
                                // Avatars are refreshed from the formatted string just written, so
                                // getDefaultBabyAvatarRes receives the same yyyy-MM-dd text that
                                // is later submitted.
                                updateGenderAvatars(birthdayText.text.toString())
                            }
                        }
                    }
                    .show(supportFragmentManager, "date_picker_bottom_sheet")
            }
            rlBoyCheck.setOnClickListener {
                // The value is posted rather than assigned. mGender changes only when the gender
                // observer below receives it, and that observer also restyles both gender options.
                mViewModel.gender.postValue(1)
            }

            rlGirlCheck.setOnClickListener {
                mViewModel.gender.postValue(2)
            }


            // Role codes follow the mCustodyType field comment: mum posts 2, dad posts 1 and other
            // posts 100.
            tvBabyRelationMum.setOnClickListener{
                mViewModel.custodyType.postValue(2)
            }

            tvBabyRelationDad.setOnClickListener{
                mViewModel.custodyType.postValue(1)

            }



            tvBabyRelationOther.setOnClickListener {
                mViewModel.custodyType.postValue(100)
            }

            // Checks run in a fixed order: nickname, birthday, gender, then role. The first
            // failure shows a toast and stops, so each tap shows at most one message and sends no
            // request until all four pass.
            tvNextStep.setOnClickListener {
                val nickname = etBabyName.text.toString().trim()
                if (nickname.isEmpty()) {
                    ToastUtils.show(this@BindBabyInfoActivity, "请输入宝宝昵称")
                    return@setOnClickListener
                }
                val birthday = birthdayText.text.toString().trim()
                if (birthday.isEmpty()) {
                    ToastUtils.show(this@BindBabyInfoActivity, "请选择宝宝生日")
                    return@setOnClickListener
                }
                // The -1 sentinels mean nothing has been chosen yet; any posted value of 0 or more
                // passes these checks.
                if (mGender < 0) {
                    ToastUtils.show(this@BindBabyInfoActivity, "请选择宝宝性别")
                    return@setOnClickListener
                }
                if (mCustodyType < 0) {
                    ToastUtils.show(this@BindBabyInfoActivity, "请选择监护人角色")
                    return@setOnClickListener
                }
                // The name is read from the field again here without trimming, unlike the trimmed
                // value checked above. Birthday is yyyy-MM-dd text, and isDefault is always true.
                val data = mutableMapOf(
                    "name" to etBabyName.text.toString(),
                    "birthday" to birthdayText.text.toString(),
                    "gender" to mGender,
                    "custodyType" to mCustodyType,
                    "isDefault" to true,
                )
                // Gson turns the map into a JSON object. toRequestBody is called without a media
                // type, so the body carries no content type of its own.
                val requestBody = Gson().toJson(data)
                val body = requestBody.toRequestBody()
                mViewModel.bindBaby(body)
            }
        }

        // Sets mGender first, then repaints both options. Exactly one is highlighted for 1 or 2,
        // and neither for any other value.
        mViewModel.gender.observe(this){
            mGender = it
            when(it){
                1 ->{
                    mBinding?.rlBoyCheck?.background = resources.getDrawable(R.drawable.bg_circle_50_stroke_7e79ff)
                    mBinding?.tvBoyCheck?.setTextColor(Color.parseColor("#7e79ff"))
                    mBinding?.rlGirlCheck?.setBackground(resources.getDrawable(R.drawable.bg_circle_50_ffffff))
                    mBinding?.tvGirlCheck?.setTextColor(Color.parseColor("#1f1f1f"))
                }
                2 ->{
                    mBinding?.rlBoyCheck?.setBackground(resources.getDrawable(R.drawable.bg_circle_50_ffffff))
                    mBinding?.tvBoyCheck?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.rlGirlCheck?.setBackground(resources.getDrawable(R.drawable.bg_circle_50_stroke_7e79ff))
                    mBinding?.tvGirlCheck?.setTextColor(Color.parseColor("#7e79ff"))
                }
                else ->{
                    mBinding?.rlBoyCheck?.setBackground(resources.getDrawable(R.drawable.bg_circle_50_ffffff))
                    mBinding?.tvBoyCheck?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.rlGirlCheck?.setBackground(resources.getDrawable(R.drawable.bg_circle_50_ffffff))
                    mBinding?.tvGirlCheck?.setTextColor(Color.parseColor("#1f1f1f"))
                }
            }
        }

        // Follows the gender observer's pattern for the role: each branch repaints all three
        // options, highlighting only the chosen one, and unknown codes clear every highlight.
        mViewModel.custodyType.observe(this) {
            mCustodyType = it
            when (it) {
                1 -> {
                    mBinding?.tvBabyRelationDad?.setTextColor(Color.parseColor("#7e79ff"))
                    mBinding?.tvBabyRelationDad?.background = resources.getDrawable(R.drawable.bg_circle_50_stroke_7e79ff)
                    mBinding?.tvBabyRelationMum?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationMum?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationOther?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationOther?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                }
                2 -> {
                    mBinding?.tvBabyRelationDad?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationDad?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationMum?.setTextColor(Color.parseColor("#7e79ff"))
                    mBinding?.tvBabyRelationMum?.background = resources.getDrawable(R.drawable.bg_circle_50_stroke_7e79ff)
                    mBinding?.tvBabyRelationOther?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationOther?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                }
                100 -> {
                    mBinding?.tvBabyRelationDad?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationDad?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationMum?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationMum?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationOther?.setTextColor(Color.parseColor("#7e79ff"))
                    mBinding?.tvBabyRelationOther?.background = resources.getDrawable(R.drawable.bg_circle_50_stroke_7e79ff)
                }
                else -> {
                    mBinding?.tvBabyRelationDad?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationDad?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationMum?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationMum?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                    mBinding?.tvBabyRelationOther?.setTextColor(Color.parseColor("#1f1f1f"))
                    mBinding?.tvBabyRelationOther?.background = resources.getDrawable(R.drawable.bg_circle_50_ffffff)
                }
            }
        }

        // Only code 0 counts as success; with any other code nothing happens here and the user
        // stays on the form.
        mViewModel.babyInfoResult.observe(this){
            if (it.code == 0) {
                // Runs before finish, while the input field and mCustodyType still hold the
                // submitted values.
                updateLoginNicknameAfterBind()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    /**
     * 绑定成功后，将登录用户昵称改为「宝宝昵称 + 监护人角色文案」，并更新用户信息
     */
    private fun updateLoginNicknameAfterBind() {
        // The nickname is read back from the input field rather than from the request, and
        // trimmed.
        val babyName = mBinding?.etBabyName?.text?.toString()?.trim().orEmpty()
        val relationLabel = custodyTypeLabel(mCustodyType)
        // Returns without touching the user if the name is blank or custodyTypeLabel gives an
        // empty label for the stored code.
        if (babyName.isEmpty() || relationLabel.isEmpty()) return

        // Nothing is updated when no user, or no nested user object, is stored.
        val currentUser = HYUserManager.getUser() ?: return
        val loginUser = currentUser.user ?: return
        // Example: the name "Dou" with a label L gives the nickname "Dou" followed directly by L,
        // with no separator.
        loginUser.nickname = babyName + relationLabel
        loginUser.custodyType = mCustodyType
        HYUserManager.updateUser(loginUser)
    }

    /**
     * Back closes this activity together with every activity below it in the same task, instead of
     * returning to the previous screen.
     */
    override fun onBackPressed() {
        finishAffinity()

    }

    override fun onResume() {
        super.onResume()
        mBinding?.iconHealthLogo?.let { LocalLottieLoader.resume(it) }
    }

    override fun onPause() {
        // The animation is paused before the base class's onPause runs, just as onDestroy resets
        // it before super.onDestroy.
        mBinding?.iconHealthLogo?.let { LocalLottieLoader.pause(it) }
        super.onPause()
    }

    override fun onDestroy() {
        mBinding?.iconHealthLogo?.let { LocalLottieLoader.reset(it) }
        super.onDestroy()
    }

    /**
     * 按性别与生日设置默认头像
     */
    private fun updateGenderAvatars(birthday: String?) {
        mBinding?.apply {
            // Both avatars use the same birthday, one for gender code 1 and one for code 2. At
            // startup the birthday is null, because no date has been picked yet.
            ivBoyCheck.setImageResource(getDefaultBabyAvatarRes(1, birthday))
            ivGirlCheck.setImageResource(getDefaultBabyAvatarRes(2, birthday))
        }
    }

    private fun setupInsets(){
        // Listens on the content view, the root of this activity's layout.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _: View, insets: WindowInsetsCompat ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())


            // 检测键盘是否显示
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // Only the top padding is set, to the status bar height, so the toolbar content sits
            // below the status bar. Left, right and bottom padding are set to 0, replacing any
            // padding from the layout.
            mBinding?.rlToolBar?.setPadding(
                0,
                statusBars.top,
                0,
                0
                )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests an insets pass now, so the padding is applied without waiting for the next
        // layout change.
        ViewCompat.requestApplyInsets(rootView)
    }

}
