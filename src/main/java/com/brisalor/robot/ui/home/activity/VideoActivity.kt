/*
 * Hosts a live-video tab and a replay tab as two fragments stacked in one container, switched by
 * showing and hiding rather than replacing them. onCreateData reads the Agora info, device serial
 * and starting tab from the intent. It then opens the WebSocket, which onDestroy closes, wires the
 * title bar, adds both fragments once and shows the chosen tab. The tab index is kept across
 * recreation through saved state. A "video_capture" fragment result slides a thumbnail in from the
 * left and slides it out after three seconds, and the public setLandscapeFullscreen toggles
 * between a full-screen black layout and the titled layout.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.ConvertUtils
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityVideoBinding
import com.brisalor.robot.entity.AgoraInfo
import com.brisalor.robot.ui.aiset.activity.AiModeSettingActivity
import com.brisalor.robot.ui.home.fragment.ReplayFragment
import com.brisalor.robot.ui.home.fragment.VideoFragment
import com.brisalor.robot.ui.home.model.VideoViewModel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.utils.ScreenUtils
import com.brisalor.robot.ws.WsManager
import com.brisalor.robot.utils.ImmersiveHelper

class VideoActivity : BaseActivity<ActivityVideoBinding, VideoViewModel>() {

    companion object {
        const val EXTRA_AGORA_INFO = "agoraInfo"
        const val EXTRA_DEV_ID = "dev"
        const val EXTRA_DEV_SN = "extra_dev_sn"
        const val TAB_INDEX_LIVE = 0
        const val TAB_INDEX_REPLAY = 1
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        private const val KEY_CURRENT_TAB = "key_current_tab"
        private const val TAG_VIDEO = "tag_video"
        private const val TAG_REPLAY = "tag_replay"
        /**
         * Opaque black (0xFF000000) marks the selected tab title.
         */
        private const val COLOR_TAB_SELECTED = -0x1000000
        /**
         * Equals 0x99000000, which is black at about 60% alpha, for the unselected tab title.
         */
        private const val COLOR_TAB_NORMAL = -0x67000000

        /**
         * A null or blank devSn writes neither serial extra, so mDevSn is null in the new
         * activity; otherwise the same value goes under both keys.
         */
        fun startActivity(context: Context, agoraInfo: AgoraInfo?, devSn: String? = null, initialTab: Int = TAB_INDEX_LIVE) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra(EXTRA_AGORA_INFO, agoraInfo)
            intent.putExtra(EXTRA_INITIAL_TAB, initialTab)
            if (!devSn.isNullOrBlank()) {
                intent.putExtra(EXTRA_DEV_SN, devSn)  // 主要使用devSn
                intent.putExtra(EXTRA_DEV_ID, devSn)  // 实际传递的是devSn
            }
            context.startActivity(intent)
        }

        /**
         * With no extras, mAgoraInfo and mDevSn stay null and the live tab is shown.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VideoActivity::class.java))
        }
    }

    private var mAgoraInfo: AgoraInfo? = null
    private var mDevSn: String? = null
    private var currentTab: Int = TAB_INDEX_LIVE
    /**
     * Guards ensureFragments so a second pair of fragments is never stacked into the container.
     */
    private var fragmentsInitialized = false

    override fun getLayoutId() = R.layout.activity_video

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this@VideoActivity)
        setupInsets()

        // 参数接收
        mAgoraInfo = intent.getParcelableExtra(EXTRA_AGORA_INFO)
        // 优先获取devSn参数，如果没有则尝试dev参数
        mDevSn = intent.getStringExtra(EXTRA_DEV_SN) ?: intent.getStringExtra(EXTRA_DEV_ID)
        // Out-of-range values are clamped, e.g. 5 becomes the replay tab (1) and -1 becomes the
        // live tab (0).
        currentTab = intent.getIntExtra(EXTRA_INITIAL_TAB, TAB_INDEX_LIVE).coerceIn(TAB_INDEX_LIVE, TAB_INDEX_REPLAY)

        // 显式建立WebSocket连接
        WsManager.connect()

        setupTitleBar()
        // On recreation the saved tab overrides the intent's tab. The fragment manager restores
        // the fragments added before, so the flag is set to stop ensureFragments adding
        // duplicates. An uncoerced saved value is still clamped inside showTab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_INDEX_LIVE)
            fragmentsInitialized = true
        }

        ensureFragments()
        showTab(currentTab)

        // Bound to this activity's lifecycle; a result bundle without "capture_path" is ignored.
        supportFragmentManager.setFragmentResultListener("video_capture", this) { _, bundle ->
            val path = bundle.getString("capture_path")
            if (path != null) {
                showVideoCapture(path)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_TAB, currentTab)
    }

    override fun onNetworkLost() {
    }

    override fun onNetworkRestored() {
    }

    private fun setupTitleBar() {
        // Without a binding no tab or settings listeners are attached.
        val binding = mBinding ?: return
        binding.rlTitleMonitor.setOnClickListener {
            showTab(TAB_INDEX_LIVE)
        }
        binding.rlTitleReplay.setOnClickListener {
            showTab(TAB_INDEX_REPLAY)
        }
        // The settings icon is shown only to a device admin; a null user or user record hides it.
        val isAdmin = HYUserManager.getUser()?.user?.isDeviceAdmin() == true
        binding.ivSettings.visibility = if (isAdmin) View.VISIBLE else View.GONE
        binding.ivSettings.setOnClickListener {
            AiModeSettingActivity.startActivity(this@VideoActivity, mDevSn)
        }
    }

    private fun ensureFragments() {
        if (fragmentsInitialized) return
        val fm = supportFragmentManager
        // Covers the case where the flag is false but the fragment manager already holds the
        // fragments.
        val liveFragment = fm.findFragmentByTag(TAG_VIDEO)
        if (liveFragment != null) {
            fragmentsInitialized = true
            return
        }
        val liveVideoFragment = VideoFragment.newInstance(mDevSn, mAgoraInfo)
        val replayVideoFragment = ReplayFragment.newInstance(mDevSn)
        // Both fragments are added in one transaction with replay hidden. The synchronous commit
        // means the findFragmentByTag calls in showTab, which runs right after, already see them.
        fm.beginTransaction()
            .add(R.id.fl_container, liveVideoFragment, TAG_VIDEO)
            .add(R.id.fl_container, replayVideoFragment, TAG_REPLAY)
            .hide(replayVideoFragment)
            .commitNowAllowingStateLoss()
        fragmentsInitialized = true
    }

    private fun showTab(tabIndex: Int) {
        ensureFragments()
        currentTab = tabIndex.coerceIn(TAB_INDEX_LIVE, TAB_INDEX_REPLAY)
        updateTabUi(currentTab)
        val fm = supportFragmentManager
        // If either fragment is missing, the tab titles still change but fragment visibility does
        // not.
        val liveFragment = fm.findFragmentByTag(TAG_VIDEO) ?: return
        val replayFragment = fm.findFragmentByTag(TAG_REPLAY) ?: return
        val transaction = fm.beginTransaction()
        if (currentTab == TAB_INDEX_LIVE) {
            transaction.show(liveFragment).hide(replayFragment)
        } else {
            transaction.hide(liveFragment).show(replayFragment)
        }
        // This commit runs asynchronously and, unlike commit(), does not throw if called after
        // state has been saved.
        transaction.commitAllowingStateLoss()
    }

    private fun updateTabUi(tabIndex: Int) {
        val binding = mBinding ?: return
        val isLive = tabIndex == TAB_INDEX_LIVE
        binding.tvTabMonitor.setTextColor(if (isLive) COLOR_TAB_SELECTED else COLOR_TAB_NORMAL)
        binding.tvTabMonitor.paint.isFakeBoldText = isLive
        binding.tvTabReplay.setTextColor(if (isLive) COLOR_TAB_NORMAL else COLOR_TAB_SELECTED)
        binding.tvTabReplay.paint.isFakeBoldText = !isLive
        // Only the replay tab has an underline view to toggle; the live tab's title colour and
        // bold are its only marks.
        binding.viewTabReplay.visibility = if (isLive) View.INVISIBLE else View.VISIBLE
    }


    private fun showVideoCapture(path: String) {
        val imageView = mBinding?.ivVideoCapture ?: return
        // The view is reset to invisible-but-shown (alpha 0) before the new image is set, so each
        // capture restarts the entrance.
        imageView.clearAnimation()
        imageView.visibility = View.VISIBLE
        imageView.alpha = 0f
        imageView.setImageURI(Uri.parse(path))
        // Posted so the view has been measured; e.g. width 300 px at density 3 gives startX = -300
        // - 60 = -360 px, fully off the left edge.
        imageView.post {
            val startX = -imageView.width.toFloat() - dp(20f)
            imageView.translationX = startX
            imageView.translationY = 0f
            imageView.scaleX = 1f
            imageView.scaleY = 1f
            imageView.animate()
                .alpha(1f)
                .translationX(0f)
                .translationY(dp(12f))
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // The thumbnail stays for 3000 ms after the entrance finishes, then
                    // hideVideoCapture slides it out.
                    imageView.postDelayed({ hideVideoCapture() }, 3000)
                }
                .start()
        }
    }

    private fun hideVideoCapture() {
        val imageView = mBinding?.ivVideoCapture ?: return
        // Returns to the same off-screen X used as the entrance start, so it leaves the way it
        // came.
        val endX = -imageView.width.toFloat() - dp(20f)
        imageView.animate()
            .translationX(endX)
            .scaleX(0.85f)
            .scaleY(0.85f)
            .alpha(0.9f)
            .setDuration(250)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                imageView.visibility = View.GONE
            }
            .start()
    }

    /**
     * Converts dp to pixels, e.g. dp(20f) at density 2.0 is 40 px.
     */
    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    fun setLandscapeFullscreen(enabled: Boolean) {
        val binding = mBinding ?: return

        if (enabled) {
            ScreenUtils.enterFullscreenWithGrayBars(this)
            binding.rlTitle.visibility = View.GONE

            // The cast requires flContainer's parent to be a RelativeLayout; any other parent
            // throws ClassCastException.
            val layoutParams = binding.flContainer.layoutParams as RelativeLayout.LayoutParams
            // Dropping BELOW and pinning to the top lets the container take the space freed by the
            // hidden title bar.
            layoutParams.removeRule(RelativeLayout.BELOW)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Opaque black replaces the image background in full-screen mode.
            binding.rootView.setBackgroundColor(0xFF000000.toInt())
        } else {
            ScreenUtils.restoreSystemBars(this)
            // Immersive mode is re-applied after the bars are restored so the layout matches the
            // one onCreateData set up.
            ImmersiveHelper.enableImmersive(this)

            binding.rlTitle.visibility = View.VISIBLE

            val layoutParams = binding.flContainer.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            // Re-anchors the container under the title bar, undoing the full-screen rules.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_title)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            binding.rootView.setBackgroundResource(R.mipmap.ic_video_bg)
        }

        binding.flContainer.requestLayout()
    }

    fun lockScreenOrientation(orientation: Int) {
        setRequestedOrientation(orientation)
    }

    private fun setupInsets() {
        // mBinding is dereferenced with !!, so this must run after the binding exists or it
        // throws. The title height becomes status bar plus 46 dp, e.g. 72 px + 138 px at density 3
        // = 210 px. Returning the insets unconsumed passes them on to other views.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding!!.rlTitle) { view, insets ->
            val statusBarsHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.layoutParams.height = statusBarsHeight + ConvertUtils.dp2px(46.0f)
            view.requestLayout()
            insets
        }
    }

    override fun onDestroy() {
        // Pairs with the connect in onCreateData and runs before the base class tears down.
        WsManager.disconnect()
        super.onDestroy()
    }

}
