/*
 * Shows a full-screen pager that plays either one video passed as a URL or every media item of an
 * album, starting at a given index, and saves the item on screen to the gallery. onCreateData sets
 * up immersive bars and the toolbar's top padding, then resolveMediaList fills mediaList, listDesc
 * and currentPosition. If nothing can be played the activity finishes; otherwise the toolbar,
 * description and pager are bound from that state. currentPosition is shared: the page callback
 * writes it and downloadCurrent reads it. isDownloading lets only one download run at a time, and
 * videos are paused on every page change and in onPause.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityVideoPlayBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.entity.Img
import com.brisalor.robot.ui.home.adapter.MediaPagerAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.FileUtils
import com.brisalor.robot.utils.upload.downloadOssFile
import com.brisalor.robot.utils.upload.getSignedOssUrl
import com.brisalor.robot.utils.upload.getSignedVideoUrl
import com.brisalor.robot.view.ToastUtils
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.brisalor.robot.utils.ImmersiveHelper

class VideoPlayActivity : BaseActivity<ActivityVideoPlayBinding, HomeViewModel>() {

    companion object {
        private const val EXTRA_ALBUM = "album"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_VIDEO_URL = "video_url"
        private const val EXTRA_MEDIA_DESC = "media_desc"

        /**
         * The album travels as a Parcelable extra. The position is not checked here;
         * resolveMediaList later clamps it into the list's range.
         */
        fun startActivity(context: Context, album: Album, position: Int) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(EXTRA_ALBUM, album)
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
        }

        /** 直接播放单个视频 URL */
        fun startFromUrl(context: Context, videoUrl: String, desc: String? = null) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
            // A null description is stored as an empty string, so the description bar is hidden
            // for it.
            intent.putExtra(EXTRA_MEDIA_DESC, desc ?: "")
            context.startActivity(intent)
        }
    }

    private var album: Album? = null
    private var currentPosition = 0
    private var pagerAdapter: MediaPagerAdapter? = null
    private var mediaList: List<Img> = emptyList()
    private var listDesc: String = ""
    /**
     * Set before a download coroutine starts and cleared once signing fails or downloadOssFile
     * returns, so repeated taps only show a toast.
     */
    private var isDownloading = false

    override fun getLayoutId(): Int = R.layout.activity_video_play

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)

        // 深色主播放器使用浅色状态栏图标
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = false
        setupInsets()

        // With an empty list the activity finishes before the toolbar and pager are bound, so
        // those steps never see an empty mediaList.
        if (!resolveMediaList()) {
            finish()
            return
        }

        bindToolbar()
        bindListDesc()
        setupPager()
    }

    /**
     * 解析播放数据：
     * 1. 若传了 video_url，仅构造一条视频记录播放
     * 2. 否则播放 album 中的全部媒体
     */
    private fun resolveMediaList(): Boolean {
        val directUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        // A direct URL takes priority over any album extra. album then stays null, which makes
        // bindToolbar clear both titles.
        if (!directUrl.isNullOrBlank()) {
            mediaList = listOf(Img(video_src = directUrl))
            listDesc = intent.getStringExtra(EXTRA_MEDIA_DESC) ?: ""
            currentPosition = 0
            return true
        }

        album = intent.getParcelableExtra(EXTRA_ALBUM)
        mediaList = album?.safeImgList() ?: emptyList()
        listDesc = resolveListDesc(album, mediaList)
        // Example: with 5 items, position 9 becomes 4 and -2 becomes 0. The upper bound is forced
        // to at least 0 because coerceIn throws when min > max, which an empty list (size - 1 =
        // -1) would cause.
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0)
            .coerceIn(0, (mediaList.size - 1).coerceAtLeast(0))
        return mediaList.isNotEmpty()
    }

    /**
     * Uses the album's day_desc first, then the media_desc of the first item that has a non-blank
     * one, and falls back to an empty string.
     */
    private fun resolveListDesc(album: Album?, items: List<Img>): String {
        val fromDay = album?.day_desc
        if (!fromDay.isNullOrBlank()) return fromDay
        return items.firstOrNull { !it.media_desc.isNullOrBlank() }?.media_desc ?: ""
    }

    private fun bindListDesc() {
        mBinding?.apply {
            tvMediaDesc.text = listDesc
            llDesc.visibility = if (listDesc.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun setupInsets() {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        // Pushes the toolbar below the status bar by making its top padding equal to the
        // status-bar inset, keeping the other paddings.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            mBinding?.rlToolBar?.setPadding(
                mBinding!!.rlToolBar.paddingLeft,
                statusTop,
                mBinding!!.rlToolBar.paddingRight,
                mBinding!!.rlToolBar.paddingBottom
            )
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(content)

        // After layout, if no inset has set a top padding, getStatusBarHeight() is used instead,
        // so the toolbar is never drawn under the status bar.
        mBinding?.rlToolBar?.post {
            if (mBinding?.rlToolBar?.paddingTop == 0) {
                mBinding?.rlToolBar?.setPadding(
                    mBinding!!.rlToolBar.paddingLeft,
                    getStatusBarHeight(),
                    mBinding!!.rlToolBar.paddingRight,
                    mBinding!!.rlToolBar.paddingBottom
                )
            }
        }
    }

    private fun bindToolbar() {
        mBinding?.rlBack?.setOnClickListener { finish() }
        mBinding?.ivDownload?.setOnClickListener { downloadCurrent() }

        val currentAlbum = album
        if (currentAlbum == null) {
            mBinding?.textTitle?.text = ""
            mBinding?.textSecondTitle?.text = ""
            return
        }

        // date_time is epoch milliseconds and is converted to a date in the device time zone. The
        // title shows month and day, and the second title shows the baby's age on that date.
        val date = Instant.ofEpochMilli(currentAlbum.date_time)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val formatter = DateTimeFormatter.ofPattern("M月dd日")
        mBinding?.textTitle?.text = date.format(formatter)
        mBinding?.textSecondTitle?.text = formatBabyAge(date)
    }

    private fun setupPager() {
        val adapter = MediaPagerAdapter(mediaList, this)
        pagerAdapter = adapter
        mBinding?.viewPager?.apply {
            this.adapter = adapter
            setCurrentItem(currentPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A selection equal to currentPosition is ignored, so videos are paused only
                    // when the page really changes.
                    if (position == currentPosition) return
                    pauseVideos()
                    currentPosition = position
                }
            })
        }
    }

    /** 下载当前页的单个视频或图片 */
    private fun downloadCurrent() {
        // A position with no item makes the tap do nothing.
        val currentItem = mediaList.getOrNull(currentPosition) ?: return

        if (isDownloading) {
            ToastUtils.show(this, "正在下载...")
            return
        }

        // isVideo is an extension brought in through MediaPagerAdapter's scope. It decides whether
        // the video key or the image key is downloaded.
        if (with(MediaPagerAdapter) { currentItem.isVideo() }) {
            downloadVideo(currentItem)
        } else {
            downloadImage(currentItem)
        }
    }

    /** 下载视频到相册 */
    private fun downloadVideo(currentItem: Img) {
        val videoKey = currentItem.video_src
        if (videoKey.isNullOrBlank()) {
            ToastUtils.show(this, "视频地址无效")
            return
        }

        isDownloading = true
        lifecycleScope.launch {
            // The key is signed on the IO dispatcher. A null or blank result counts as failure and
            // clears isDownloading.
            val signedUrl = withContext(Dispatchers.IO) {
                getSignedVideoUrl(videoKey)
            }
            if (signedUrl.isNullOrBlank()) {
                isDownloading = false
                ToastUtils.show(this@VideoPlayActivity, "视频加载失败")
                return@launch
            }

            // The file name comes from the URL path, with a timestamped .mp4 name as fallback.
            val fileName = resolveFileName(signedUrl, "video_${System.currentTimeMillis()}.mp4")
            val targetFile = File(cacheDir, fileName)

            val success = downloadOssFile(signedUrl, targetFile)
            // Cleared whatever the result, so a failed download does not block later taps.
            isDownloading = false

            if (!success) {
                // Deletes any partly written file so a broken file is not left in the cache.
                targetFile.delete()
                ToastUtils.show(this@VideoPlayActivity, "下载失败")
                return@launch
            }

            // Saves the file from the cache directory into the gallery by its absolute path.
            FileUtils.saveVideo(this@VideoPlayActivity, targetFile.absolutePath)
            ToastUtils.show(this@VideoPlayActivity, "已保存到相册")
        }
    }

    /** 下载图片到相册 */
    private fun downloadImage(currentItem: Img) {
        val imageKey = currentItem.media_src
        if (imageKey.isNullOrBlank()) {
            ToastUtils.show(this, "图片地址无效")
            return
        }

        isDownloading = true
        lifecycleScope.launch {
            val signedUrl = withContext(Dispatchers.IO) {
                getSignedOssUrl(imageKey)
            }
            if (signedUrl.isNullOrBlank()) {
                isDownloading = false
                ToastUtils.show(this@VideoPlayActivity, "图片加载失败")
                return@launch
            }

            // Same flow as downloadVideo, but it signs media_src and falls back to a timestamped
            // .jpg name.
            val fileName = resolveFileName(signedUrl, "image_${System.currentTimeMillis()}.jpg")
            val targetFile = File(cacheDir, fileName)

            val success = downloadOssFile(signedUrl, targetFile)
            isDownloading = false

            if (!success) {
                targetFile.delete()
                ToastUtils.show(this@VideoPlayActivity, "下载失败")
                return@launch
            }

            FileUtils.saveImageToGallery(this@VideoPlayActivity, targetFile.absolutePath)
            ToastUtils.show(this@VideoPlayActivity, "已保存到相册")
        }
    }

    /** 从签名 URL 中解析文件名 */
    private fun resolveFileName(signedUrl: String, defaultName: String): String {
        val name = signedUrl.substringBefore("?").substringAfterLast('/')
        return name.ifBlank { defaultName }
    }

    private fun pauseVideos() {
        // The ViewPager2's first child is taken as its internal RecyclerView. If the cast fails,
        // pauseAll gets null.
        val recyclerView = mBinding?.viewPager?.getChildAt(0) as? RecyclerView
        pagerAdapter?.pauseAll(recyclerView)
    }

    /**
     * 计算从出生到指定日期的月龄＋天数，格式：
     * - 0天：`8个月`
     * - 有天：`8个月09天`（天数补零两位）
     */
    private fun formatBabyAge(targetDate: LocalDate): String {
        // The birthday comes from the current baby as yyyy-MM-dd. A blank or unparsable birthday,
        // or a target date before birth, gives an empty string.
        val birthday = QiNuoApplication.instance.curBaby?.birthday ?: ""
        if (birthday.isBlank()) return ""
        return try {
            val birth = LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            if (targetDate.isBefore(birth)) "" else formatBabyAgeMonthsDays(birth, targetDate)
        } catch (_: Throwable) {
            ""
        }
    }

    private fun formatBabyAgeMonthsDays(birth: LocalDate, target: LocalDate): String {
        // Example: birth 2023-01-31, target 2023-03-15 gives months 1, birth+1 month = 2023-02-28,
        // days 15, so the result is "1个月15天". If adding the months overshoots the target (days <
        // 0), one month is taken back and the days are counted again.
        var months = ChronoUnit.MONTHS.between(birth, target).toInt()
        var days = ChronoUnit.DAYS.between(birth.plusMonths(months.toLong()), target).toInt()
        if (days < 0) {
            months -= 1
            days = ChronoUnit.DAYS.between(birth.plusMonths(months.toLong()), target).toInt()
        }
        // Example: birth 2023-01-10, target 2023-09-10 gives "8个月", and 9 extra days give
        // "8个月09天".
        return if (days == 0) "${months}个月" else "${months}个月${String.format("%02d", days)}天"
    }

    override fun onPause() {
        // Videos are paused before the superclass handles onPause, so playback stops when the
        // activity leaves the foreground.
        pauseVideos()
        super.onPause()
    }
}
