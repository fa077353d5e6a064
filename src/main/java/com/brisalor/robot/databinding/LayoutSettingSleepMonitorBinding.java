/*
 * Binds the layout_setting_sleep_monitor layout, whose root is a LinearLayout, to nineteen typed
 * child fields. They are ImageViews, LinearLayouts and TextViews whose names pair up by not-open,
 * low, mid and height time, plus itemName, llSelectName, tvCancel and tvSure. The inflate
 * overloads build the tree and give its root to bind. bind finds each child by id in the same
 * order as the fields and calls the private constructor only when all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing child.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class LayoutSettingSleepMonitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivHeightTime;

  @NonNull
  public final ImageView ivLowTime;

  @NonNull
  public final ImageView ivMidTime;

  @NonNull
  public final ImageView ivNotOpen;

  @NonNull
  public final LinearLayout llBelowTime;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llLowTime;

  @NonNull
  public final LinearLayout llNotOpen;

  @NonNull
  public final LinearLayout llSelectName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeightTime;

  /**
   * tvHeightTime2 and the other TextViews ending in 2 are looked up by their own ids, so they are
   * distinct views from the unsuffixed ones.
   */
  @NonNull
  public final TextView tvHeightTime2;

  @NonNull
  public final TextView tvLowTime;

  @NonNull
  public final TextView tvLowTime2;

  @NonNull
  public final TextView tvMidTime;

  @NonNull
  public final TextView tvMidTime2;

  @NonNull
  public final TextView tvNotOpen;

  @NonNull
  public final TextView tvSure;

  /**
   * Private: only bind calls it, after every argument has passed its null check.
   */
  private LayoutSettingSleepMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName, @NonNull ImageView ivHeightTime, @NonNull ImageView ivLowTime,
      @NonNull ImageView ivMidTime, @NonNull ImageView ivNotOpen,
      @NonNull LinearLayout llBelowTime, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llLowTime, @NonNull LinearLayout llNotOpen,
      @NonNull LinearLayout llSelectName, @NonNull TextView tvCancel,
      @NonNull TextView tvHeightTime, @NonNull TextView tvHeightTime2,
      @NonNull TextView tvLowTime, @NonNull TextView tvLowTime2, @NonNull TextView tvMidTime,
      @NonNull TextView tvMidTime2, @NonNull TextView tvNotOpen, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.ivHeightTime = ivHeightTime;
    this.ivLowTime = ivLowTime;
    this.ivMidTime = ivMidTime;
    this.ivNotOpen = ivNotOpen;
    this.llBelowTime = llBelowTime;
    this.llHeight = llHeight;
    this.llLowTime = llLowTime;
    this.llNotOpen = llNotOpen;
    this.llSelectName = llSelectName;
    this.tvCancel = tvCancel;
    this.tvHeightTime = tvHeightTime;
    this.tvHeightTime2 = tvHeightTime2;
    this.tvLowTime = tvLowTime;
    this.tvLowTime2 = tvLowTime2;
    this.tvMidTime = tvMidTime;
    this.tvMidTime2 = tvMidTime2;
    this.tvNotOpen = tvNotOpen;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSleepMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSleepMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind casts to
    // LinearLayout. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_sleep_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSleepMonitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id gets that view's id, so a null result breaks out of this block with
    // id pointing at the missing view and skips the remaining lookups.
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_height_time;
      ImageView ivHeightTime = ViewBindings.findChildViewById(rootView, id);
      if (ivHeightTime == null) {
        break missingId;
      }

      id = R.id.iv_low_time;
      ImageView ivLowTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLowTime == null) {
        break missingId;
      }

      id = R.id.iv_mid_time;
      ImageView ivMidTime = ViewBindings.findChildViewById(rootView, id);
      if (ivMidTime == null) {
        break missingId;
      }

      id = R.id.iv_not_open;
      ImageView ivNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivNotOpen == null) {
        break missingId;
      }

      id = R.id.ll_below_time;
      LinearLayout llBelowTime = ViewBindings.findChildViewById(rootView, id);
      if (llBelowTime == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_low_time;
      LinearLayout llLowTime = ViewBindings.findChildViewById(rootView, id);
      if (llLowTime == null) {
        break missingId;
      }

      id = R.id.ll_not_open;
      LinearLayout llNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (llNotOpen == null) {
        break missingId;
      }

      id = R.id.ll_select_name;
      LinearLayout llSelectName = ViewBindings.findChildViewById(rootView, id);
      if (llSelectName == null) {
        break missingId;
      }

      // tv_cancel and tv_sure are the same R.id constants used by LayoutPopCameraPlanBinding, but
      // each lookup searches only under this rootView.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_height_time;
      TextView tvHeightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTime == null) {
        break missingId;
      }

      id = R.id.tv_height_time2;
      TextView tvHeightTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTime2 == null) {
        break missingId;
      }

      id = R.id.tv_low_time;
      TextView tvLowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTime == null) {
        break missingId;
      }

      id = R.id.tv_low_time2;
      TextView tvLowTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTime2 == null) {
        break missingId;
      }

      id = R.id.tv_mid_time;
      TextView tvMidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTime == null) {
        break missingId;
      }

      id = R.id.tv_mid_time2;
      TextView tvMidTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTime2 == null) {
        break missingId;
      }

      id = R.id.tv_not_open;
      TextView tvNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpen == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root other than a LinearLayout.
      return new LayoutSettingSleepMonitorBinding((LinearLayout) rootView, itemName, ivHeightTime,
          ivLowTime, ivMidTime, ivNotOpen, llBelowTime, llHeight, llLowTime, llNotOpen, llSelectName,
          tvCancel, tvHeightTime, tvHeightTime2, tvLowTime, tvLowTime2, tvMidTime, tvMidTime2,
          tvNotOpen, tvSure);
    }
    // Runs only after a break; getResourceName gives the id in package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
