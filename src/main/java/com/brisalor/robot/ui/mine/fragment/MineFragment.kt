/*
 * Shows the signed-in user's nickname and avatar above a non-scrolling list of babies, each with a
 * nested one-row list that opens the add-device flow. initFragmentView asks HomeViewModel for the
 * baby list and observes babyList, building a new BabyAdapter on each emission. The edit icon
 * opens EditBabyInfoActivity through ActivityResultHelper, and its result callback fetches the
 * list again, which the observer turns into fresh rows. resultHelper must be assigned in onCreate
 * before any click listener calls launch. CustomDividerItemDecoration and
 * WrapContentLinearLayoutManager control how the outer list is drawn and measured.
 */
package com.brisalor.robot.ui.mine.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseFragment
import com.brisalor.robot.databinding.FragmentMineLayoutBinding
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.ui.add.activity.AddDeviceGlideOneActivity
import com.brisalor.robot.ui.add.activity.EditBabyInfoActivity
import com.brisalor.robot.ui.home.model.HomeViewModel
import com.brisalor.robot.ui.login.HYUserManager
import com.brisalor.robot.ui.mine.activity.DeviceInfoActivity
import com.brisalor.robot.ui.mine.activity.UserInfoActivity
import com.brisalor.robot.utils.ActivityResultHelper
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.loadRemoteImage

