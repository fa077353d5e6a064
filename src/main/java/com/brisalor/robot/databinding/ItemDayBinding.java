/*
 * Wraps R.layout.item_day, a RelativeLayout holding a bordered background image, a date container,
 * two text fields and a dot view. Either inflate overload builds the layout and hands the root to
 * bind. bind looks up all five children in a fixed order and stops at the first one that is
 * missing. Callers then read the public fields directly, and getRoot returns the same
 * RelativeLayout that was passed to bind.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundBorderImageView ivBg;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final View vDot;

  private ItemDayBinding(@NonNull RelativeLayout rootView, @NonNull RoundBorderImageView ivBg,
      @NonNull RelativeLayout rlDate, @NonNull TextView tvDate, @NonNull TextView tvDayOfWeek,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rlDate = rlDate;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the inflated layout instead of the parent. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the exception names exactly the missing
    // view. For example, if rl_date is absent, the message uses rl_date's resource name and tvDate
    // is never searched.
    int id;
    missingId: {
      id = R.id.iv_bg;
      RoundBorderImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemDayBinding((RelativeLayout) rootView, ivBg, rlDate, tvDate, tvDayOfWeek,
          vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
