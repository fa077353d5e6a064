/*
 * Gives typed access to a picture item with a LinearLayout root holding a RoundBorderImageView,
 * left and right tag ImageViews, and a RelativeLayout container. Both inflate overloads pass the
 * inflated item to bind, which can also wrap an existing item view. bind checks the four children
 * in a fixed order and either builds the holder or throws a NullPointerException whose message
 * names the first id not found.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

public final class PicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundBorderImageView imageView;

  @NonNull
  public final ImageView ivPicTagLeft;

  @NonNull
  public final ImageView ivPicTagRight;

  @NonNull
  public final RelativeLayout rlPic;

  private PicItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundBorderImageView imageView, @NonNull ImageView ivPicTagLeft,
      @NonNull ImageView ivPicTagRight, @NonNull RelativeLayout rlPic) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivPicTagLeft = ivPicTagLeft;
    this.ivPicTagRight = ivPicTagRight;
    this.rlPic = rlPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the item itself, while a given
    // parent still supplies layout parameters. Attaching follows by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the message after a break names the first absent
    // view. For example, with only iv_pic_tag_right absent, the first two lookups pass and the
    // message names iv_pic_tag_right.
    missingId: {
      id = R.id.imageView;
      RoundBorderImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_pic_tag_left;
      ImageView ivPicTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPicTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_pic_tag_right;
      ImageView ivPicTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPicTagRight == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // All four views were found; the cast still requires a LinearLayout root.
      return new PicItemLayoutBinding((LinearLayout) rootView, imageView, ivPicTagLeft,
          ivPicTagRight, rlPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
