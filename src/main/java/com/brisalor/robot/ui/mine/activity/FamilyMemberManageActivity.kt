/*
 * Shows the family members of one device and sends each tap to the screen that fits the member's
 * state, then tells its own caller whether anything changed. Rows whose invite expired or was
 * rejected open the invite screen. Other rows open the edit screen, and the add row opens the add
 * screen. Any child screen that returns RESULT_OK sets the change flag and makes the view model
 * reload the list, which reaches the adapter only through the observed members LiveData.
 */
package com.brisalor.robot.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityFamilyMemberManageBinding
import com.brisalor.robot.ui.mine.adapter.FamilyMemberAdapter
import com.brisalor.robot.ui.mine.model.FamilyMemberManageViewModel
import com.brisalor.robot.utils.ImmersiveHelper

/**
 * 家庭成员管理页。
 * 承载当前设备的正式家庭成员与邀请中状态，支持编辑资料和重新邀请。
 */
class FamilyMemberManageActivity : BaseActivity<ActivityFamilyMemberManageBinding, FamilyMemberManageViewModel>() {
    private var memberAdapter: FamilyMemberAdapter? = null
    private var deviceSn: String? = null
    /**
     * Set by either launcher callback when a child screen succeeds, and read in finish. It is
     * never reset, so one successful edit or invite during the visit is enough to return
     * RESULT_OK.
     */
    private var dataChanged: Boolean = false

    /**
     * The launchers are field initializers because the Activity Result API requires registration
     * before the activity reaches the STARTED state.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            dataChanged = true
            mViewModel.loadMembers()
        }
    }

    private val addLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            dataChanged = true
            mViewModel.loadMembers()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_family_member_manage

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        deviceSn = intent.getStringExtra(EXTRA_DEVICE_SN)
        mBinding?.apply {
            toolBar.textTitle.text = "家庭成员管理"
            toolBar.textTitle.visibility = View.VISIBLE
            rvMembers.layoutManager = LinearLayoutManager(this@FamilyMemberManageActivity)
            memberAdapter = FamilyMemberAdapter(emptyList()) { member ->
                if (member.isInviteExpired || member.isInviteRejected) {
                    addLauncher.launch(Intent(this@FamilyMemberManageActivity, FamilyMemberInviteActivity::class.java).apply {
                        putExtra("member", member)
                    })
                } else {
                    editLauncher.launch(Intent(this@FamilyMemberManageActivity, FamilyMemberEditActivity::class.java).apply {
                        putExtra("member", member)
                    })
                }
            }
            rvMembers.adapter = memberAdapter
            rowAddMember.setOnClickListener {
                addLauncher.launch(Intent(this@FamilyMemberManageActivity, FamilyMemberAddActivity::class.java))
            }
        }
        // The adapter starts with an empty list and gets data only through this observer,
        // including the result of the first load started on the next line.
        mViewModel.members.observe(this) { memberAdapter?.submitList(it) }
        mViewModel.loadMembers()
    }

    override fun finish() {
        if (dataChanged) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    private fun setupInsets() {
        val root = window.decorView.findViewById<View>(android.R.id.content)
        // Pads the toolbar container by the status bar height and returns the insets unconsumed,
        // so other views still receive them. requestApplyInsets forces the first dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    companion object {
        const val EXTRA_DEVICE_SN = "device_sn"

        fun startActivity(context: Context, deviceSn: String?) {
            val intent = Intent(context, FamilyMemberManageActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_SN, deviceSn)
            }
            context.startActivity(intent)
        }
    }
}
