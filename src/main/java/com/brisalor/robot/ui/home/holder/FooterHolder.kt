/*
 * Footer row holder whose bind ignores its data, so the view stays as inflated.
 */
package com.brisalor.robot.ui.home.holder

import android.view.View
import com.brisalor.robot.base.BaseViewHolder
import com.brisalor.robot.entity.HealthAllInfo

class FooterHolder(itemView: View) :
    BaseViewHolder<HealthAllInfo?>(itemView) {
    override fun bind(data: HealthAllInfo?) {

    }
}
