/*
 * A horizontal RecyclerView adapter that shows a day strip, one date per position, with today
 * placed near the end so the user scrolls back into the past and only six future days follow.
 * onBindViewHolder turns a position into a date by offsetting from today, looks up that date in
 * albumMap and hands it to DayViewHolder.bind, which sets text, colours, a dot and a tiny
 * background thumbnail. The thumbnail comes from a presigned OSS URL loaded through Glide. The
 * selection lives in selectedDate and mPosition, which are updated together on a click before the
 * two affected rows are redrawn and onDateClick is called.
 */
package com.brisalor.robot.ui.home.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.common.HttpMethod
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brisalor.robot.R
import com.brisalor.robot.entity.Album
import com.brisalor.robot.entity.Img
import com.brisalor.robot.ui.login.config.BaseUIConfig
import com.brisalor.robot.utils.upload.createOSSClient
import com.brisalor.robot.view.RoundBorderImageView

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.LinkedHashMap
import java.util.Locale

class PicDateItemAdapter(private val onDateClick: (LocalDate) -> Unit) :
    RecyclerView.Adapter<PicDateItemAdapter.DayViewHolder>() {

    /**
     * Captured once when the adapter is created, so every position-to-date mapping and the
     * future-date check stay tied to that day for the adapter's lifetime.
     */
    private val today: LocalDate = LocalDate.now()
    var selectedDate: LocalDate = today
    /**
     * Only set while the selected date's row is being bound, so it is known once that row has been
     * shown; a click uses it to redraw the old selection.
     */
    var mPosition: Int = -1 // 当前选中的位置，-1 表示尚未定位
    /**
     * Keys are compared with LocalDate.toString(), so they must be ISO yyyy-MM-dd strings for a
     * day to find its Album.
     */
    var albumMap: Map<String, Album> = LinkedHashMap()  // 当前月份的 Album 数据
        set(value) {
            // Assigning a new map rebinds every visible row, so dots and thumbnails update at
            // once.
            field = value
            notifyDataSetChanged()
        }


    // 今天位于中间位置，之前可向上无限滑动，之后还有 6 天
    override fun getItemCount(): Int = Int.MAX_VALUE / 2 + 7

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_day, parent, false)
        return DayViewHolder(view)
    }

    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Position Int.MAX_VALUE / 2 maps to today, one less maps to yesterday, and the last
        // position (Int.MAX_VALUE / 2 + 6, from the item count) maps to today plus six days.
        val date = today.plusDays((position - Int.MAX_VALUE / 2).toLong())
        val isFutureDate = date.isAfter(today)
        val isSelected = date == selectedDate

        if (isSelected) {
            mPosition = position
        }

        val album = albumMap[date.toString()]  // 根据位置传入对应日期的 Album
        // Future dates are blocked twice: here in the click lambda and in bind through the
        // clickable flag.
        holder.bind(date, album, isSelected, !isFutureDate) {
            if (!isFutureDate) {
                // 用户点击日期时的逻辑

                selectedDate = date

                //刷新新点击Position
                notifyItemChanged(position)

                //刷新上次选中Position
                notifyItemChanged(mPosition)

                //更新当前选中Position
                mPosition = position

                //选中日期回调
                onDateClick(date)

            }
        }
    }

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvDateRoot: RelativeLayout = itemView.findViewById(R.id.rl_date)
        private val tvDayOfWeek: TextView = itemView.findViewById(R.id.tv_day_of_week)
        private val ivBg: RoundBorderImageView = itemView.findViewById(R.id.iv_bg)
        private val vDot: View = itemView.findViewById(R.id.v_dot)
        // OSS客户端
        val oss: OSS = createOSSClient()
        val bucketName = "example-bucket-dev" // OSS存储桶名称
        /**
         * Holds the current Glide target so that the next bind of this recycled holder can cancel
         * it before a late image from an earlier date lands in ivBg.
         */
        private var bgTarget: CustomTarget<Drawable>? = null


        fun bind(
            date: LocalDate,
            album: Album?,
            isSelected: Boolean,
            clickable: Boolean,
            onClick: () -> Unit
        ) {

            tvDate.setTypeface(BaseUIConfig.createTypeface(itemView.context, "DINPro-Bold.otf"))
            tvDayOfWeek.setTypeface(BaseUIConfig.createTypeface(itemView.context, "DINPro-Bold.otf"))

            //set数据
            //设置显示的日期 简写的星期（如 "Mon", "Tue", "Wed"）
            val formatter = DateTimeFormatter.ofPattern("E", Locale.ENGLISH)
            // "dd" pads to two digits, so the fifth of a month shows as "05".
            tvDate.text = date.format(DateTimeFormatter.ofPattern("dd"))
            tvDayOfWeek.text = date.format(formatter)

            //判断是否可以点击
            tvDate.isEnabled = clickable

            //设置选中状态
            tvDate.setTextColor(
                when {
                    // Checks run in order, so a future date is grey even if it has an album, and a
                    // selected date is white whether or not it has one.
                    !clickable -> Color.LTGRAY
                    isSelected -> Color.WHITE
                    album != null -> Color.WHITE
                    else -> Color.BLACK
                }
            )

            //设置星期文字颜色
            tvDayOfWeek.setTextColor(
                when {
                    // Light grey only for days that are neither selected nor backed by an album;
                    // every other row gets the other shade.
                    !isSelected && album == null -> Color.parseColor("#DFDFDF")
                    else -> Color.parseColor("#E9E9E9")
                }
            )

            // 设置小点状态
            vDot.visibility = if (album != null) View.VISIBLE else View.GONE


            // 设置背景装饰（Album数据）
            ivBg.visibility = if (album != null && !isSelected) View.VISIBLE else View.GONE

            // Clearing the old request also calls its onLoadCleared, which empties ivBg before any
            // new image is loaded.
            bgTarget?.let { Glide.with(itemView.context).clear(it) }
            bgTarget = null

            //如果有图片
            if (album != null) {

                //取出第一张图片
                val img: Img? = album.media_list.firstOrNull()
                // Only the first media item's source is used; an empty media list or a blank
                // source leaves no thumbnail.
                val url: String? = img?.media_src

                // 判断是否为有效的图片 URL
                if (!url.isNullOrBlank()) {

                    // If the URL holds no "upload/", substringAfter returns the whole string, so
                    // the object key becomes "upload/" plus the full URL; ".../upload/a/b.jpg"
                    // gives the key "upload/a/b.jpg".
                    val uri = url.substringAfter("upload/")// 定义GeneratePresignedUrlRequest
                    val request = GeneratePresignedUrlRequest(bucketName, "upload/" + uri)
                    request.method = HttpMethod.GET // 使用GET方法，表示该URL用于下载
                    // 3600 seconds is one hour from the moment of binding.
                    request.expiration = 3600 // 设置URL的过期时间为一小时后

                    // 生成签名URL
                    val realUrl = oss.presignConstrainedObjectURL(request)

                    // 设置Glide请求选项
                    val options = RequestOptions()
                        .override(10, 10) // 缩小图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用磁盘缓存，缓存原始和处理后的图片

                    // 加载缩小后的图片
                    bgTarget = Glide.with(itemView.context)
                        .load(realUrl) // 加载签名URL
                        .apply(options)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {

                                // 将图片设置到 ImageView
                                ivBg.setImageDrawable(resource)
                            }

                            // No placeholder is set in the request options, so clearing shows
                            // whatever placeholder Glide passes here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                ivBg.setImageDrawable(placeholder)
                            }
                        })
                }
            }
            // The selected day gets the coloured circle background and every other day the white
            // one, whatever its album state.
            tvDateRoot.setBackgroundResource(
                if (isSelected) R.drawable.bg_circle_12_ff7e79ff else R.drawable.bg_circle_12_ffffff
            )

            // 点击日期的监听事件
            itemView.setOnClickListener { if (clickable) onClick() }
        }

    }
}
