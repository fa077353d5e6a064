/*
 * Binds R.layout.item_health_breath_layout, whose LinearLayout root holds an MPAndroidChart
 * candlestick chart, a RelativeLayout and three text views, one of them a RunningTextView. inflate
 * builds the layout without attaching, adds it to the parent if asked, and then calls bind. bind
 * finds the five children in the order chart, container, label, number, unit, and throws on the
 * first missing one. The resulting fields give callers typed access to the chart and texts without
 * further lookups.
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

import com.github.mikephil.charting.charts.CandleStickChart;
import com.brisalor.robot.R;
import com.brisalor.robot.view.RunningTextView;

public final class ItemHealthBreathLayoutBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, and getRoot returns that type, so callers see the LinearLayout
   * rather than a RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CandleStickChart chartBreath;

  @NonNull
  public final RelativeLayout rlHealthBreath;

  @NonNull
  public final TextView tvHealthBreath;

  @NonNull
  public final RunningTextView tvHealthBreathNum;

  @NonNull
  public final TextView tvHealthBreathUnit;

  private ItemHealthBreathLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CandleStickChart chartBreath, @NonNull RelativeLayout rlHealthBreath,
      @NonNull TextView tvHealthBreath, @NonNull RunningTextView tvHealthBreathNum,
      @NonNull TextView tvHealthBreathUnit) {
    this.rootView = rootView;
    this.chartBreath = chartBreath;
    this.rlHealthBreath = rlHealthBreath;
    this.tvHealthBreath = tvHealthBreath;
    this.tvHealthBreathNum = tvHealthBreathNum;
    this.tvHealthBreathUnit = tvHealthBreathUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthBreathLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthBreathLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which is what bind casts. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_health_breath_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthBreathLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_breath;
      CandleStickChart chartBreath = ViewBindings.findChildViewById(rootView, id);
      if (chartBreath == null) {
        break missingId;
      }

      id = R.id.rl_health_breath;
      RelativeLayout rlHealthBreath = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthBreath == null) {
        break missingId;
      }

      id = R.id.tv_health_breath;
      TextView tvHealthBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthBreath == null) {
        break missingId;
      }

      id = R.id.tv_health_breath_num;
      // The lookup is generic, so the view with this id must be a RunningTextView or a subclass. A
      // plain TextView there would fail the implicit cast on assignment.
      RunningTextView tvHealthBreathNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthBreathNum == null) {
        break missingId;
      }

      id = R.id.tv_health_breath_unit;
      TextView tvHealthBreathUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthBreathUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a layout whose root is another type passes every
      // child lookup but fails this cast.
      return new ItemHealthBreathLayoutBinding((LinearLayout) rootView, chartBreath, rlHealthBreath,
          tvHealthBreath, tvHealthBreathNum, tvHealthBreathUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
