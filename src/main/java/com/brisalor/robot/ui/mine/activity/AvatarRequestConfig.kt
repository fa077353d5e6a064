/*
 * Applies the avatar's Glide settings as a function over a request builder, so a caller can pass
 * it to loadRemoteImage as its options.
 */
package com.brisalor.robot.ui.mine.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform

internal class AvatarRequestConfig(
  private val activity: UserInfoActivity,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
  override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
    // Requests a 200 by 200 pixel image, and FitCenter runs before the 16 dp corner rounding.
    requestBuilder.override(200, 200)
    return requestBuilder
      .transform(
        FitCenter(),
        GlideRoundTransform(activity, AppUtils.dp2px(activity, 16f))
      )
  }
}
