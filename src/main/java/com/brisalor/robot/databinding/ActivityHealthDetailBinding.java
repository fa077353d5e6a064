/*
 * Holds typed, non-null references to the views of activity_health_detail. These are a candlestick
 * chart and a line chart, three groups of value, unit and status views, title texts, a
 * CountDownView and the included toolbar's binding. The concrete subclass fills the fields once
 * from its slot array. The static inflate and bind factories all route through ViewDataBinding
 * with this layout id and return that subclass cast to this type.
 */
package com.brisalor.robot.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Suppresses lint's restricted-API warning for the ViewDataBinding members these factories call.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityHealthDetailBinding extends ViewDataBinding {
    /**
     * Named barChart but typed as a CandleStickChart, so callers must configure it as that chart
     * type.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.CandleStickChart barChart;
    @NonNull
    public final com.brisalor.robot.view.CountDownView cdView;
    /**
     * A LineChart whose data is set by callers; this class binds no data to it.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chartCurrent;
    @NonNull
    public final android.widget.ImageView ivAgent;
    /**
     * The average, max and min groups each have the same four fields: a status ImageView plus
     * value, unit and status TextViews. Changing one group's layout means touching all four.
     */
    @NonNull
    public final android.widget.ImageView ivAverageStatus;
    @NonNull
    public final android.widget.ImageView ivMaxStatus;
    @NonNull
    public final android.widget.ImageView ivMinStatus;
    @NonNull
    public final android.widget.ImageView ivTitleInfo;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    /**
     * The included toolbar's binding, kept in step by the subclass; reach the toolbar's views
     * through it.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvAverageStatus;
    @NonNull
    public final android.widget.TextView tvAverageUnit;
    @NonNull
    public final android.widget.TextView tvAverageValue;
    @NonNull
    public final android.widget.TextView tvMaxStatus;
    @NonNull
    public final android.widget.TextView tvMaxUnit;
    @NonNull
    public final android.widget.TextView tvMaxValue;
    @NonNull
    public final android.widget.TextView tvMinStatus;
    @NonNull
    public final android.widget.TextView tvMinUnit;
    @NonNull
    public final android.widget.TextView tvMinValue;
    @NonNull
    public final android.widget.TextView tvStartTest;
    @NonNull
    public final android.widget.TextView tvTitleCurrent;
    /**
     * The layout ids behind tvTitleDay, tvTitleWeek and tvTitleMonth mix camelCase and snake_case,
     * but the field names are all camelCase.
     */
    @NonNull
    public final android.widget.TextView tvTitleDay;
    @NonNull
    public final android.widget.TextView tvTitleInfo;
    @NonNull
    public final android.widget.TextView tvTitleMonth;
    @NonNull
    public final android.widget.TextView tvTitleWeek;
    /**
     * Twenty-five views in field-name order. The subclass must pass its slots in exactly this
     * order, since several share the TextView type and a swap would still compile.
     */
    protected ActivityHealthDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.github.mikephil.charting.charts.CandleStickChart barChart,
        com.brisalor.robot.view.CountDownView cdView,
        com.github.mikephil.charting.charts.LineChart chartCurrent,
        android.widget.ImageView ivAgent,
        android.widget.ImageView ivAverageStatus,
        android.widget.ImageView ivMaxStatus,
        android.widget.ImageView ivMinStatus,
        android.widget.ImageView ivTitleInfo,
        android.widget.RelativeLayout rlToolBar,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar,
        android.widget.TextView tvAverageStatus,
        android.widget.TextView tvAverageUnit,
        android.widget.TextView tvAverageValue,
        android.widget.TextView tvMaxStatus,
        android.widget.TextView tvMaxUnit,
        android.widget.TextView tvMaxValue,
        android.widget.TextView tvMinStatus,
        android.widget.TextView tvMinUnit,
        android.widget.TextView tvMinValue,
        android.widget.TextView tvStartTest,
        android.widget.TextView tvTitleCurrent,
        android.widget.TextView tvTitleDay,
        android.widget.TextView tvTitleInfo,
        android.widget.TextView tvTitleMonth,
        android.widget.TextView tvTitleWeek
    ) {
        // _localFieldCount is the number of observed objects; the subclass passes 1 for the
        // toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.cdView = cdView;
        this.chartCurrent = chartCurrent;
        this.ivAgent = ivAgent;
        this.ivAverageStatus = ivAverageStatus;
        this.ivMaxStatus = ivMaxStatus;
        this.ivMinStatus = ivMinStatus;
        this.ivTitleInfo = ivTitleInfo;
        this.rlToolBar = rlToolBar;
        this.toolBar = toolBar;
        this.tvAverageStatus = tvAverageStatus;
        this.tvAverageUnit = tvAverageUnit;
        this.tvAverageValue = tvAverageValue;
        this.tvMaxStatus = tvMaxStatus;
        this.tvMaxUnit = tvMaxUnit;
        this.tvMaxValue = tvMaxValue;
        this.tvMinStatus = tvMinStatus;
        this.tvMinUnit = tvMinUnit;
        this.tvMinValue = tvMinValue;
        this.tvStartTest = tvStartTest;
        this.tvTitleCurrent = tvTitleCurrent;
        this.tvTitleDay = tvTitleDay;
        this.tvTitleInfo = tvTitleInfo;
        this.tvTitleMonth = tvTitleMonth;
        this.tvTitleWeek = tvTitleWeek;
    }
    /**
     * Delegates with the default component; attachToRoot true adds the tree to root.
     */
    @NonNull
    public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthDetailBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_health_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attaches nothing.
     */
    @NonNull
    public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthDetailBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_health_detail, null, false, component);
    }
    /**
     * The view must be the root of an inflated activity_health_detail tree for the result to be
     * this binding.
     */
    public static ActivityHealthDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHealthDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHealthDetailBinding)bind(component, view, com.brisalor.robot.R.layout.activity_health_detail);
    }
}
