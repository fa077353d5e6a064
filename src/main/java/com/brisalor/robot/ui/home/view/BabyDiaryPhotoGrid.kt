/*
 * Lays out up to six diary photos in fixed patterns chosen by how many images are bound. bind()
 * stores the list and click callback and inflates one cell per shown image. onMeasure() and
 * onLayout() both ask buildLayouts() for the current width, so each cell is measured and placed in
 * the same rectangle, while measureGridHeight() returns the bottom edge of those rectangles.
 * Beyond six images, the sixth cell carries a "+N" mask.
 */
package com.brisalor.robot.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.brisalor.robot.R
import com.brisalor.robot.entity.Img
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.loadRemoteImage
import com.brisalor.robot.view.RoundBorderImageView

/**
 * 宝宝日记的自定义相册布局。
 */
class BabyDiaryPhotoGrid @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Spacing between neighbouring cells, used both across and down.
     */
    private val gapPx = dp(6f)
    /**
     * Holds the whole bound list, not only the shown part, so the height and the "+N" count both
     * see its full size.
     */
    private var images: List<Img> = emptyList()
    private var onImageClick: ((Int) -> Unit)? = null
    /**
     * Cell i is measured and placed with rectangle i from buildLayouts(), so this list must stay
     * in the same order as the shown images.
     */
    private val cellViews = mutableListOf<FrameLayout>()

    /**
     * 绑定用于渲染当前网格的图片元数据。
     */
    fun bind(images: List<Img>, onImageClick: (Int) -> Unit) {
        this.images = images
        this.onImageClick = onImageClick
        // Old cells are dropped before new ones are inflated so the children and cellViews never
        // mix cells from an earlier list.
        removeAllViews()
        cellViews.clear()

        // At most six cells are built; with nine images, indices 0 to 5 get cells and the rest are
        // only counted.
        val displayCount = if (images.isEmpty()) 0 else minOf(images.size, 6)
        repeat(displayCount) { index ->
            val cell = createCell(index)
            cellViews.add(cell)
            addView(cell)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is not consulted; height follows from width and image count alone.
        val height = measureGridHeight(width, images.size)
        setMeasuredDimension(width, height)

        if (cellViews.isEmpty()) return
        val layouts = buildLayouts(width, cellViews.size)
        layouts.forEachIndexed { index, rect ->
            cellViews[index].measure(
                MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val layouts = buildLayouts(width, cellViews.size)
        layouts.forEachIndexed { index, rect ->
            cellViews[index].layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    private fun measureGridHeight(width: Int, imageCount: Int): Int {
        if (imageCount <= 0) return 0
        val gap = gapPx
        val unit = unitSize(width)
        return when (imageCount.coerceAtMost(6)) {
            // One image is a full-width banner whose height is width scaled by 172/307, e.g. width
            // 614 gives 344.
            1 -> (width * 172f / 307f).toInt()
            2 -> (width - gap) / 2
            3 -> unit * 2 + gap
            // Four images put the banner over one row of small cells, adding one gap and one unit.
            4 -> (width * 172f / 307f).toInt() + gap + unit
            else -> unit * 2 + gap + gap + unit
        }
    }

    private fun buildLayouts(width: Int, count: Int): List<Rect> {
        if (count <= 0) return emptyList()
        val gap = gapPx
        val unit = unitSize(width)
        // block is the large square's side, two units plus one gap, so it matches two small cells
        // stacked beside it. With width 320 and gap 12, unit is 98, block is 208 and the small
        // column starts at x 220.
        val block = unit * 2 + gap
        return when (count) {
            1 -> listOf(Rect(0, 0, width, (width * 172f / 307f).toInt()))
            2 -> {
                val side = (width - gap) / 2
                listOf(
                    Rect(0, 0, side, side),
                    Rect(side + gap, 0, side * 2 + gap, side)
                )
            }
            3 -> listOf(
                Rect(0, 0, block, block),
                Rect(block + gap, 0, block + gap + unit, unit),
                Rect(block + gap, unit + gap, block + gap + unit, unit * 2 + gap)
            )
            4 -> {
                val topHeight = (width * 172f / 307f).toInt()
                listOf(
                    Rect(0, 0, width, topHeight),
                    Rect(0, topHeight + gap, unit, topHeight + gap + unit),
                    Rect(unit + gap, topHeight + gap, unit * 2 + gap, topHeight + gap + unit),
                    Rect(unit * 2 + gap * 2, topHeight + gap, unit * 3 + gap * 2, topHeight + gap + unit)
                )
            }
            // Five and six images reuse the three-image top and add a row of small cells at y
            // block + gap; the sixth rect fills that row's last column.
            5 -> {
                val topX = block + gap
                listOf(
                    Rect(0, 0, block, block),
                    Rect(topX, 0, topX + unit, unit),
                    Rect(topX, unit + gap, topX + unit, unit * 2 + gap),
                    Rect(0, block + gap, unit, block + gap + unit),
                    Rect(unit + gap, block + gap, unit * 2 + gap, block + gap + unit)
                )
            }
            else -> {
                val topX = block + gap
                listOf(
                    Rect(0, 0, block, block),
                    Rect(topX, 0, topX + unit, unit),
                    Rect(topX, unit + gap, topX + unit, unit * 2 + gap),
                    Rect(0, block + gap, unit, block + gap + unit),
                    Rect(unit + gap, block + gap, unit * 2 + gap, block + gap + unit),
                    Rect(unit * 2 + gap * 2, block + gap, unit * 3 + gap * 2, block + gap + unit)
                )
            }
        }
    }

    private fun createCell(index: Int): FrameLayout {
        val inflater = LayoutInflater.from(context)
        val cell = inflater.inflate(R.layout.view_baby_diary_photo_cell, this, false) as FrameLayout
        val image = cell.findViewById<RoundBorderImageView>(R.id.iv_photo)
        val videoPlayView = cell.findViewById<ImageView>(R.id.iv_video_play)
        val tagView = cell.findViewById<ImageView>(R.id.iv_tag)
        val maskView = cell.findViewById<View>(R.id.v_more_mask)
        val moreView = cell.findViewById<TextView>(R.id.tv_more_count)

        val img = images[index]
        // A non-blank video_src marks the item as a video, which shows the play icon.
        val isVideoItem = !img.video_src.isNullOrBlank()
        image.loadRemoteImage(img.media_src) {
            apply(RequestOptions().transform(CenterCrop()))
        }

        val tagRes = emotionTagRes(img.media_mark)
        if (tagRes != null) {
            tagView.visibility = View.VISIBLE
            tagView.setImageResource(tagRes)
        } else {
            tagView.visibility = View.GONE
        }

        val extraCount = images.size - 6
        // Only the sixth cell gets the overlay, and only when images beyond six exist; with eight
        // images it reads "+2" and hides the play icon and tag.
        val showMore = index == 5 && extraCount > 0
        maskView.isVisible = showMore
        moreView.isVisible = showMore
        videoPlayView.isVisible = isVideoItem && !showMore

        if (showMore) {
            moreView.text = "+$extraCount"
            tagView.visibility = View.GONE
        }

        // The index is fixed per cell, so the callback receives the position in the bound list.
        cell.setOnClickListener {
            onImageClick?.invoke(index)
        }
        return cell
    }

    /**
     * Maps four media_mark codes to tag icons; any other mark gives null and the tag is hidden.
     */
    private fun emotionTagRes(mark: Int): Int? {
        return when (mark) {
            2000 -> R.mipmap.ic_baby_emotion_look_me
            2001 -> R.mipmap.ic_baby_emotion_move
            2002 -> R.mipmap.ic_baby_emotion_meme
            2003 -> R.mipmap.ic_baby_emotion_slepy
            else -> null
        }
    }

    /**
     * Three units and two gaps fill the width; integer division can leave up to two pixels unused
     * at the right edge.
     */
    private fun unitSize(width: Int): Int = (width - gapPx * 2) / 3

    private fun dp(value: Float): Int = AppUtils.dp2px(context, value)

    private data class Rect(
            val left: Int,
            val top: Int,
            val right: Int,
            val bottom: Int
    ) {
        fun width(): Int = right - left

        fun height(): Int = bottom - top
    }
}
