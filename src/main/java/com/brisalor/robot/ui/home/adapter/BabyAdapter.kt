/*
 * Binds a fixed list of BabyItem records into pager cards. Each position shows the name, an age
 * split into years, months and days from the birthday, height and weight, and a rounded remote
 * avatar. The list is only read here, so the item count stays the same for the life of the
 * adapter.
 */
package com.brisalor.robot.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.R
import com.brisalor.robot.entity.BabyItem
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.getExactAge
import com.brisalor.robot.utils.loadRemoteImage

class BabyAdapter(private val items: List<BabyItem>) : RecyclerView.Adapter<BabyAdapter.PagerViewHolder>() {

    inner class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBabyPhoto: ImageView = itemView.findViewById(R.id.img_baby_photo)
        val tvBabyName: TextView = itemView.findViewById(R.id.tv_baby_name)
        val tvBabyAge: TextView = itemView.findViewById(R.id.tv_baby_age)
        val tvBabyWeightHeight: TextView = itemView.findViewById(R.id.tv_baby_weight_height)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_baby_info_layout, parent, false)
        return PagerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val item = items[position]
        // The birthday is parsed with the "yyyy-MM-dd" pattern, and the years, months and days
        // parts of the result fill the age line in that order.
        val agePair = getExactAge(item.birthday, "yyyy-MM-dd")
        holder.tvBabyName.text = item.name
        holder.tvBabyAge.text = "年龄: ${agePair.years} 岁 ${agePair.months} 个月 ${agePair.days} 天"
        holder.tvBabyWeightHeight.text = "${item.height}cm | ${item.weight}kg"

        // The fallback image is chosen by gender: 1 picks ic_avatar_boy and any other value picks
        // ic_avatar_girl.
        holder.imgBabyPhoto.loadRemoteImage(item.avatarUrl, if (item.gender == 1) R.mipmap.ic_avatar_boy else R.mipmap.ic_avatar_girl){
            // Glide applies FitCenter first and then rounds the corners with a radius of 23 dp
            // converted to pixels for this view's context.
            transform(FitCenter(), GlideRoundTransform(holder.imgBabyPhoto.context, AppUtils.dp2px(holder.imgBabyPhoto.context, 23f)))
        }
    }

    override fun getItemCount(): Int = items.size


}
