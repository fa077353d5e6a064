/*
 * Shows a horizontal day timeline and, for the centered or tapped day, either a fanned stack of
 * that day's album photos or an add-photo prompt. Scrolling retitles the month. When the centered
 * day comes within ten days after curDay, scrolling calls getAlbumList with curDay and moves
 * curDay back 31 days. Album results arrive through emotionData, are stored in picMap by ISO date
 * string, and are passed to the adapter before the selected day is redrawn. The add button makes
 * sure gallery access is granted, then uploads a picked image with its capture time.
 */
package com.brisalor.robot.ui.home.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.databinding.FragmentEmotionLayoutBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.ui.home.adapter.PicDateItemAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.getStatusBarHeight
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.utils.upload.openGallery
import com.brisalor.robot.view.ToastUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 表情界面
 */
class EmotionFragment : BaseFragment<FragmentEmotionLayoutBinding, HomeViewModel>(),
    BaseFragment.OnFragmentVisible {

    /**
     * Cancelled in onDestroy. SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val uploadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var mAdapter: PicDateItemAdapter

    /**
     * Fixed when the fragment is built. scrollToDate and the scroll listener both measure
     * positions from it, so their mappings agree even after midnight.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * Load cursor that moves back 31 days per request. If it starts at today, the first request
     * uses today and curDay then becomes 31 days earlier.
     */
    var curDay: LocalDate = LocalDate.now()

    var selectDate: LocalDate = LocalDate.now()

    /**
     * Reused buffer that updateView clears before filling it for each shown album.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Keyed by LocalDate.toString(), the yyyy-MM-dd form. Only albums with media are stored, and a
     * later album for the same date overwrites the earlier one.
     */
    val picMap = mutableMapOf<String, Album>()
    
    /**
     * Falls back to 0 when there is no current baby.
     */
    var babyId: Int? = 0

    override fun getLayoutId(): Int = R.layout.fragment_emotion_layout

    override fun initFragmentView() {
        mBinding.rootView.setPadding(0, requireActivity().getStatusBarHeight(), 0, 0)
        babyId = QiNuoApplication.instance.curBaby?.id ?: 0
        // Tapping a day selects it, retitles the month and redraws from picMap. Launching on the
        // view lifecycle scope drops the redraw once the view is destroyed.
        mAdapter = PicDateItemAdapter {
            selectDate = it
            updateTitleMonth(it)
            viewLifecycleOwner.lifecycleScope.launch {
                updateView(it)
            }
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rlvDateTimeline.layoutManager = layoutManager
        mBinding.rlvDateTimeline.adapter = mAdapter
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.rlvDateTimeline)
        // 初始滚动到今天
        mBinding.rlvDateTimeline.post {
            // Posting waits until layout has run, so the RecyclerView width used for centering is
            // no longer 0.
            scrollToDate(today)
        }
        mBinding.rlvDateTimeline.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val centerView = findCenterView(layoutManager) ?: return
                val pos = layoutManager.getPosition(centerView)
                // Adapter position 1073741823 is today
                val date = today.plusDays((pos - 1073741823).toLong())
                // For example, a centered position of 1073741820 maps to today minus 3 days.
                updateTitleMonth(date)
                val dayDiff = ChronoUnit.DAYS.between(curDay, date)
                // Fires when the centered date is 0 to 10 days after curDay. With curDay 31 days
                // ago and a centered date 25 days ago, dayDiff is 6, so a load fires. Moving
                // curDay back right away keeps later scroll events in the same stretch from
                // loading again.
                if (dayDiff <= 10 && dayDiff >= 0) {
                    mViewModel.getAlbumList(curDay, 30, babyId ?: 0)
                    curDay = curDay.minusDays(31)
                }
            }
        })
        mBinding.ivAdd.setOnClickListener {
            requestGalleryPermission {
                openGallery(requireContext(), false) { serverUrl, fileName, captureDate ->
                    val timeMillis = captureDate?.time
                    // Only images with a capture date are uploaded, stamped with its epoch
                    // milliseconds.
                    if (captureDate != null) {
                        babyId?.let { id ->
                            mViewModel.uploadPic(id, serverUrl, timeMillis ?: System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        mBinding.tvAddPicTip.setOnClickListener {
            // The tip text reuses the add button's whole permission and upload flow.
            mBinding.ivAdd.performClick()
        }
        mViewModel.uploadPicResult.observe(viewLifecycleOwner) {
            // A non-zero code gives no feedback.
            if (it.code == 0) {
                ToastUtils.show(requireContext(), "上传成功")
            }
        }
        mViewModel.emotionData.observe(viewLifecycleOwner) {
            if (it.code == 0) {
                val data = it.data
                data?.baby_info?.let {
                    mBinding.tvBabyName.text = it.name
                    mBinding.ivBaby.loadRemoteImage(it.avatar_url, R.mipmap.ic_avatar_image_boy_place)
                }
                // Epoch milliseconds are turned into a date in the device zone so the keys match
                // the LocalDate lookups in updateView. Albums with an empty media_list leave any
                // earlier entry for that date in place.
                data?.album_list?.forEach { album ->
                    val localDate =
                        Instant.ofEpochMilli(album.date_time).atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    if (album.media_list.isNotEmpty()) {
                        picMap[localDate.toString()] = album
                    }
                }
                // The whole map is handed over each time. The selected day is then redrawn because
                // the new data may cover it.
                mAdapter.albumMap = picMap
                viewLifecycleOwner.lifecycleScope.launch {
                    updateView(selectDate)
                }
            }
        }
    }

    /**
     * Turns the date into an adapter position by its day offset from today, then places the item's
     * left edge half an item left of center. With a width of 1080 and items 60 wide, startOffset
     * is 510. The width comes from the bound holder, or 60 if that item isn't bound.
     */
    private fun scrollToDate(date: LocalDate) {
        val layoutManager = mBinding.rlvDateTimeline.layoutManager as LinearLayoutManager
        val offset = ChronoUnit.DAYS.between(today, date).toInt()
        val position = 1073741823 + offset
        val recyclerCenter = mBinding.rlvDateTimeline.width / 2
        val view = mBinding.rlvDateTimeline.findViewHolderForAdapterPosition(position)?.itemView
        val itemWidth = view?.width ?: 60
        val startOffset = recyclerCenter - itemWidth / 2
        layoutManager.scrollToPositionWithOffset(position, startOffset)
    }

    private fun updateTitleMonth(date: LocalDate) {
        // Renders the year and month with Chinese unit characters, for example 2024年03月.
        val formatter = DateTimeFormatter.ofPattern("yyyy年MM月")
        val formatted = date.format(formatter)
        mBinding.tvPicTime.text = formatted
    }

    /**
     * Looks up the date with the same ISO string used for picMap keys. With media present, it
     * shows the fan stack from non-null media_src values. Otherwise it shows the add-photo area.
     */
    suspend fun updateView(date: LocalDate) {
        val album = picMap[date.toString()]
        if (album != null && album.media_list.isNotEmpty()) {
            mBinding.rlAddPic.visibility = View.GONE
            mBinding.fanStackView.visibility = View.VISIBLE
            mBinding.ivEmotion.visibility = View.VISIBLE
            imageUrls.clear()
            album.media_list.forEach {
                it.media_src?.let { imageUrls.add(it) }
            }
            mBinding.fanStackView.setImages(imageUrls)
        } else {
            mBinding.rlAddPic.visibility = View.VISIBLE
            mBinding.fanStackView.visibility = View.GONE
            mBinding.ivEmotion.visibility = View.GONE
        }
    }

    /**
     * Picks the visible view whose horizontal midpoint is nearest the RecyclerView midpoint,
     * keeping the earlier one on ties. It returns null when no item is laid out.
     */
    private fun findCenterView(layoutManager: LinearLayoutManager): View? {
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        var centerView: View? = null
        var minDistance = Int.MAX_VALUE
        val center = mBinding.rlvDateTimeline.width / 2
        for (i in firstVisiblePos..lastVisiblePos) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            val viewCenter = (view.left + view.right) / 2
            val distance = abs(viewCenter - center)
            if (distance < minDistance) {
                minDistance = distance
                centerView = view
            }
        }
        return centerView
    }

    override fun onVisible() {

    }

    override fun onInvisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadScope.cancel()
    }

    /**
     * Holds the pending onGranted until the permission result arrives.
     */
    private var permissionCallback: (() -> Unit)? = null
    private val REQUEST_PERMISSION_CODE = 100

    private fun requestGalleryPermission(onGranted: () -> Unit) {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES. Earlier versions use
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            onGranted()
        } else {
            // The fragment's requestPermissions sends the asynchronous result to this fragment's
            // onRequestPermissionsResult, where the stored callback is read.
            requestPermissions(permissions, REQUEST_PERMISSION_CODE)
            permissionCallback = onGranted
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Runs the stored callback when grantResults.all reports every entry granted. Any
            // denial shows a toast asking for image access.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                permissionCallback?.invoke()
            } else {
                ToastUtils.show(requireContext(), "请允许访问图片权限")
            }
        }
    }
}
