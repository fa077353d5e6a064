/*
 * Binds the layout_health_report_metric_card layout: a LinearLayout root holding a candlestick
 * chart and a line chart from com.github.mikephil.charting, an icon, advice and day-stat sections,
 * six texts and three stat items. The stat items are nested layouts. bind finds each one as a
 * plain View, passes it to LayoutHealthReportStatItemBinding.bind, and stores the resulting
 * binding rather than the view. Lookups run in declaration order, and the first missing id ends
 * bind with an exception. A nested stat item is therefore fully bound before any later field of
 * this card is searched.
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

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.brisalor.robot.R;

public final class LayoutHealthReportMetricCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CandleStickChart chartCandle;

  @NonNull
  public final LineChart chartLine;

  @NonNull
  public final ImageView ivMetricIcon;

  @NonNull
  public final LinearLayout llAdvice;

  @NonNull
  public final LinearLayout llDayStats;

  /**
   * Binding of the included stat item, not the item's View; the item's root is
   * statAverage.getRoot().
   */
  @NonNull
  public final LayoutHealthReportStatItemBinding statAverage;

  @NonNull
  public final LayoutHealthReportStatItemBinding statMax;

  @NonNull
  public final LayoutHealthReportStatItemBinding statMin;

  @NonNull
  public final TextView tvAdviceContent;

  @NonNull
  public final TextView tvAdviceTitle;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvMetricTitle;

  @NonNull
  public final TextView tvRangeSummary;

  @NonNull
  public final TextView tvStatusBanner;

  private LayoutHealthReportMetricCardBinding(@NonNull LinearLayout rootView,
      @NonNull CandleStickChart chartCandle, @NonNull LineChart chartLine,
      @NonNull ImageView ivMetricIcon, @NonNull LinearLayout llAdvice,
      @NonNull LinearLayout llDayStats,
      @NonNull LayoutHealthReportStatItemBinding statAverage,
      @NonNull LayoutHealthReportStatItemBinding statMax,
      @NonNull LayoutHealthReportStatItemBinding statMin, @NonNull TextView tvAdviceContent,
      @NonNull TextView tvAdviceTitle, @NonNull TextView tvDateRange,
      @NonNull TextView tvMetricTitle, @NonNull TextView tvRangeSummary,
      @NonNull TextView tvStatusBanner) {
    this.rootView = rootView;
    this.chartCandle = chartCandle;
    this.chartLine = chartLine;
    this.ivMetricIcon = ivMetricIcon;
    this.llAdvice = llAdvice;
    this.llDayStats = llDayStats;
    this.statAverage = statAverage;
    this.statMax = statMax;
    this.statMin = statMin;
    this.tvAdviceContent = tvAdviceContent;
    this.tvAdviceTitle = tvAdviceTitle;
    this.tvDateRange = tvDateRange;
    this.tvMetricTitle = tvMetricTitle;
    this.tvRangeSummary = tvRangeSummary;
    this.tvStatusBanner = tvStatusBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthReportMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthReportMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, while attachment is left to the check below. That check
    // calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_health_report_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthReportMetricCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its search, so any break out of the block leaves id naming the view
      // that failed. The exception after the block relies on that.
      id = R.id.chartCandle;
      // The result is assigned straight to CandleStickChart, so the view with this id must really
      // be of that type in the layout.
      CandleStickChart chartCandle = ViewBindings.findChildViewById(rootView, id);
      if (chartCandle == null) {
        break missingId;
      }

      id = R.id.chartLine;
      LineChart chartLine = ViewBindings.findChildViewById(rootView, id);
      if (chartLine == null) {
        break missingId;
      }

      id = R.id.ivMetricIcon;
      ImageView ivMetricIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMetricIcon == null) {
        break missingId;
      }

      id = R.id.llAdvice;
      LinearLayout llAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llAdvice == null) {
        break missingId;
      }

      id = R.id.llDayStats;
      LinearLayout llDayStats = ViewBindings.findChildViewById(rootView, id);
      if (llDayStats == null) {
        break missingId;
      }

      id = R.id.statAverage;
      // Found as a plain View because only its root is needed here. Its own children are resolved
      // by the nested bind in the next step.
      View statAverage = ViewBindings.findChildViewById(rootView, id);
      if (statAverage == null) {
        break missingId;
      }
      // The nested bind throws its own exception, naming the nested id, if the stat item lacks any
      // of its five views. In that case statMax and all later ids are never checked.
      LayoutHealthReportStatItemBinding binding_statAverage = LayoutHealthReportStatItemBinding.bind(statAverage);

      id = R.id.statMax;
      View statMax = ViewBindings.findChildViewById(rootView, id);
      if (statMax == null) {
        break missingId;
      }
      // Same pattern as statAverage: the View is wrapped at once, so statMin is still unchecked if
      // this nested bind fails.
      LayoutHealthReportStatItemBinding binding_statMax = LayoutHealthReportStatItemBinding.bind(statMax);

      id = R.id.statMin;
      View statMin = ViewBindings.findChildViewById(rootView, id);
      if (statMin == null) {
        break missingId;
      }
      LayoutHealthReportStatItemBinding binding_statMin = LayoutHealthReportStatItemBinding.bind(statMin);

      id = R.id.tvAdviceContent;
      TextView tvAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceContent == null) {
        break missingId;
      }

      id = R.id.tvAdviceTitle;
      TextView tvAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tvMetricTitle;
      TextView tvMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTitle == null) {
        break missingId;
      }

      id = R.id.tvRangeSummary;
      TextView tvRangeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeSummary == null) {
        break missingId;
      }

      id = R.id.tvStatusBanner;
      TextView tvStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBanner == null) {
        break missingId;
      }

      // The three stat fields receive the nested bindings, not the Views found above. The root
      // cast requires the layout's top element to be a LinearLayout.
      return new LayoutHealthReportMetricCardBinding((LinearLayout) rootView, chartCandle,
          chartLine, ivMetricIcon, llAdvice, llDayStats, binding_statAverage, binding_statMax,
          binding_statMin, tvAdviceContent, tvAdviceTitle, tvDateRange, tvMetricTitle,
          tvRangeSummary, tvStatusBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
