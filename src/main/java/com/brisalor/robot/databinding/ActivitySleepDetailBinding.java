/*
 * Holds a typed reference to every view of the sleep-detail layout and offers static factories
 * that build an instance, either by inflating R.layout.activity_sleep_detail or by attaching to a
 * view tree that is already inflated. The data binding library creates the concrete instance by
 * mapping the layout id to a subclass, which passes each view into the constructor in a fixed
 * parameter order. The constructor stores each view in a final field, so callers reach the chart,
 * progress bars, status icons and text fields directly instead of looking them up. The toolbar is
 * held as its own nested binding, not as a plain view. Each non-deprecated overload fills in the
 * default component and delegates to its component-taking twin.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundedProgressBar;
import com.brisalor.robot.view.SleepQualityView1;

/**
 * Abstract because the wiring of views into fields lives in a subclass. Each field is final and is
 * assigned exactly once in the constructor, so a field never changes for the life of an instance.
 */
public abstract class ActivitySleepDetailBinding extends ViewDataBinding {
  /**
   * Typed as a LineChart, so chart code must use line-chart data and APIs even though the name
   * says bar.
   */
  @NonNull
  public final LineChart barChart;

  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivAverageStatus;

  @NonNull
  public final ImageView ivBreathRate;

  @NonNull
  public final ImageView ivFourStatus;

  @NonNull
  public final ImageView ivHeartRate;

  @NonNull
  public final ImageView ivHrvRate;

  @NonNull
  public final ImageView ivMaxStatus;

  @NonNull
  public final ImageView ivMinStatus;

  @NonNull
  public final ImageView ivOneStatus;

  @NonNull
  public final ImageView ivOxyRate;

  @NonNull
  public final ImageView ivSleepInfo;

  @NonNull
  public final ImageView ivThreeStatus;

  @NonNull
  public final ImageView ivTitleInfo;

  @NonNull
  public final ImageView ivTwoStatus;

  @NonNull
  public final LinearLayout llDataInfo;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlBreathRate;

  @NonNull
  public final RelativeLayout rlHeartRate;

  @NonNull
  public final RelativeLayout rlHrvRate;

  @NonNull
  public final RelativeLayout rlOxyRate;

  @NonNull
  public final RelativeLayout rlSleepInfo;

  /**
   * Declared as a LinearLayout despite its prefix, so a cast to RelativeLayout would fail at
   * runtime.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleInfo;

  /**
   * The four RoundedProgressBar fields come in the same one-to-four series as the tvOne..tvFour,
   * tvOneValue.. and ivOneStatus.. fields.
   */
  @NonNull
  public final RoundedProgressBar rpbFour;

  @NonNull
  public final RoundedProgressBar rpbOne;

  @NonNull
  public final RoundedProgressBar rpbThree;

  @NonNull
  public final RoundedProgressBar rpbTwo;

  /**
   * Custom view from the app's own view package; only its type is fixed here.
   */
  @NonNull
  public final SleepQualityView1 sleepChart;

