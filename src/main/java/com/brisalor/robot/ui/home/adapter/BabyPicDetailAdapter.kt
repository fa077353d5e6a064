/*
 * Binds each Img to a single image loaded from media_src through loadRemoteImage, with caching and
 * a cross-fade, and reports taps on that image to onItemClick with the bound position.
 */
package com.brisalor.robot.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brisalor.robot.R
import com.brisalor.robot.entity.Img
import com.brisalor.robot.utils.loadRemoteImage

class BabyPicDetailAdapter(
    private val items: List<Img>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<BabyPicDetailAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        fun bind(
            item: Img,
            position: Int,
        ) {
            // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk,
            // so reopening the same picture can skip the network.
            imageView.loadRemoteImage(item.media_src) {
                this.diskCacheStrategy(DiskCacheStrategy.ALL)        // 启用磁盘缓存
                this.skipMemoryCache(false)           // 启用内存缓存
                this.transition(DrawableTransitionOptions.withCrossFade())
            }

            // Only the image view gets the listener, so taps on other parts of the item layout are
            // not reported.
            imageView.setOnClickListener {
                onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BabyPicDetailAdapter.ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pic_detail_item_layout, parent, false
            )
        )

    override fun onBindViewHolder(
        holder: BabyPicDetailAdapter.ItemViewHolder,
        position: Int,
    ) {
        // The position bound here is the one the click callback receives later.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

}
