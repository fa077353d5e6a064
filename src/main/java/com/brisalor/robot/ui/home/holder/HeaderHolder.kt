/*
 * Header row holder that ignores its data, starts the logo's frame animation and passes logo taps
 * to the onClick callback given by its creator.
 */
package com.brisalor.robot.ui.home.holder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo

class HeaderHolder(itemView: View,private val onClick: () -> Unit) :
    BaseViewHolder<HealthAllInfo?>(itemView) {

    private val iconLogo: ImageView = itemView.findViewById(R.id.icon_health_logo)
    override fun bind(data: HealthAllInfo?) {
        // The logo's drawable must be an AnimationDrawable, or this cast throws.
        val drawable = iconLogo.drawable as AnimationDrawable
        // start() is posted to the view's queue, so it runs after bind returns.
        iconLogo.post {
            // 启动动画
            drawable.start()
        }

        iconLogo.setOnClickListener {
            onClick()
        }
    }

}