class MineFragment : BaseFragment<FragmentMineLayoutBinding, HomeViewModel>(),
    BaseFragment.OnFragmentVisible {

    /**
     * Holds the list from the latest babyList emission; it stays null until the observer first
     * runs.
     */
    var babyDataList: List<BabyItem>? = null

    /**
     * As a lateinit property, reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException; launch is only called from click listeners.
     */
    lateinit var resultHelper: ActivityResultHelper
    override fun getLayoutId(): Int = R.layout.fragment_mine_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultHelper = ActivityResultHelper(this)
    }

    override fun initFragmentView() {
        with(mBinding) {
            // The safe-call chain yields null when there is no user, and the TextView then shows
            // empty text.
            tvUserName.text = HYUserManager.getUser()?.user?.nickname
            //用户信息
            rvUserInfo.layoutManager = WrapContentLinearLayoutManager(context)
            // Draws a 1dp band in #F0F0F0 between the user-info rows; no band is drawn below the
            // last one.
            rvUserInfo.addItemDecoration(CustomDividerItemDecoration(
                AppUtils.dp2px(
                    context, 1f
                ), Color.parseColor("#F0F0F0")
            ))

            tvEdit.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("key", "Hello Fragment")
                }
                val intent = Intent(requireContext(), UserInfoActivity::class.java)
                intent.putExtras(bundle)
                // The callback re-reads the nickname and avatar from HYUserManager, so changes
                // made in UserInfoActivity show on return.
                resultHelper.launch(intent) { data ->
                    data?.getStringExtra("result_key")
                    // fragment自己的处理
                    tvUserName.text = HYUserManager.getUser()?.user?.nickname
                    imgUserInfo.loadRemoteImage(
                        HYUserManager.getUser()?.user?.avatarUrl,
                        placeholder = R.mipmap.ic_avatar_image
                    ) {
                        // Requests a 200x200 image, applies FitCenter, then rounds the corners
                        // with a 29dp radius; the rounding runs on the already fitted bitmap.
                        override(200, 200)
                        transform(
                            FitCenter(), GlideRoundTransform(
                                this@MineFragment.requireContext(),
                                AppUtils.dp2px(this@MineFragment.requireContext(), 29f)
                            )
                        )
                    }
                }
            }

            tvAddBaby.setOnClickListener {
            }

            // Uses the same request options as the avatar reload in the edit callback, so the two
            // blocks must be changed together.
            imgUserInfo.loadRemoteImage(
                HYUserManager.getUser()?.user?.avatarUrl,
                placeholder = R.mipmap.ic_avatar_image
            ) {
                override(200, 200)
                transform(
                    FitCenter(), GlideRoundTransform(
                        this@MineFragment.requireContext(),
                        AppUtils.dp2px(this@MineFragment.requireContext(), 29f)
                    )
                )
            }

            // Because observe is bound to viewLifecycleOwner, the observer is removed when the
            // view is destroyed; LiveData also delivers its current value on attach, so a fetch
            // that finishes before this line is not lost.
            mViewModel.fetchBabyList()
            mViewModel.babyList.observe(viewLifecycleOwner) {
                val babies = it.safeList
                // An empty list also replaces the previous adapter and babyDataList, so no stale
                // rows remain.
                babyDataList = babies
                // A new adapter replaces the old one on every emission, so each
                // reload rebuilds all rows.
                mBinding.rvUserInfo.adapter = BabyAdapter(babyDataList!!, { baby ->
                    val bundle = Bundle().apply {
                        // putParcelable requires BabyItem to be Parcelable; EditBabyInfoActivity
                        // receives it under the key "baby".
                        putParcelable("baby", baby)
                    }
                    val intent = Intent(requireContext(), EditBabyInfoActivity::class.java)
                    intent.putExtras(bundle)
                    // The list is fetched again whatever the result is, and the observer then
                    // replaces the adapter.
                    resultHelper.launch(intent) {
                        mViewModel.fetchBabyList()
                    }
                }, { baby ->
                    val intent = Intent(activity, DeviceInfoActivity::class.java)
                    // Uses the same "baby" key as the edit path, but the activity is started
                    // without a result callback, so the list is not refreshed afterwards.
                    intent.putExtra("baby", baby)
                    activity?.startActivity(intent)
                })

            }

        }

    }

    override fun onVisible() {

    }

    override fun onInvisible() {
    }


    // 孩子分类
    class BabyAdapter(
        private val items: List<BabyItem>,
        private val onDateClick: (BabyItem) -> Unit,
        private val onDeviceClick: (BabyItem) -> Unit
    ) : RecyclerView.Adapter<BabyAdapter.ViewHolder>() {

        /**
         * The views are looked up once per inflated row and reused whenever the holder is
         * recycled.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView = itemView.findViewById(R.id.tv_baby_name)
            val tvDeviceNum: TextView = itemView.findViewById(R.id.tv_device_num)
            val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_devic_info)
            val imgEdit: ImageView = itemView.findViewById(R.id.img_edit)
            val imgBabyInfo: ImageView = itemView.findViewById(R.id.img_baby_info)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_baby_info, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvTitle.text = item.name
            // Each bind creates a new layout manager and DeviceAdapter, so a recycled holder
            // carries no nested state from the baby it showed before.
            holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
            // 设置设备数据适配器
            holder.recyclerView.adapter = DeviceAdapter(item, { onDeviceClick(item) })
            // 禁用嵌套滚动
            holder.recyclerView.isNestedScrollingEnabled = false
            // 编辑点击事件
            holder.imgEdit.setOnClickListener {
                // The fragment's handler for this callback opens EditBabyInfoActivity for this
                // baby.
                onDateClick(item)
            }
            // The placeholder is chosen by gender: 1 selects the boy avatar, and any other value,
            // including 0, selects the girl avatar.
            holder.imgBabyInfo.loadRemoteImage(
                item.avatarUrl,
                placeholder = if (item.gender == 1) R.mipmap.ic_avatar_boy else R.mipmap.ic_avatar_girl
            ) {
                // Round corners use a 23dp radius, smaller than the 29dp used for the user avatar.
                transform(
                    FitCenter(), GlideRoundTransform(
                        holder.imgBabyInfo.context,
                        AppUtils.dp2px(
                            holder.imgBabyInfo.context,
                            23f
                        )
                    )
                )
            }
        }

        override fun getItemCount(): Int = items.size
    }

    // 设备/添加设备

    class DeviceAdapter(
        private val item: BabyItem,
        private val onDeviceClick: (BabyItem) -> Unit
    ) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvDeviceName: TextView = itemView.findViewById(R.id.tv_device_name)
            val tvDeviceStatus: TextView = itemView.findViewById(R.id.tv_device_status)
            val imgDeviceInfo: ImageView = itemView.findViewById(R.id.img_device_info)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_device_info, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The only row is the add-device entry, so the device image is hidden and the status
            // is cleared on every bind.
            holder.imgDeviceInfo.visibility = View.GONE
            holder.tvDeviceName.text = "添加设备"
            holder.tvDeviceStatus.text = ""
            holder.itemView.setOnClickListener(){
                AddDeviceGlideOneActivity.startActivity(holder.itemView.context)

            }
        }

        /**
         * Always reports exactly one row, whatever the BabyItem contains.
         */
        override fun getItemCount(): Int = 1
    }

    class CustomDividerItemDecoration(private val height: Int, private val mColor: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * The Paint keeps its default fill style, so drawRect fills the whole band with the colour
         * passed in.
         */
        private val paint: Paint = Paint().apply {
            color = mColor
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Bands stretch across the list's width minus its left and right padding.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // Only attached child views are counted: with 3 children, i takes 0 and 1, giving two
            // bands; with 0 or 1 children the range is empty.
            for (i in 0 until parent.childCount - 1) { // 不添加最后一项的下分割线
                val child = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams =
                    child.layoutParams as RecyclerView.LayoutParams

                // The band starts below the child's bottom margin and is height pixels tall;
                // getItemOffsets is not overridden, so no extra space is reserved for it.
                val top = child.bottom + params.bottomMargin
                val bottom = top + height

                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }

    // 添加 WrapContentLinearLayoutManager 以禁用 RecyclerView 滚动
    class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun onMeasure(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
            widthSpec: Int,
            heightSpec: Int
        ) {
            // Any exception thrown by the default measuring is printed and swallowed instead of
            // propagating to the layout pass.
            try {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returning false stops the list from scrolling vertically on drags, so rows that do not
         * fit in the given height cannot be scrolled into view.
         */
        override fun canScrollVertically(): Boolean = false
    }

}
