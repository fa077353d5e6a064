/*
 * Gives typed access to a picture item whose root is a LinearLayout containing a
 * RoundBorderImageView and a RelativeLayout container. Both inflate overloads route through bind,
 * which also accepts an existing item view. bind looks up the two required views in order and
 * either returns the holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

public final class PicDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundBorderImageView imageView;

  @NonNull
  public final RelativeLayout rlPic;

  private PicDetailItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundBorderImageView imageView, @NonNull RelativeLayout rlPic) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rlPic = rlPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters while keeping the item
    // unattached and returned as itself. Attaching is then done by hand, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pic_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      RoundBorderImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the root to be a LinearLayout.
      return new PicDetailItemLayoutBinding((LinearLayout) rootView, imageView, rlPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
