/*
 * Shows a paged list of baby album entries and switches between the list, an empty-diary view and
 * a network-error view. onCreateData sets up insets, the toolbar, the list and the refresh button,
 * subscribes to albumListResult, and then requests the first page. Scrolling to the bottom asks
 * the view model for the next page. Network loss and restore callbacks and the refresh button feed
 * into the same view toggling, which showListOrEmpty decides from the adapter's item count and
 * NetworkMonitor.online.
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

import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityBabyDiaryLayoutBinding
import com.brisalor.robot.net.NetworkMonitor
import com.brisalor.robot.ui.home.adapter.BabyDiaryAdapter
import com.brisalor.robot.ui.home.model.BabyDiaryModel

import com.brisalor.robot.utils.ImmersiveHelper

class BabyDiaryActivity : BaseActivity<ActivityBabyDiaryLayoutBinding, BabyDiaryModel>() {

    /**
     * Assigned in setupRecyclerView. onNetworkLost and showListOrEmpty read its itemCount, so any
     * call before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BabyDiaryAdapter

    override fun getLayoutId(): Int = R.layout.activity_baby_diary_layout

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()
        setupToolbar()
        setupRecyclerView()
        setupClickListeners()
        observeAlbumList()

        mViewModel.loadAlbumList(true)
    }

    private fun setupInsets() {
        val root = window.decorView.findViewById<View>(android.R.id.content)
        // The toolbar gets top padding equal to the status bar height. The list keeps its own top
        // padding and gets bottom padding equal to the keyboard height while the keyboard shows,
        // otherwise the navigation bar height. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val nav = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            mBinding?.recyclerView?.setPadding(
                0, mBinding?.recyclerView?.paddingTop ?: 0, 0,
                if (imeVisible) ime.bottom else nav.bottom
            )
            windowInsets
        }
        // Asks for an inset pass right away, so the padding is applied without waiting for a later
        // inset change.
        ViewCompat.requestApplyInsets(root)
    }

    private fun setupToolbar() {
        mBinding?.toolBar?.let {
            it.textTitle.text = "宝宝相册"
            it.textTitle.visibility = View.VISIBLE
            it.textSecondTitle.visibility = View.GONE
            it.rightImg.visibility = View.GONE
            it.rightText.visibility = View.GONE
            it.rlBack.setOnClickListener { finish() }
        }
    }

    private fun setupRecyclerView() {
        adapter = BabyDiaryAdapter { albumItem, pos ->
            VideoPlayActivity.startActivity(this, albumItem, pos)
        }
        mBinding?.recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = adapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls count. canScrollVertically(1) returning false means
                    // the list is at its end, and each such scroll event then calls
                    // loadAlbumList(false).
                    if (dy > 0) {
                        if (!recyclerView.canScrollVertically(1)) {
                            mViewModel.loadAlbumList(false)
                        }
                    }
                }
            })
        }
    }

    private fun setupClickListeners() {
       mBinding?.networkEmpty?.btnNetworkRefresh?.setOnClickListener {
            onNetworkRefreshClick()
        }
    }

    override fun onNetworkLost() {
        // Items already loaded stay visible and only a toast is shown. The error view replaces the
        // list only when it is empty.
        if (adapter.itemCount > 0) {
            showToast(getString(R.string.network_error_toast))
        } else {
            hideDiaryEmpty()
            mBinding?.networkEmptyHost?.visibility = View.VISIBLE
        }
    }

    override fun onNetworkRestored() {
        hideNetworkEmpty()
        mViewModel.refreshFirstPage()
    }

    private fun onNetworkRefreshClick() {
        val isOnline = NetworkMonitor.online.value
        // When offline, the error view stays and no request is made.
        if (!isOnline) {
           showToast(getString(R.string.network_error_toast))
            return
        }
        hideNetworkEmpty()
        mViewModel.refreshFirstPage()
    }

    private fun hideNetworkEmpty() {
        mBinding?.networkEmptyHost?.visibility = View.GONE
    }

    private fun hideDiaryEmpty() {
        mBinding?.diaryEmptyHost?.visibility = View.GONE
    }

    /**
     * With items, both placeholder views are hidden. With no items, being online shows the
     * empty-diary view, and being offline shows the network-error view.
     */
    private fun showListOrEmpty() {
        if (adapter.itemCount > 0) {
            hideNetworkEmpty()
            hideDiaryEmpty()
        } else {
            val isOnline = NetworkMonitor.online.value
            if (isOnline) {
                hideNetworkEmpty()
                mBinding?.diaryEmptyHost?.visibility = View.VISIBLE
            } else {
                hideDiaryEmpty()
                mBinding?.networkEmptyHost?.visibility = View.VISIBLE
            }
        }
    }

    private fun observeAlbumList() {
        mViewModel.albumListResult.observe(this) { event ->
            val resp = event.response
            // Responses with a non-zero code are dropped, so the views stay as they were.
            if (resp.code != 0) return@observe
            val data = resp.data

            // A null data payload changes the screen only for a first page while the list is still
            // empty.
            if (data == null) {
                if (event.isFirstPage && adapter.itemCount == 0) {
                    showListOrEmpty()
                }
                return@observe
            }

            // A null album_list counts as an empty page, and a missing birthday is passed as an
            // empty string.
            adapter.updatePage(
                data.album_list ?: emptyList(),
                event.isFirstPage,
                resp.effectiveHasMore(),
                data.baby_info?.birthday ?: ""
            )

            showListOrEmpty()
        }
    }

    companion object {
        /**
         * Starts the activity without extras, so it works from any Context that can start
         * activities.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, BabyDiaryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
