/*
 * Shows one baby album photo at full size above a horizontal strip of the album's images, and
 * tapping a strip item swaps in that image and its tag. The companion's startActivity packs a
 * position, an Album and an Img list into the Intent, and onCreateData reads them back. It then
 * derives the toolbar date and the baby's age from the album's date_time and the current baby's
 * birthday, and builds the strip. Window insets become padding so the toolbar clears the status
 * bar and the list clears the navigation bar or keyboard. With no album, the screen closes at
 * once.
 */
package com.brisalor.robot.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brisalor.robot.QiNuoApplication
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseActivity
import com.brisalor.robot.databinding.ActivityBabyDetailListBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.entity.Img
import com.brisalor.robot.ui.home.adapter.BabyPicDetailAdapter
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.utils.DateUtils
import com.brisalor.robot.utils.loadRemoteImage
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.brisalor.robot.utils.ImmersiveHelper

class BabyPicDetailActivity : BaseActivity<ActivityBabyDetailListBinding, HomeViewModel>() {

    var mAlbum: Album? = null
    var mPosition: Int = 0


    val pageSize: Int = 50
    var cursor: String = ""

    /**
     * Album time in epoch milliseconds, falling back to the current time when the Intent carries
     * no album.
     */
    var dateTime = 0L

    /**
     * Uses the device's default zone, so an instant near midnight UTC can land on a different
     * calendar day than in UTC.
     */
    fun toLocalDate(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

    companion object {
        // The extra keys "position", "album" and "items" must match the ones onCreateData reads.
        fun startActivity(context: Context, position: Int, album: Album?, items: ArrayList<Img>) {
            context.startActivity(
                Intent(
                    context,
                    BabyPicDetailActivity::class.java
                ).apply {
                    putExtra(
                        "position", position
                    )
                    putExtra(
                        "album", album
                    )
                    putParcelableArrayListExtra(
                        "items", items
                    )
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_baby_detail_list
    }


    private fun setupInsets() {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Bottom padding follows the keyboard height while it is shown and the navigation bar
            // height otherwise, so the last items of the list stay reachable.
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            mBinding?.rlToolBar?.setPadding(0, statusBars.top, 0, 0)
            mBinding?.rlBabyPicList?.setPadding(
                0, 0, 0, if (imeVisible) ime.bottom else navBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // 强制请求一次应用 insets
        ViewCompat.requestApplyInsets(content)
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        val dm = resources.displayMetrics
        val screenHeight = dm.heightPixels
        // Caps the large image at 60% of screen height, for example 1440 px on a 2400 px screen.
        mBinding?.ivBabyPic?.maxHeight = (screenHeight * 0.6).toInt()
        val mBaby = QiNuoApplication.instance.curBaby
        mAlbum = intent.getParcelableExtra("album")
        mPosition = intent.getIntExtra("position", 0)
        val mPicItems =
            intent.getParcelableArrayListExtra<Img>("items") ?: arrayListOf()

        dateTime = mAlbum?.date_time ?: System.currentTimeMillis()
        if (mAlbum != null) {
            val date = toLocalDate(dateTime)
            // Gives a title such as "03月07日" for 7 March.
            val formatter = DateTimeFormatter.ofPattern("MM月dd日")
            val result = date.format(formatter)

            mBinding?.toolBar?.run {
                textTitle.text = result.toString()
                textTitle.visibility = View.VISIBLE

                // The age is measured from the birthday to the photo's date, not to today. A null
                // or empty birthday leaves only the prefix. A birthday not in yyyy-MM-dd form
                // makes LocalDate.parse throw.
                textSecondTitle.text = "宝宝" + (mBaby?.birthday?.takeIf { it.isNotEmpty() }?.let { DateUtils.getDateInterval(
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    date
                ) } ?: "")
                textSecondTitle.visibility = View.VISIBLE

                rightImg.setImageResource(R.mipmap.ic_baby_report)
                rightImg.visibility = View.GONE

                rlBack.setOnClickListener { finish() }
                rightImg.setOnClickListener {  }
            }

            mBinding?.run {
                // The shorter form gives "03/07" for the same date.
                val formatter = DateTimeFormatter.ofPattern("MM/dd")
                val result = date.format(formatter)
                tvDate.typeface = BaseUIConfig.createTypeface(
                    this@BabyPicDetailActivity,
                    "DINPro-Bold.otf"
                )
                tvDate.text = result.toString()
                tvAge.text = mBaby?.birthday?.takeIf { it.isNotEmpty() }?.let { DateUtils.getDateInterval(
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    date
                ) } ?: ""
                recyclerView.layoutManager = LinearLayoutManager(this@BabyPicDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                // The adapter reports a position, which indexes the same mPicItems list it
                // displays.
                val adapter = BabyPicDetailAdapter(mPicItems) {
                    setDetail(mPicItems[it])
                }
                recyclerView.adapter = adapter
                // mPosition must index into mPicItems, since an empty list or an out-of-range
                // position throws on the next line.
                recyclerView.scrollToPosition(mPosition)
                setDetail(mPicItems[mPosition])
            } ?: finish()

        } else {
            finish()
        }

    }


    /**
     * Loads media_src into the large view with a cross-fade and shows its tag. It does nothing if
     * the binding is gone.
     */
    fun setDetail(item: Img) {
        mBinding?.run {
            ivBabyPic.loadRemoteImage(url = item.media_src, configure =  {
                transition(DrawableTransitionOptions.withCrossFade())
            })
            tvBabyPicTag.text = item.media_tag
        }
    }
}
