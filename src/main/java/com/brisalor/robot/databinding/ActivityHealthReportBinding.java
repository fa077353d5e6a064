/*
 * Holds non-null references to the views of activity_health_report, including two bindings of one
 * metric-card layout and the toolbar's binding. It offers the inflate and bind factories that
 * create the concrete subclass for that layout id. Each field is assigned once in the constructor.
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
 * Permits the lint-restricted ViewDataBinding calls in the factories.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityHealthReportBinding extends ViewDataBinding {
    /**
     * cardHeart and cardOxy are separate LayoutHealthReportMetricCardBinding instances of the same
     * layout, so a change to one card's views leaves the other untouched.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutHealthReportMetricCardBinding cardHeart;
    @NonNull
    public final com.brisalor.robot.databinding.LayoutHealthReportMetricCardBinding cardOxy;
    /**
     * ivDateNext and ivDatePrev are ImageViews; this class attaches no behaviour to them.
     */
    @NonNull
    public final android.widget.ImageView ivDateNext;
    @NonNull
    public final android.widget.ImageView ivDatePrev;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    /**
     * A TextView exposed for the caller to set; nothing here writes its text.
     */
    @NonNull
    public final android.widget.TextView tvSelectedDate;
    @NonNull
    public final android.widget.TextView tvTitleDay;
    @NonNull
    public final android.widget.TextView tvTitleMonth;
    @NonNull
    public final android.widget.TextView tvTitleWeek;
    /**
     * Parameters come in field-name order, and a subclass must pass its slots in exactly this
     * order. The two card bindings share a type, so swapping them would still compile.
     */
    protected ActivityHealthReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.brisalor.robot.databinding.LayoutHealthReportMetricCardBinding cardHeart,
        com.brisalor.robot.databinding.LayoutHealthReportMetricCardBinding cardOxy,
        android.widget.ImageView ivDateNext,
        android.widget.ImageView ivDatePrev,
        android.widget.RelativeLayout rlToolBar,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar,
        android.widget.TextView tvSelectedDate,
        android.widget.TextView tvTitleDay,
        android.widget.TextView tvTitleMonth,
        android.widget.TextView tvTitleWeek
    ) {
        // _localFieldCount tells ViewDataBinding how many observed objects the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHeart = cardHeart;
        this.cardOxy = cardOxy;
        this.ivDateNext = ivDateNext;
        this.ivDatePrev = ivDatePrev;
        this.rlToolBar = rlToolBar;
        this.toolBar = toolBar;
        this.tvSelectedDate = tvSelectedDate;
        this.tvTitleDay = tvTitleDay;
        this.tvTitleMonth = tvTitleMonth;
        this.tvTitleWeek = tvTitleWeek;
    }
    /**
     * Forwards with the default binding component; with attachToRoot true the tree is added to
     * root.
     */
    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthReportBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_health_report, root, attachToRoot, component);
    }
    /**
     * No parent and no attachment.
     */
    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthReportBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_health_report, null, false, component);
    }
    /**
     * The view must be the root of an inflated activity_health_report tree for the result to be
     * this binding.
     */
    public static ActivityHealthReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHealthReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHealthReportBinding)bind(component, view, com.brisalor.robot.R.layout.activity_health_report);
    }
}
