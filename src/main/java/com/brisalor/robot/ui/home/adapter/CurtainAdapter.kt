/*
 * Stacks drawable cards and animates them between a collapsed pile near the bottom and an expanded
 * column. On the first binds, each card drops in from above with a staggered delay, until a timer
 * posted from the last position marks the entrance as done. cardList gathers every bound or
 * attached item view in the order it is first seen. A click on any card calls toggle, which flips
 * isExpanded and animates each view by its index in cardList rather than by its adapter position.
 */
package com.brisalor.robot.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.brisalor.robot.R

class CurtainAdapter(private val images: List<Drawable>) :
    RecyclerView.Adapter<CurtainAdapter.CurtainViewHolder>() {

    /**
     * Only toggle changes the layout; assigning this field directly moves no view.
     */
    var isExpanded: Boolean = false
    private var isInitialAnimationDone: Boolean = false // 标记是否已完成入场动画
    private val expandedOffset = 160f // 展开后的垂直间距
    private val collapsedEdgeHeight = 30f // 折叠时的垂直位置
    private val animDuration = 500L // 动画时长（毫秒）
    private val animDelayStep = 100L // 动画延迟步长（毫秒）
    /**
     * Item views in first-seen order; a view's index here sets its expanded offset and its delay
     * in toggle.
     */
    private val cardList = mutableListOf<View>()

    inner class CurtainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurtainViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_emotion_image, parent, false)

        // 确保 LayoutParams 是 FrameLayout 的参数
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the inflated layout params with full-width, wrap-height ones whose gravity is
        // bottom.
        params.gravity = Gravity.BOTTOM // 关键：设置底部对齐
        view.layoutParams = params

        return CurtainViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurtainViewHolder, position: Int) {
        holder.imageView.setImageDrawable(images[position])
        // 添加到卡片列表
        if (!cardList.contains(holder.itemView)) {
            cardList.add(holder.itemView)
        }
        if (!isInitialAnimationDone) {
            // 从上到下逐个下落
            holder.itemView.translationY = -200f
            holder.itemView.scaleX = 0.8f
            holder.itemView.scaleY = 0.8f
            holder.itemView.alpha = 0f
            holder.itemView.post {
                // The alpha argument is evaluated when the posted runnable runs, against
                // cardList's size at that moment, so only the card that is last in the list then
                // becomes fully opaque. The start delay is position * 150 ms, so position 3 starts
                // at 450 ms.
                holder.itemView.animate()
                    .translationY(collapsedEdgeHeight)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(if (position == cardList.size - 1) 1f else 0.7f) // 顶部完全不透明，其他70%
                    .setDuration(animDuration)
                    .setStartDelay(position * 150L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }

            // 最后一个卡片动画结束后标记入场动画完成
            if (position == images.size - 1) {
                // Waits images.size * 150 + 500 ms; with 4 images that is 1100 ms, which covers
                // the last card's 450 ms delay plus its 500 ms run. Any bind before then still
                // plays the drop-in.
                holder.itemView.postDelayed({
                    isInitialAnimationDone = true
                }, images.size * 150L + animDuration)
            }
        }

        // A tap on any card toggles the whole stack.
        holder.itemView.setOnClickListener { toggle() }
    }

    override fun getItemCount(): Int = images.size

    // 确保附加到窗口的卡片都被记录
    override fun onViewAttachedToWindow(holder: CurtainViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Catches attached views that were not yet recorded by onBindViewHolder, using the same
        // duplicate check.
        if (!cardList.contains(holder.itemView)) {
            cardList.add(holder.itemView)

        }
    }

    /**
     * 展开或折叠卡片
     */
    fun toggle() {
        // isExpanded is flipped first, so the targets computed below describe the new state.
        isExpanded = !isExpanded
        cardList.forEachIndexed { index: Int, view: View ->
            // 计算目标Y坐标和延迟
            val targetY = if (isExpanded) {
                (index * expandedOffset).toFloat() // 展开时按顺序排列
            } else {
                collapsedEdgeHeight // 折叠时都聚到底部
            }
            val delay = if (isExpanded) {
                index * animDelayStep // 展开顺序
            } else {
                (cardList.size - 1 - index) * animDelayStep // 折叠逆序
            }
            // When collapsed, only the last view in cardList is fully opaque; when expanded, every
            // card is.
            val alpha = if (isExpanded || index == cardList.size - 1) {
                1f // 顶部（展开后显示卡片或折叠后的最上层卡片）完全不透明
            } else {
                0.7f // 其他70%透明度
            }
            view.animate()
                .translationY(targetY)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(alpha)
                .setDuration(animDuration)
                .setStartDelay(delay.toLong())
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
