/*
 * Drives a baby-photo page built around a horizontal date timeline. Adapter position Int.MAX_VALUE
 * / 2 stands for today, and each step to either side is one day. Scrolling updates the month title
 * and, near the loaded edge, asks HomeViewModel for another page of albums. Results from
 * emotionData fill picMap, which both the adapter and updateView read. Tapping a date or receiving
 * new data redraws the selected day as a fan of photos or an add-photo placeholder. Adding a photo
 * checks permission first, then opens the gallery, then calls uploadPic.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityEmotionLayoutBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.entity.BabyInfo
import com.brisalor.robot.ui.home.adapter.PicDateItemAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.upload.openGallery
import com.brisalor.robot.view.ToastUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.brisalor.robot.utils.ImmersiveHelper

class EmotionActivity : BaseActivity<ActivityEmotionLayoutBinding, HomeViewModel>() {
    private val uploadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())  // 上传用协程作用域
    /**
     * Captured once at creation and used as the anchor for every position-to-date conversion, so
     * it stays fixed while the page is open.
     */
    private val today = LocalDate.now()
    /**
     * Start day for the next album-page request; it moves 31 days earlier after each request.
     */
    var curDay: LocalDate = LocalDate.now()
    var selectDate: LocalDate = LocalDate.now()
    private val imageUrls = mutableListOf<String>()
    /**
     * Keyed by LocalDate.toString() (yyyy-MM-dd); only days whose album has at least one media
     * item are stored.
     */
    val picMap: MutableMap<String, Album> = mutableMapOf()
    var babyId: Int? = 0
    var babyInfo: BabyInfo? = null
    private lateinit var mAdapter: PicDateItemAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_emotion_layout
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        // Falls back to 0 when no current baby is set.
        babyId = QiNuoApplication.getInstance().curBaby?.id ?: 0

        // The click callback records the tapped day, shows its month, then redraws it.
        mBinding?.let { binding ->
            mAdapter = PicDateItemAdapter { selectedDate ->
                selectDate = selectedDate
                updateTitleMonth(selectedDate)
                // updateView is a suspend function, so it must run inside a coroutine.
                lifecycleScope.launch {
                    updateView(selectedDate)
                }
            }
            val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rlvDateTimeline.layoutManager = layoutManager
            binding.rlvDateTimeline.adapter = mAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.rlvDateTimeline)

            // Posted so the RecyclerView has been measured; scrollToDate centres with width / 2,
            // which would be 0 before layout.
            binding.rlvDateTimeline.post {
                scrollToDate(today)
            }

            binding.rlvDateTimeline.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // 获取中心位置的日期
                    findCenterView(layoutManager)?.let { centerView ->
                        val pos = layoutManager.getPosition(centerView)
                        // 时间轴中间位置对应今天
                        val date = today.plusDays((pos - Int.MAX_VALUE / 2).toLong())
                        // 更新标题月份
                        updateTitleMonth(date)
                        // 接近已加载范围的边界时，继续加载更早的相册
                        val interval = ChronoUnit.DAYS.between(curDay, date)
                        // Loads only when the centred day is 0 to 10 days after curDay. For
                        // example, with curDay on the 20th and the centre on the 25th, interval is
                        // 5 and a request is sent; with the centre on the 19th, interval is -1 and
                        // nothing happens.
                        if (interval > 10 || interval < 0) return@let
                        mViewModel.getAlbumList(curDay, 30, babyId ?: 0)
                        // onScrolled fires on every frame, so moving curDay back right away keeps
                        // the same window from being requested again.
                        curDay = curDay.minusDays(31)
                    }
                }
            })
            binding.ivAdd.setOnClickListener {
                requestGalleryPermission {
                    // The gallery callback receives the picked image URL, its display name and an
                    // optional capture date.
                    openGallery(this, false) { url: String, displayName: String, captureDate: Date? ->
                        // 上传图片，并带上拍摄时间
                        val captureDateTime = captureDate?.time
                        // Only images that carry a capture date are uploaded; others are dropped
                        // without a message.
                        if (captureDate != null) {
                            babyId?.let { mViewModel.uploadPic(it, url, captureDateTime ?: System.currentTimeMillis()) }
                        }
                    }
                }
            }
            // The tip text reuses the add button's permission-and-gallery flow.
            binding.tvAddPicTip.setOnClickListener {
                binding.ivAdd.performClick()
            }
            binding.fanStackView.setOnClickListener {
                // Passes the album for the selected day, or null when that day has none.
                BabyPicListActivity.startActivity(this, picMap[selectDate.toString()],babyInfo)
            }
        }


        // Shows a toast on code 0 only; picMap is not refreshed here.
        mViewModel.uploadPicResult.observe(this) {
            if (it.code == 0) {
                ToastUtils.show(this, "上传成功")
            }
        }

        mViewModel.emotionData.observe(this) {
            if (it.code == 0) {
                // This local shadows the babyInfo field and is copied into it with this.babyInfo.
                val babyInfo = it.data?.baby_info
                babyInfo?.let {
                    this.babyInfo = babyInfo
                    mBinding?.let { bind ->
                        bind.tvBabyName.text = babyInfo.name
                        bind.ivBaby.loadRemoteImage(babyInfo.avatar_url, R.mipmap.ic_avatar_image_boy_place)
                    }
                }
                val albumList = it.data?.album_list
                if (albumList != null) {
                    for (album in albumList) {
                        // Converts epoch milliseconds to a calendar day in the device's time zone,
                        // so the same album can fall on a different day in another zone.
                        val date = Instant.ofEpochMilli(album.date_time)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
                        // An album with an empty media list neither adds an entry nor removes an
                        // existing one for that day; a later album on the same day replaces the
                        // earlier one.
                        if (album.media_list.isNotEmpty()) {
                            picMap[date.toString()] = album
                        }
                    }
                }
                // Hands the adapter the same map instance, so the adapter sees later additions
                // once it rebinds.
                mAdapter.albumMap = picMap
                lifecycleScope.launch {
                    updateView(selectDate)
                }
            }
        }

    }

    /**
     * Pads the title below the status bar and pads the root bottom by the keyboard height while it
     * is shown, otherwise by the navigation bar height.
     */
    private fun setupInsets() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            mBinding?.rlEmotionTitle?.setPadding(0, statusBarInsets.top, 0, 0)
            mBinding?.rootView?.setPadding(
                0,
                0,
                0,
                if (isKeyboardVisible) imeInsets.bottom else navigationBars.bottom
            )
            // Returned unconsumed so child views still receive the insets.
            insets
        }
        // Forces a first insets pass so the padding is set before any change occurs.
        ViewCompat.requestApplyInsets(rootView)
    }

    /** 根据日期滚动到中间位置 */
    private fun scrollToDate(date: LocalDate) {
        // The day offset maps to an adapter position around the same centre the scroll listener
        // uses.
        mBinding?.let { bind ->
            // 转换成对应 position
            val layoutManager = bind.rlvDateTimeline.layoutManager as LinearLayoutManager
            // For a date three days after today, offsetDays is 3 and targetPosition is 1073741823
            // + 3.
            val offsetDays = ChronoUnit.DAYS.between(today, date).toInt()
            val targetPosition = Int.MAX_VALUE / 2 + offsetDays // 中间位置对应今天

            // 获取 RecyclerView 可见宽度的一半
            val recyclerCenter = bind.rlvDateTimeline.width / 2
            // If the target item is not laid out yet, 60 px is assumed as its width.
            val viewWidth = bind.rlvDateTimeline.findViewHolderForAdapterPosition(targetPosition)?.itemView?.width ?: 60

            // With a 1080 px list and a 60 px item, offset = 540 - 30 = 510, which puts the item's
            // centre at 540.
            val offset = recyclerCenter - viewWidth / 2

            // 滚动到目标位置，并固定在中间
            layoutManager.scrollToPositionWithOffset(targetPosition, offset)
        }
    }


    /**
     * Formats as a four-digit year and two-digit month, followed by the Chinese year and month
     * characters.
     */
    private fun updateTitleMonth(date: LocalDate) {
        mBinding?.let { bind ->
            bind.tvPicTime.text = date.format(DateTimeFormatter.ofPattern("yyyy年MM月"))
        }
    }

    /**
     * Shows the photo fan when picMap has media for the date; otherwise it shows one of two
     * add-photo prompts.
     */
    suspend fun updateView(date: LocalDate) {
        mBinding?.let { bind ->
            val album = picMap[date.toString()]
            if (album != null && album.media_list.isNotEmpty()) {
                bind.rlAddPic.visibility = View.GONE
                bind.fanStackView.visibility = View.VISIBLE
                // imageUrls is rebuilt for each shown day, and items with a null media_src are
                // skipped.
                imageUrls.clear()
                for (mediaItem in album.media_list) {
                    mediaItem.media_src?.let { imageUrls.add(it) }
                }
                bind.fanStackView.setEmotionData(album.media_list)
            } else {
                // Calling this clears the stored flag, so the first empty day ever shown gets
                // ivAddPicFirst and every later one gets ivAddPicPlace.
                if (isFirstOpenPage(this@EmotionActivity, "EmotionActivity")) {
                    bind.rlAddPic.visibility = View.VISIBLE
                    bind.ivAddPicFirst.visibility = View.VISIBLE
                    bind.ivAddPicPlace.visibility = View.GONE
                    bind.fanStackView.visibility = View.GONE
                } else {
                    bind.rlAddPic.visibility = View.VISIBLE
                    bind.ivAddPicFirst.visibility = View.GONE
                    bind.ivAddPicPlace.visibility = View.VISIBLE
                    bind.fanStackView.visibility = View.GONE
                }
            }
        }
    }

    /** 找到中间的 item */
    private fun findCenterView(layoutManager: LinearLayoutManager): View? {
        // Both calls return -1 when nothing is visible; findViewByPosition(-1) then gives null, so
        // the result is null.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        var minDistance = Int.MAX_VALUE
        var centerView: View? = null
        mBinding?.let { bind ->
            val recyclerCenter = bind.rlvDateTimeline.width / 2
            for (i in first..last) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null) {
                    // The item whose centre is closest to the list's centre wins; on a tie the
                    // earlier position is kept.
                    val viewCenter = (view.left + view.right) / 2
                    val distance = abs(viewCenter - recyclerCenter)
                    if (distance < minDistance) {
                        minDistance = distance
                        centerView = view
                    }
                }
            }
        }
        return centerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any coroutines still running in uploadScope when the page is destroyed.
        uploadScope.cancel()
    }

    companion object {
        /**
         * Starts the page with no extras; the baby comes from the application's current baby.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, EmotionActivity::class.java)
            context.startActivity(intent)
        }
    }

    /** 请求相册权限 */
    private fun requestGalleryPermission(onGranted: () -> Unit) {
        // Android 13 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        val allGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            // Already granted, so the action runs at once without a dialog.
            onGranted()
        } else {
            // 请求权限
            requestPermissions(permissions, REQUEST_PERMISSION_CODE)
            // 保存回调，在权限回调时执行
            permissionCallback = onGranted
        }
    }

    /**
     * Holds only the most recent action; a new request replaces it.
     */
    private var permissionCallback: (() -> Unit)? = null
    private val REQUEST_PERMISSION_CODE = 100

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                // Runs the saved action once the user has granted every requested permission.
                permissionCallback?.invoke()
            } else {
                // 提示用户需要权限
                ToastUtils.show(this, "请允许访问图片权限")
            }
        }
    }

    /**
     * Returns true only on the first call for a given pageKey, and records false with an
     * asynchronous apply.
     */
    fun isFirstOpenPage(context: Context, pageKey: String): Boolean {
        val sp = context.getSharedPreferences("page_open", Context.MODE_PRIVATE)
        val isFirst = sp.getBoolean(pageKey, true)
        if (isFirst) {
            sp.edit().putBoolean(pageKey, false).apply()
        }
        return isFirst
    }

}
