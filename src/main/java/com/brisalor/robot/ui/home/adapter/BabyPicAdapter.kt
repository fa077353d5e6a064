/*
 * Binds each Img to a tilted picture card. The image is loaded from media_src through
 * loadRemoteImage with caching and a cross-fade, and a tag icon chosen from media_mark is shown on
 * one side. The card and its tag share one random tilt, and the tag's side alternates with the
 * adapter position. A click reports the bound position to onItemClick. A separate set of positions
 * is kept for callers, who query it with isItemDisplayed and fill it with markItemAsDisplayed.
 */
package com.brisalor.robot.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brisalor.robot.R
import com.brisalor.robot.entity.Img
import com.brisalor.robot.utils.loadRemoteImage

import kotlin.random.Random

class BabyPicAdapter(
    private val items: List<Img>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<BabyPicAdapter.ItemViewHolder>() {

    // 记录已展示的Item位置
    private val displayedItems = mutableSetOf<Int>()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val ivPicTagL: ImageView = itemView.findViewById(R.id.iv_pic_tag_left)
        private val ivPicTagR: ImageView = itemView.findViewById(R.id.iv_pic_tag_right)
        private val rlPic: RelativeLayout = itemView.findViewById(R.id.rl_pic)

        fun bind(
            item: Img,
            position: Int,
        ) {
            // nextFloat is in [0, 1), so the angle spans [-4°, 4°); for example 0.25 gives 0.25 *
            // 8 - 4 = -2°. A new angle is drawn on every bind, so a card scrolled away and back
            // returns with a different tilt.
            val rotationAngle = Random.nextFloat() * 8f - 4f // 随机旋转角度（-4° 到 4°）

            imageView.loadRemoteImage(item.media_src) {
                this.diskCacheStrategy(DiskCacheStrategy.ALL)        // 启用磁盘缓存
                this.skipMemoryCache(false)           // 启用内存缓存
                this.transition(DrawableTransitionOptions.withCrossFade())
            }

            // 偶数位置标签显示在右侧，奇数位置显示在左侧
            if (position % 2 == 0) {
                ivPicTagL.visibility = View.GONE
                ivPicTagR.visibility = View.VISIBLE
                // Only these four media_mark values set a tag image; any other value leaves the
                // tag view's image as it was.
                when (item.media_mark) {
                    2000
                    -> {
                        ivPicTagR.setImageResource(R.mipmap.ic_emotion_kankanwo)
                    }

                    2001
                    -> {
                        ivPicTagR.setImageResource(R.mipmap.ic_emotion_move)
                    }

                    2002
                    -> {
                        ivPicTagR.setImageResource(R.mipmap.ic_emotion_hi)
                    }

                    2003
                    -> {
                        ivPicTagR.setImageResource(R.mipmap.ic_emotion_sleepy)
                    }

                    else -> {

                    }
                }
                // The tag gets the same angle as the card so it stays lined up with the tilted
                // picture.
                ivPicTagR.rotation = rotationAngle
            } else {
                ivPicTagL.visibility = View.VISIBLE
                ivPicTagR.visibility = View.GONE
                when (item.media_mark) {
                    2000
                    -> {
                        ivPicTagL.setImageResource(R.mipmap.ic_emotion_kankanwo)
                    }

                    2001
                    -> {
                        ivPicTagL.setImageResource(R.mipmap.ic_emotion_move)
                    }

                    2002
                    -> {
                        ivPicTagL.setImageResource(R.mipmap.ic_emotion_hi)
                    }

                    2003
                    -> {
                        ivPicTagL.setImageResource(R.mipmap.ic_emotion_sleepy)
                    }

                    else -> {

                    }
                }
                ivPicTagL.rotation = rotationAngle
            }
            // rlPic and the visible tag share one angle, so they tilt together as a single unit.
            rlPic.rotation = rotationAngle
            // The listener is replaced on every bind and passes the position this holder was bound
            // with.
            itemView.setOnClickListener {
                onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.pic_item_layout, parent, false
        )
    )

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        // items is indexed directly, which relies on getItemCount returning items.size so that
        // position stays in 0 until items.size.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * This is true only after markItemAsDisplayed was called for that position; binding alone
     * never adds to the set.
     */
    fun isItemDisplayed(position: Int) = position in displayedItems
    fun markItemAsDisplayed(position: Int) {
        displayedItems.add(position)
    }
}
