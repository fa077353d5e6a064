/*
 * Inflates item_health_heart_oxy_layout and keeps typed references to its LinearLayout root and
 * ten child views, among them a charting view and app-specific custom views. inflate always passes
 * through bind, which looks the children up in a fixed order and builds the binding only after all
 * are found. Callers attach or place the tree through getRoot and write values into the public
 * final fields; the class itself configures none of the views.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.brisalor.robot.R;
import com.brisalor.robot.view.ImageMarkerProgressBar;
import com.brisalor.robot.view.RunningTextView;

public final class ItemHealthHeartOxyLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root only after every child lookup succeeds, so a
   * wrong root class surfaces as ClassCastException, not as a missing id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * MPAndroidChart LineChart found under chart_heart; this class only stores the reference, so
   * data sets, axes and styling are all left to whoever holds the binding.
   */
  @NonNull
  public final LineChart chartHeart;

  /**
   * App-specific view class; because the lookup is generic, a view of a different class under
   * progress_oxy makes bind throw ClassCastException at this assignment.
   */
  @NonNull
  public final ImageMarkerProgressBar progressOxy;

  @NonNull
  public final RelativeLayout rlHealthHeart;

  @NonNull
  public final RelativeLayout rlHealthOxy;

  @NonNull
  public final TextView tvHealthHeart;

  /**
   * Declared as the app's RunningTextView, so the layout must use that class under
   * tv_health_heart_num; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final RunningTextView tvHealthHeartNum;

  @NonNull
  public final TextView tvHealthHeartUnit;

  @NonNull
  public final TextView tvHealthOxy;

  /**
   * Same typing rule as the heart number field, applied to tv_health_oxy_num.
   */
  @NonNull
  public final RunningTextView tvHealthOxyNum;

  @NonNull
  public final TextView tvHealthOxyUnit;

  private ItemHealthHeartOxyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartHeart, @NonNull ImageMarkerProgressBar progressOxy,
      @NonNull RelativeLayout rlHealthHeart, @NonNull RelativeLayout rlHealthOxy,
      @NonNull TextView tvHealthHeart, @NonNull RunningTextView tvHealthHeartNum,
      @NonNull TextView tvHealthHeartUnit, @NonNull TextView tvHealthOxy,
      @NonNull RunningTextView tvHealthOxyNum, @NonNull TextView tvHealthOxyUnit) {
    this.rootView = rootView;
    this.chartHeart = chartHeart;
    this.progressOxy = progressOxy;
    this.rlHealthHeart = rlHealthHeart;
    this.rlHealthOxy = rlHealthOxy;
    this.tvHealthHeart = tvHealthHeart;
    this.tvHealthHeartNum = tvHealthHeartNum;
    this.tvHealthHeartUnit = tvHealthHeartUnit;
    this.tvHealthOxy = tvHealthOxy;
    this.tvHealthOxyNum = tvHealthOxyNum;
    this.tvHealthOxyUnit = tvHealthOxyUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthHeartOxyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthHeartOxyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams because attachToRoot is false; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_heart_oxy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthHeartOxyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.chart_heart;
      // The declared local type decides the cast applied to the generic result, so each assignment
      // also checks the child's class.
      LineChart chartHeart = ViewBindings.findChildViewById(rootView, id);
      if (chartHeart == null) {
        break missingId;
      }

      id = R.id.progress_oxy;
      ImageMarkerProgressBar progressOxy = ViewBindings.findChildViewById(rootView, id);
      if (progressOxy == null) {
        break missingId;
      }

      id = R.id.rl_health_heart;
      RelativeLayout rlHealthHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthHeart == null) {
        break missingId;
      }

      id = R.id.rl_health_oxy;
      RelativeLayout rlHealthOxy = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthOxy == null) {
        break missingId;
      }

      id = R.id.tv_health_heart;
      TextView tvHealthHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthHeart == null) {
        break missingId;
      }

      id = R.id.tv_health_heart_num;
      RunningTextView tvHealthHeartNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthHeartNum == null) {
        break missingId;
      }

      id = R.id.tv_health_heart_unit;
      TextView tvHealthHeartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthHeartUnit == null) {
        break missingId;
      }

      id = R.id.tv_health_oxy;
      TextView tvHealthOxy = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthOxy == null) {
        break missingId;
      }

      id = R.id.tv_health_oxy_num;
      RunningTextView tvHealthOxyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthOxyNum == null) {
        break missingId;
      }

      id = R.id.tv_health_oxy_unit;
      TextView tvHealthOxyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthOxyUnit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what makes every @NonNull
      // field hold.
      return new ItemHealthHeartOxyLayoutBinding((LinearLayout) rootView, chartHeart, progressOxy,
          rlHealthHeart, rlHealthOxy, tvHealthHeart, tvHealthHeartNum, tvHealthHeartUnit,
          tvHealthOxy, tvHealthOxyNum, tvHealthOxyUnit);
    }
    // id keeps the last value assigned, the one whose lookup failed; for example, a layout lacking
    // rl_health_oxy stops at that check, and the message names it even if later ids are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