  /**
   * A binding of its own, not a View: reach the toolbar's views through this object. The subclass
   * forwards invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageStatus;

  @NonNull
  public final TextView tvAverageUnit;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvBreathRate;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFourStatus;

  @NonNull
  public final TextView tvFourValue;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHrvRate;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxStatus;

  @NonNull
  public final TextView tvMaxUnit;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinStatus;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneStatus;

  @NonNull
  public final TextView tvOneValue;

  @NonNull
  public final TextView tvOxyRate;

  @NonNull
  public final TextView tvSleepInfo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvThreeStatus;

  @NonNull
  public final TextView tvThreeValue;

  @NonNull
  public final TextView tvTitleDay;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTitleMonth;

  @NonNull
  public final TextView tvTitleWeek;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvTwoStatus;

  @NonNull
  public final TextView tvTwoValue;

  /**
   * Parameter order is a contract with the subclass, which passes views in exactly this sequence.
   * Many parameters share a type (over thirty TextViews), so a swapped pair still compiles but
   * points two fields at each other's views. _localFieldCount is the number of observable slots
   * the base class tracks; the sleep-detail subclass passes 1, for the toolbar.
   */
  protected ActivitySleepDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart barChart, ImageView ivAgent, ImageView ivAverageStatus, ImageView ivBreathRate,
      ImageView ivFourStatus, ImageView ivHeartRate, ImageView ivHrvRate, ImageView ivMaxStatus,
      ImageView ivMinStatus, ImageView ivOneStatus, ImageView ivOxyRate, ImageView ivSleepInfo,
      ImageView ivThreeStatus, ImageView ivTitleInfo, ImageView ivTwoStatus, LinearLayout llDataInfo,
      NestedScrollView nsvContent, RelativeLayout rlBreathRate, RelativeLayout rlHeartRate,
      RelativeLayout rlHrvRate, RelativeLayout rlOxyRate, RelativeLayout rlSleepInfo,
      LinearLayout rlTitle, RelativeLayout rlTitleInfo, RoundedProgressBar rpbFour,
      RoundedProgressBar rpbOne, RoundedProgressBar rpbThree, RoundedProgressBar rpbTwo,
      SleepQualityView1 sleepChart, LayoutToolbarBinding toolBar, TextView tvAverage,
      TextView tvAverageStatus, TextView tvAverageUnit, TextView tvAverageValue,
      TextView tvBreathRate, TextView tvFour, TextView tvFourStatus, TextView tvFourValue,
      TextView tvHeartRate, TextView tvHrvRate, TextView tvMax, TextView tvMaxStatus,
      TextView tvMaxUnit, TextView tvMaxValue, TextView tvMin, TextView tvMinStatus,
      TextView tvMinUnit, TextView tvMinValue, TextView tvOne, TextView tvOneStatus,
      TextView tvOneValue, TextView tvOxyRate, TextView tvSleepInfo, TextView tvThree,
      TextView tvThreeStatus, TextView tvThreeValue, TextView tvTitleDay, TextView tvTitleInfo,
      TextView tvTitleMonth, TextView tvTitleWeek, TextView tvTwo, TextView tvTwoStatus,
      TextView tvTwoValue) {
    // The base class must receive the component, root and field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.ivAgent = ivAgent;
    this.ivAverageStatus = ivAverageStatus;
    this.ivBreathRate = ivBreathRate;
    this.ivFourStatus = ivFourStatus;
    this.ivHeartRate = ivHeartRate;
    this.ivHrvRate = ivHrvRate;
    this.ivMaxStatus = ivMaxStatus;
    this.ivMinStatus = ivMinStatus;
    this.ivOneStatus = ivOneStatus;
    this.ivOxyRate = ivOxyRate;
    this.ivSleepInfo = ivSleepInfo;
    this.ivThreeStatus = ivThreeStatus;
    this.ivTitleInfo = ivTitleInfo;
    this.ivTwoStatus = ivTwoStatus;
    this.llDataInfo = llDataInfo;
    this.nsvContent = nsvContent;
    this.rlBreathRate = rlBreathRate;
    this.rlHeartRate = rlHeartRate;
    this.rlHrvRate = rlHrvRate;
    this.rlOxyRate = rlOxyRate;
    this.rlSleepInfo = rlSleepInfo;
    this.rlTitle = rlTitle;
    this.rlTitleInfo = rlTitleInfo;
    this.rpbFour = rpbFour;
    this.rpbOne = rpbOne;
    this.rpbThree = rpbThree;
    this.rpbTwo = rpbTwo;
    this.sleepChart = sleepChart;
    this.toolBar = toolBar;
    this.tvAverage = tvAverage;
    this.tvAverageStatus = tvAverageStatus;
    this.tvAverageUnit = tvAverageUnit;
    this.tvAverageValue = tvAverageValue;
    this.tvBreathRate = tvBreathRate;
    this.tvFour = tvFour;
    this.tvFourStatus = tvFourStatus;
    this.tvFourValue = tvFourValue;
    this.tvHeartRate = tvHeartRate;
    this.tvHrvRate = tvHrvRate;
    this.tvMax = tvMax;
    this.tvMaxStatus = tvMaxStatus;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMaxValue = tvMaxValue;
    this.tvMin = tvMin;
    this.tvMinStatus = tvMinStatus;
    this.tvMinUnit = tvMinUnit;
    this.tvMinValue = tvMinValue;
    this.tvOne = tvOne;
    this.tvOneStatus = tvOneStatus;
    this.tvOneValue = tvOneValue;
    this.tvOxyRate = tvOxyRate;
    this.tvSleepInfo = tvSleepInfo;
    this.tvThree = tvThree;
    this.tvThreeStatus = tvThreeStatus;
    this.tvThreeValue = tvThreeValue;
    this.tvTitleDay = tvTitleDay;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitleMonth = tvTitleMonth;
    this.tvTitleWeek = tvTitleWeek;
    this.tvTwo = tvTwo;
    this.tvTwoStatus = tvTwoStatus;
    this.tvTwoValue = tvTwoValue;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout params for the
   * inflated view and the view is not added to it.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without using DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding that the library
    // creates for it, typed through the explicit generic argument.
    return ViewDataBinding.<ActivitySleepDetailBinding>inflateInternal(inflater, R.layout.activity_sleep_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's layout params are not resolved against a container.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #inflate(LayoutInflater)} without using DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false: the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ActivitySleepDetailBinding>inflateInternal(inflater, R.layout.activity_sleep_detail, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of an inflated activity_sleep_detail layout.
   */
  public static ActivitySleepDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #bind(View)} without using DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySleepDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper returns the general ViewDataRinding type, not
    // this subclass.
    return (ActivitySleepDetailBinding)bind(component, view, R.layout.activity_sleep_detail);
  }
}
