/*
 * Shows up to three emotion images as a fanned stack of cards, with the first item's tag as a
 * label. The layout is inflated into the view itself and its card containers, images and label are
 * kept. setEmotionData shows one card per item, loads each image with center-crop, and after
 * layout tilts card two left and card three right.
 */
package com.brisalor.robot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.brisalor.robot.R
import com.brisalor.robot.entity.Img
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.loadRemoteImage

/**
 * <pre>
 *     desc   : 卡片表情view
 * </pre>
 */
class CardEmotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    val rlOne: RelativeLayout
    val rlTwo: RelativeLayout
    val rlThree: RelativeLayout
    val ivOne: RoundBorderImageView
    val ivTwo: RoundBorderImageView
    val ivThree: RoundBorderImageView
    val tvOne: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.card_emotion_view, this, true)
        rlOne = findViewById(R.id.rl_card_emotion_one)
        rlTwo = findViewById(R.id.rl_card_emotion_two)
        rlThree = findViewById(R.id.rl_card_emotion_three)
        ivOne = findViewById(R.id.iv_card_emotion_one)
        ivTwo = findViewById(R.id.iv_card_emotion_two)
        ivThree = findViewById(R.id.iv_card_emotion_three)
        tvOne = findViewById(R.id.tv_emotion_name)
    }

    fun setEmotionData(list: List<Img>) {
        // Items past the third are ignored. An empty list hides all three cards but leaves the
        // images and the label text as they were.
        val emotionList = list.take(3)

        rlOne.isVisible = emotionList.size >= 1
        rlTwo.isVisible = emotionList.size >= 2
        rlThree.isVisible = emotionList.size >= 3


        // Only the first item supplies the label text.
        if (emotionList.isNotEmpty()) {
            ivOne.loadRemoteImage(emotionList[0].media_src){
                apply(RequestOptions().transform(CenterCrop()))
            }
            tvOne.text = emotionList[0].media_tag
        }
        if (emotionList.size >= 2) {
            ivTwo.loadRemoteImage(emotionList[1].media_src){
                apply(RequestOptions().transform(CenterCrop()))
            }
        }
        if (emotionList.size >= 3) {
            ivThree.loadRemoteImage(emotionList[2].media_src){
                apply(RequestOptions().transform(CenterCrop()))
            }
        }


        // Fan the side cards out around their bottom edges once they are laid out
        rlTwo.post {
            // post waits until after layout so that rlTwo.height is real. The pivot sits 45dp from
            // the left and 43dp above the bottom, so a 200px-high card at density 2 turns about
            // (90, 114). Values are assigned, not added, so calling setEmotionData again does not
            // stack the tilt.
            rlTwo.pivotX = AppUtils.dp2px(context, 45f).toFloat()
            rlTwo.pivotY = (rlTwo.height - AppUtils.dp2px(context, 43f)).toFloat()
            rlTwo.rotation = -5f
            rlTwo.translationX = (-AppUtils.dp2px(context, 10f)).toFloat()
        }
        rlThree.post {
            // Mirrors card two: the pivot is measured from the right edge, with a +5 degree turn
            // and a 10dp shift to the right.
            rlThree.pivotX = (rlThree.width - AppUtils.dp2px(context, 45f)).toFloat()
            rlThree.pivotY = (rlThree.height - AppUtils.dp2px(context, 43f)).toFloat()
            rlThree.rotation = 5f
            rlThree.translationX = AppUtils.dp2px(context, 10f).toFloat()
        }

    }


}
