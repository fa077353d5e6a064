/*
 * Shows the signed-in user's profile, the first baby from the baby list, and a card for the robot
 * bound to that baby. onCreateData wires the click handlers and two observers, and each onResume
 * refreshes the user views and fetches the baby list. The babyList observer stores the first baby
 * in mBabyItem and binds it. bindRobotSection then draws a first robot card from the baby's own
 * device data and requests device base info, whose observer redraws the card with online state and
 * battery. mBabyItem is the state shared by the click handlers, both observers and the visibility
 * rules, and it stays null until a non-empty list arrives.
 */
package com.brisalor.robot.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ConvertUtils
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityMineLayoutBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.EditBabyInfoActivity
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.model.DeviceViewModel
import com.brisalor.robot.utils.ActivityResultHelper
import com.brisalor.robot.utils.DateUtils
import com.brisalor.robot.utils.NicknameInputFilter
import com.brisalor.robot.utils.getDefaultBabyAvatarRes
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.utils.loadRemoteImage
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.brisalor.robot.utils.ImmersiveHelper

class MineActivity : BaseActivity<ActivityMineLayoutBinding, HomeViewModel>() {

    companion object {
        /**
         * Puts the device id under the "dev" extra, which onCreateData reads back as the fallback
         * serial for the settings screen.
         */
        fun startActivity(context: Context, devId: String?) {
            val intent = Intent(context, MineActivity::class.java)
            intent.putExtra("dev", devId)
            context.startActivity(intent)
        }

        /**
         * Base height and extra top spacing in dp; setupInsets adds the status-bar inset on top of
         * both.
         */
        private const val TOP_BAR_HEIGHT_DP = 56f
        private const val TOP_BAR_EXTRA_TOP_SPACING_DP = 20f
    }

    private var devId: String? = null
    private lateinit var deviceViewModel: DeviceViewModel
    private var mBabyItem: BabyItem? = null
    private lateinit var resultHelper: ActivityResultHelper

    override fun getLayoutId(): Int = R.layout.activity_mine_layout

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Content is drawn under the status bar, so setupInsets grows the top bar by that bar's
        // inset.
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        devId = intent.getStringExtra("dev")
        deviceViewModel = ViewModelProvider(this)[DeviceViewModel::class.java]
        resultHelper = ActivityResultHelper(this)

        // The robot section starts hidden, so no empty card is visible before the first baby is
        // bound.
        mBinding?.let { binding ->
            binding.rlBabyInfo.visibility = View.VISIBLE
            binding.rlAdInfo.visibility = View.GONE
            hideRobotSection(binding)

            binding.ivSettings.setOnClickListener {
                // A blank serial on the baby counts as missing, and the serial from the intent is
                // used instead.
                val deviceSN = mBabyItem?.deviceSN?.takeIf { it.isNotBlank() } ?: devId
                SettingsActivity.startActivity(this, deviceSN)
            }

            binding.imgUserInfo.setOnClickListener {
                launchUserInfoEdit(binding)
            }

            binding.ivEdit.setOnClickListener {
                launchUserInfoEdit(binding)
            }

            binding.tvEditBabyProfile.setOnClickListener {
                launchBabyInfoEdit(binding)
            }

            binding.rlRobotCard.setOnClickListener {
                val intent = Intent(this, DeviceInfoActivity::class.java)
                intent.putExtra("baby", mBabyItem)
                startActivity(intent)
            }

            binding.tvStartConnect.setOnClickListener {
                AddDeviceGlideOneActivity.startActivity(this)
            }
        }

        // Null info is dropped, and so is info that arrives while the current baby has no serial,
        // so it cannot refill a card that bindRobotSection has hidden.
        deviceViewModel.deviceBaseInfo.observe(this) { deviceBaseInfo ->
            deviceBaseInfo ?: return@observe
            if (mBabyItem?.deviceSN.isNullOrBlank()) return@observe
            bindDeviceBaseInfo(deviceBaseInfo)
        }

