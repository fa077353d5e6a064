/*
 * Shows a paged list of a baby's pictures for one album day, loading pages from HomeViewModel by
 * cursor as the user nears the end of the list. onCreateData reads the album and baby from the
 * intent and fills the title bar with the album date and the baby's age on that date. It then
 * wires the adapter and scroll listener, registers the observer, and requests the first page. Each
 * response clears isLoading, stores has_more and the next cursor, and appends to mPicItems, which
 * the adapter shares, so a full refresh shows the new rows.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityBabyPicListBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.entity.BabyInfo
import com.brisalor.robot.entity.Img
import com.brisalor.robot.ui.home.adapter.BabyPicAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.utils.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.brisalor.robot.utils.ImmersiveHelper

class BabyPicListActivity :
    BaseActivity<ActivityBabyPicListBinding, HomeViewModel>() {
    /**
     * Number of images asked for in each getAlbumDetail request.
     */
    val pageSize = 50
    private var lastVisibleItemPosition = 0
    private var isLoading = false
    private var hasMore = true
    var mAlbum: Album? = null
    /**
     * Sent with each request and replaced by the cursor each successful response returns.
     */
    var cursor: String = ""
    /**
     * The same list instance is held by BabyPicAdapter and passed on to the detail screen, so it
     * is only appended to, never reassigned.
     */
    var mPicItems: MutableList<Img> = mutableListOf()
    /**
     * Album day in epoch milliseconds, or the current time when there is no album or no date on
     * it; it drives both the title and every request.
     */
    var dateTime: Long = 0
    /**
     * Stays 0 when the application has no current baby, and loadMore then sends nothing.
     */
    var mBabyId = 0
    var mBabyInfo: BabyInfo? = null
    private var isScrollingUp: Boolean = false

    companion object {
        /**
         * Album and baby travel as parcelable extras, read back in onCreateData;
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
         */
        fun startActivity(context: Context, album: Album?, baby: BabyInfo?) {
            val intent = Intent(context, BabyPicListActivity::class.java)
            intent.putExtra("album", album)
            intent.putExtra("baby", baby)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    // 转换方法（毫秒时间戳 -> LocalDate）
    fun Long.toLocalDate(): LocalDate {
        // Uses the device's default zone, so the same timestamp can fall on different dates in
        // different zones.
        return Instant.ofEpochMilli(this)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_baby_pic_list
    }

    private fun setupInsets() {
        val content = window.decorView.findViewById<View>(android.R.id.content)

        // Pads the toolbar by the status bar height, and the content bottom by the keyboard height
        // while it is shown, otherwise by the navigation bar height; insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // 状态栏
            mBinding?.rlToolBar?.setPadding(0, statusBarInsets.top, 0, 0)

            // 根据是否显示软键盘判断底部 padding
            val bottomPadding = if (isImeVisible) imeInsets.bottom else navInsets.bottom

            // 底部（导航 or 键盘）
            mBinding?.rlContent?.setPadding(0, 0, 0, bottomPadding)

            // 返回 insets
            insets
        }

        // 请求重新分发 insets
        ViewCompat.requestApplyInsets(content)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)

        setupInsets()

        // The id comes from the application's current baby, not from the "baby" extra, which is
        // only stored in mBabyInfo.
        mBabyId = QiNuoApplication.instance.curBaby?.id ?: 0
        val mBaby = QiNuoApplication.instance.curBaby
        //获取传递的相册和宝宝信息
        mAlbum = intent.getParcelableExtra("album")
        mBabyInfo = intent.getParcelableExtra("baby")

        dateTime = mAlbum?.date_time ?: System.currentTimeMillis()

        mAlbum?.let { album ->

            val localDate = dateTime.toLocalDate()
            // An album dated 3 March is shown as "03月03日".
            val formatter = DateTimeFormatter.ofPattern("MM月dd日")
            val formatted = localDate.format(formatter).toString()

            // 初始化标题栏
            mBinding?.toolBar?.apply {
                textTitle.text = formatted.toString()
                textTitle.visibility = View.VISIBLE
                // Subtitle is "宝宝" followed by the interval from the yyyy-MM-dd birthday to the
                // album date, or empty when there is no birthday.
                textSecondTitle.text = mBaby?.birthday?.takeIf { it.isNotEmpty() }?.let { birthday ->
                    "宝宝${DateUtils.getDateInterval(LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd")), localDate)}"
                } ?: ""
                textSecondTitle.visibility = View.VISIBLE
                rightImg.setImageResource(R.mipmap.ic_baby_report)
                rightImg.visibility = View.GONE
                rlBack.setOnClickListener { finish() }
                rightImg.setOnClickListener {

                }
            }

            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            // A copy of the list is passed, so pages appended later do not change what the detail
            // screen received.
            val adapter = BabyPicAdapter(mPicItems) { position ->
                BabyPicDetailActivity.startActivity(
                    this,
                    position,
                    mAlbum,
                    ArrayList(mPicItems)
                )
            }
            mBinding?.recyclerView?.adapter = adapter

            mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isScrollingUp = dy > 0
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    val visibleItemCount = layoutManager.childCount
                    // With 50 rows loaded, a last visible index of 48 meets 48 >= 50 - 2 and
                    // starts the next page; isLoading blocks duplicate requests while one is
                    // pending, and hasMore stops them after the last page.
                    if (!isLoading && hasMore && visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 2) {
                        loadMore()
                    }
                }
            })

        } ?: finish()

        observeAlbumDetail()
        // The observer is registered first so the first page's response is handled.
        loadMore()
    }

    private fun loadMore() {
        isLoading = true
        mViewModel.apply {
            if (mBabyId > 0) {
                getAlbumDetail(pageSize, mBabyId, cursor, dateTime)
            }
        }
    }

    /** Registered once, so each page's response is appended a single time. */
    private fun observeAlbumDetail() {
        mViewModel.apply {
            // 绑定观察数据变化
            albumDetailData.observe(this@BabyPicListActivity) { response ->
                isLoading = false
                // A null response or non-zero code leaves the list and cursor unchanged, but
                // isLoading is already cleared, so further scrolling can request the page again.
                if (response != null && response.code == 0) {
                    val albumDetail = response.data
                    hasMore = albumDetail.has_more
                    cursor = albumDetail.cursor
                    if (albumDetail.album_list != null) {
                        // A null album_list counts as an empty page; rows are appended, never
                        // replaced.
                        mPicItems.addAll(albumDetail.album_list)
                    }
                    // The whole list is redrawn because the adapter reads the same list that was
                    // just extended.
                    mBinding?.apply {
                        (recyclerView.adapter as BabyPicAdapter).notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
