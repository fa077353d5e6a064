/*
 * RecyclerView holder whose subclasses render one item of type T through bind.
 */
package com.brisalor.robot.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: T)
}
