/*
 * Holds the views of layout activity_baby_pic_list in final fields assigned once by a subclass
 * constructor: a RecyclerView, two RelativeLayouts and the included toolbar's binding. The static
 * factories inflate that layout or bind an existing view of it. Each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_baby_pic_list,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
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

@SuppressLint("RestrictedApi")
public abstract class ActivityBabyPicListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    /**
     * Wraps the included toolbar layout; the toolbar's views are reached through it.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    /**
     * Arguments arrive in field order, alphabetical by name, which the subclass must match when it
     * casts its slots.
     */
    protected ActivityBabyPicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.RelativeLayout rlContent,
        android.widget.RelativeLayout rlToolBar,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlContent = rlContent;
        this.rlToolBar = rlToolBar;
        this.toolBar = toolBar;
    }
    @NonNull
    public static ActivityBabyPicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; otherwise root only
        // shapes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyPicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBabyPicListBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_pic_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBabyPicListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyPicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBabyPicListBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_pic_list, null, false, component);
    }
    /**
     * Expects the root view of this layout.
     */
    public static ActivityBabyPicListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBabyPicListBinding bind(@NonNull View view, @Nullable Object component) {
        // The general bind is given the layout id so that the mapper can pick the matching binding
        // class before the cast.
        return (ActivityBabyPicListBinding)bind(component, view, com.brisalor.robot.R.layout.activity_baby_pic_list);
    }
}
