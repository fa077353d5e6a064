/*
 * Wraps the item_video_quality_option layout: a RelativeLayout root with a check ImageView and a
 * label TextView, reached through final fields once bind succeeds. Both inflate methods end in
 * bind, so a layout lacking either child fails at inflation rather than later, when the field is
 * used.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemVideoQualityOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLabel;

  private ItemVideoQualityOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoQualityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoQualityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_quality_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoQualityOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other type makes bind
      // fail with a ClassCastException instead of the missing-view error.
      return new ItemVideoQualityOptionBinding((RelativeLayout) rootView, ivCheck, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, taken from the root view's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
