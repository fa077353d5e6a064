/*
 * Holds typed references to the AI-mode settings views: five tappable rows, three IosSwitch
 * toggles, a NestedScrollView, text and image views, and the included toolbar's binding. The
 * constructor only stores views that a subclass has already located, so each field is assigned
 * once and is final. The static methods are the entry points. inflate builds the
 * activity_ai_mode_setting layout from scratch, while bind attaches to a tree that already
 * contains it. The shorter overloads pass the default binding component to the longer ones.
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
 * Allows calls to ViewDataBinding members that are restricted to library use, such as
 * inflateInternal.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityAiModeSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout btnBoundary;
    @NonNull
    public final android.widget.RelativeLayout btnPrivacy;
    @NonNull
    public final android.widget.RelativeLayout btnPrivacyOcclusion;
    @NonNull
    public final android.widget.RelativeLayout btnSleepMonitor;
    @NonNull
    public final android.widget.RelativeLayout btnSmartCare;
    @NonNull
    public final android.widget.ImageView imgBoundaryComfort;
    @NonNull
    public final android.widget.ImageView imgComfort;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;
    @NonNull
    public final com.brisalor.robot.view.IosSwitch sivCaptureSwitch;
    @NonNull
    public final com.brisalor.robot.view.IosSwitch sivSmartCare;
    @NonNull
    public final com.brisalor.robot.view.IosSwitch sivSwitchFollow;
    /**
     * This is the nested binding of the included toolbar layout, not a View. Its root sits inside
     * rlToolBar.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvBoundaryComfort;
    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;
    /**
     * _localFieldCount is the number of observable slots the subclass watches. The views must be
     * passed in the same order as the parameters, which follows the alphabetical field order;
     * swapping two views of the same type would compile but wire the wrong views.
     */
    protected ActivityAiModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout btnBoundary,
        android.widget.RelativeLayout btnPrivacy,
        android.widget.RelativeLayout btnPrivacyOcclusion,
        android.widget.RelativeLayout btnSleepMonitor,
        android.widget.RelativeLayout btnSmartCare,
        android.widget.ImageView imgBoundaryComfort,
        android.widget.ImageView imgComfort,
        android.widget.RelativeLayout rlToolBar,
        androidx.core.widget.NestedScrollView scrollContent,
        com.brisalor.robot.view.IosSwitch sivCaptureSwitch,
        com.brisalor.robot.view.IosSwitch sivSmartCare,
        com.brisalor.robot.view.IosSwitch sivSwitchFollow,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar,
        android.widget.TextView tvBoundaryComfort,
        android.widget.TextView tvPrivacyPolicy
    ) {
        // The parent must be initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBoundary = btnBoundary;
        this.btnPrivacy = btnPrivacy;
        this.btnPrivacyOcclusion = btnPrivacyOcclusion;
        this.btnSleepMonitor = btnSleepMonitor;
        this.btnSmartCare = btnSmartCare;
        this.imgBoundaryComfort = imgBoundaryComfort;
        this.imgComfort = imgComfort;
        this.rlToolBar = rlToolBar;
        this.scrollContent = scrollContent;
        this.sivCaptureSwitch = sivCaptureSwitch;
        this.sivSmartCare = sivSmartCare;
        this.sivSwitchFollow = sivSwitchFollow;
        this.toolBar = toolBar;
        this.tvBoundaryComfort = tvBoundaryComfort;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }
    @NonNull
    public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters. The generic cast
        // assumes that this layout id produces this binding class.
        return ViewDataBinding.<ActivityAiModeSettingBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_ai_mode_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated tree stays detached and is returned unattached.
        return ViewDataBinding.<ActivityAiModeSettingBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_ai_mode_setting, null, false, component);
    }
    public static ActivityAiModeSettingBinding bind(@NonNull View view) {
        // Use this on a view already inflated from activity_ai_mode_setting, for example one
        // passed to setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiModeSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding for the view against the given layout id. The cast
        // assumes that the result belongs to this class.
        return (ActivityAiModeSettingBinding)bind(component, view, com.brisalor.robot.R.layout.activity_ai_mode_setting);
    }
}
