/*
 * Abstract binding for activity_video_play that holds nine views as public final fields, among
 * them a ViewPager2 and the toolbar row with back, title and download views. Subclasses pass these
 * views in from their mapped slot array. The static inflate and bind overloads create instances
 * with R.layout.activity_video_play, using DataBindingUtil.getDefaultComponent() when no component
 * is given.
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
 * Silences Android lint's RestrictedApi check across the class, which would otherwise flag calls
 * such as ViewDataBinding.inflateInternal.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView ivDownload;
    @NonNull
    public final android.widget.LinearLayout llDesc;
    @NonNull
    public final android.widget.RelativeLayout rlBack;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    @NonNull
    public final android.widget.TextView textSecondTitle;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView tvMediaDesc;
    /**
     * Pager from androidx.viewpager2: the view with id view_pager, slot 2 in the subclass.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * The fields are assigned once here and never change, so a binding always refers to the views
     * it was built with.
     */
    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgBack,
        android.widget.ImageView ivDownload,
        android.widget.LinearLayout llDesc,
        android.widget.RelativeLayout rlBack,
        android.widget.RelativeLayout rlToolBar,
        android.widget.TextView textSecondTitle,
        android.widget.TextView textTitle,
        android.widget.TextView tvMediaDesc,
        androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.ivDownload = ivDownload;
        this.llDesc = llDesc;
        this.rlBack = rlBack;
        this.rlToolBar = rlToolBar;
        this.textSecondTitle = textSecondTitle;
        this.textTitle = textTitle;
        this.tvMediaDesc = tvMediaDesc;
        this.viewPager = viewPager;
    }
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses root only for layout params unless attachToRoot is true, in which case the new tree
        // is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_video_play, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller must attach the returned root.
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_video_play, null, false, component);
    }
    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from activity_video_play; no new views are created.
        return (ActivityVideoPlayBinding)bind(component, view, com.brisalor.robot.R.layout.activity_video_play);
    }
}