        // An empty list leaves the previous baby and its views untouched; only the first baby is
        // ever shown.
        mViewModel.babyList.observe(this) { response ->
            response.safeList.takeIf { it.isNotEmpty() }?.let { babyList ->
                mBabyItem = babyList[0]
                bindBabyInfo(mBabyItem)
            }
        }
    }

    /**
     * Runs on every return to the screen, so edits made elsewhere show up; fetchBabyList fires the
     * babyList observer again, which rebinds the baby and requests device info again.
     */
    override fun onResume() {
        super.onResume()
        mBinding?.let { binding ->
            binding.tvUserName.text = HYUserManager.getUser()?.user?.nickname
            loadUserAvatar(binding)
            // Works from the previously loaded baby; bindBabyInfo runs this again once the new
            // list arrives.
            updateEditBabyProfileVisibility(binding)
        }
        mViewModel.fetchBabyList()
    }

    private fun loadUserAvatar(binding: ActivityMineLayoutBinding) {
        binding.imgUserInfo.loadRemoteImage(
            HYUserManager.getUser()?.user?.avatarUrl,
            getRoleAvatarPlaceholderRes(HYUserManager.getUser()?.user?.custodyType, R.mipmap.ic_avatar_image)
        ) {
            override(200, 200)
        }
    }

    private fun launchUserInfoEdit(binding: ActivityMineLayoutBinding) {
        val bundle = Bundle()
        bundle.putString("key", "Hello Fragment")
        // The result callback reloads name and avatar from HYUserManager, not from any data the
        // edit screen returns.
        resultHelper.launch(Intent(this, UserInfoActivity::class.java).also { it.putExtras(bundle) }) {
            binding.tvUserName.text = HYUserManager.getUser()?.user?.nickname
            loadUserAvatar(binding)
        }
    }

    private fun launchBabyInfoEdit(binding: ActivityMineLayoutBinding) {
        val bundle = Bundle()
        bundle.putParcelable("baby", mBabyItem)
        // Refetching the list makes the babyList observer rebind the edited baby.
        resultHelper.launch(Intent(this, EditBabyInfoActivity::class.java).also { it.putExtras(bundle) }) {
            mViewModel.fetchBabyList()
        }
    }

    private fun setupInsets() {
        // Needs the binding to exist before onCreateData runs; a null binding throws here.
        val topBar = mBinding!!.rlTopBar
        ViewCompat.setOnApplyWindowInsetsListener(topBar) { view, windowInsets ->
            val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Example: 56 + 20 = 76 dp, which is 152 px at density 2.0, plus a 48 px status-bar
            // inset gives a 200 px bar.
            val finalHeight = ConvertUtils.dp2px(TOP_BAR_HEIGHT_DP + TOP_BAR_EXTRA_TOP_SPACING_DP) + topInset
            view.layoutParams.height = finalHeight
            view.requestLayout()
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    private fun bindBabyInfo(baby: BabyItem?) {
        mBinding?.let { binding ->
            baby ?: return
            updateEditBabyProfileVisibility(binding)
            // The birthday must be in yyyy-MM-dd form; a null value or any other format throws,
            // the catch yields an empty age, and the name is shown on its own.
            val age = try {
                val birthday = LocalDate.parse(baby.birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                DateUtils.getBabyAgeDisplay(birthday, LocalDate.now())
            } catch (_: Exception) {
                ""
            }
            binding.tvBabyName.text = buildBabyNameText(baby.name, age)
            binding.tvBirthday.text = "生日：${baby.birthday}"
            binding.imgBabyInfo.loadRemoteImage(
                baby.avatarUrl,
                getDefaultBabyAvatarRes(baby.gender, baby.birthday)
            ) {
                override(200, 200)
            }
            bindRobotSection(binding, baby)
        }
    }

    /**
     * The edit link is hidden only when the baby has a serial and the user is not a device admin;
     * no serial, or serial plus admin, leaves it visible.
     */
    private fun updateEditBabyProfileVisibility(binding: ActivityMineLayoutBinding) {
        val babyDeviceSN = mBabyItem?.deviceSN
        val hasChannelBaby = !babyDeviceSN.isNullOrBlank()
        val isDeviceAdmin = HYUserManager.getUser()?.user?.isDeviceAdmin() == true

        binding.tvEditBabyProfile.visibility = if (hasChannelBaby && !isDeviceAdmin) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun buildBabyNameText(name: String?, age: String): CharSequence {
        val safeName = NicknameInputFilter.truncate(name)
        // Name and age are joined by three spaces, and the bold span runs from 0 to
        // safeName.length, so only the name is bold.
        val suffix = if (age.isBlank()) safeName else "$safeName   $age"
        val text = SpannableStringBuilder(suffix)
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            safeName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }

    private fun bindRobotSection(binding: ActivityMineLayoutBinding, baby: BabyItem) {
        // Whether a robot exists is decided by the serial alone, not by the device list.
        val hasRobot = !baby.deviceSN.isNullOrBlank()
        binding.tvRobotSection.visibility = View.VISIBLE
        binding.rlRobotCard.visibility = if (hasRobot) View.VISIBLE else View.GONE
        binding.rlRobotUnbindCard.visibility = if (!hasRobot) View.VISIBLE else View.GONE
        if (!hasRobot) {
            return
        }

        // The first draw uses the first device entry, with the serial as the name when the device
        // name is blank, and no battery, so the status shows the no-battery wording until base
        // info arrives.
        val firstDevice = baby.safeDevices.firstOrNull()
        val initialName = firstDevice?.deviceName?.takeIf { it.isNotBlank() } ?: baby.deviceSN
        renderRobotCard(
            robotName = initialName,
            isOnline = firstDevice?.status?.let(::isOnlineStatus) == true,
            battery = null
        )

        // The answer comes back through the deviceBaseInfo observer set up in onCreateData, which
        // calls bindDeviceBaseInfo.
        deviceViewModel.getDeviceBaseInfo()
    }

    private fun hideRobotSection(binding: ActivityMineLayoutBinding) {
        binding.tvRobotSection.visibility = View.GONE
        binding.rlRobotCard.visibility = View.GONE
        binding.rlRobotUnbindCard.visibility = View.GONE
    }

    private fun bindDeviceBaseInfo(deviceBaseInfo: DeviceBaseInfo) {
        val baby = mBabyItem ?: return
        // Prefer the reported model, then the bound device name, then the serial number.
        val robotName = deviceBaseInfo.device_model?.takeIf { it.isNotBlank() }
            ?: baby.safeDevices.firstOrNull()?.deviceName?.takeIf { it.isNotBlank() }
            ?: baby.deviceSN
        // A negative battery value is treated as unknown, so the status text falls back to its
        // no-battery wording.
        val battery = deviceBaseInfo.battery.takeIf { it >= 0 }
        renderRobotCard(
            robotName = robotName,
            isOnline = deviceBaseInfo.online_status == 1,
            battery = battery
        )
    }

    private fun renderRobotCard(robotName: String?, isOnline: Boolean, battery: Int?) {
        mBinding?.let { binding ->
            binding.tvRobotName.text = robotName
            binding.tvRobotOnline.apply {
                // The badge text and its background both switch on the same flag.
                text = if (isOnline) "在线" else "离线"
                setBackgroundResource(
                    if (isOnline) R.drawable.bg_mine_online_badge else R.drawable.bg_mine_offline_badge
                )
            }
            binding.tvRobotStatus.text = buildRobotStatusText(isOnline, battery)
        }
    }

    /**
     * Example: null battery while online gives "正在看护宝宝", null while offline gives "设备离线", 80 while
     * online gives "电量 80%", and 80 while offline gives "离线前电量 80%".
     */
    private fun buildRobotStatusText(isOnline: Boolean, battery: Int?): String {
        val batteryText = battery?.let { "电量 $it%" }
        return when {
            batteryText == null && isOnline -> "正在看护宝宝"
            batteryText == null -> "设备离线"
            isOnline -> batteryText
            else -> "离线前$batteryText"
        }
    }

    /**
     * True for any text containing "在线", for "online" in any letter case, or for exactly "1";
     * anything else, such as "0" or "offline", counts as offline.
     */
    private fun isOnlineStatus(status: String): Boolean {
        return status.contains("在线", ignoreCase = true) ||
            status.equals("online", ignoreCase = true) ||
            status == "1"
    }
}
