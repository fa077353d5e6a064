/*
 * Binds the diary photo cell layout: inflate turns the layout resource into views and passes the
 * root to bind, which looks up five required children by ID and wraps them with the root
 * FrameLayout in one immutable object. Callers reach the children through the public final fields
 * and the root through getRoot.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

/**
 * 日记内容的单个图片
 */
public final class ViewBabyDiaryPhotoCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundBorderImageView ivPhoto;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvMoreCount;

  @NonNull
  public final View vMoreMask;

  /**
   * Only bind calls this, after every child has been found, so no field is ever null.
   */
  private ViewBabyDiaryPhotoCellBinding(@NonNull FrameLayout rootView,
      @NonNull RoundBorderImageView ivPhoto, @NonNull ImageView ivTag,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvMoreCount, @NonNull View vMoreMask) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivTag = ivTag;
    this.ivVideoPlay = ivVideoPlay;
    this.tvMoreCount = tvMoreCount;
    this.vMoreMask = vMoreMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBabyDiaryPhotoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabyDiaryPhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching is done by the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_baby_diary_photo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabyDiaryPhotoCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching; the first child not found breaks out of
    // the block with id still naming it, so the later lookups are skipped.
    missingId: {
      id = R.id.iv_photo;
      RoundBorderImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_more_count;
      TextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      id = R.id.v_more_mask;
      View vMoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMask == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewBabyDiaryPhotoCellBinding((FrameLayout) rootView, ivPhoto, ivTag, ivVideoPlay,
          tvMoreCount, vMoreMask);
    }
    // Reached only when a child is missing: the ID is turned into its resource name, such as
    // com.brisalor.robot:id/iv_tag, and reported in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
