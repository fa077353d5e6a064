/*
 * Holds typed references to the baby detail list screen's views: a photo card with a
 * round-bordered image and a tag, date and age text views, a RecyclerView inside its own
 * container, and the included toolbar's binding. A subclass supplies every view through the
 * constructor, and each field is then final. inflate creates the activity_baby_detail_list layout,
 * and bind wraps a tree that already contains it. The overloads without a component pass the
 * default component to those that take one.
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
public abstract class ActivityBabyDetailListBinding extends ViewDataBinding {
    @NonNull
    public final com.brisalor.robot.view.RoundBorderImageView ivBabyPic;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A ShadowCardRelativeLayout that frames the photo area.
     */
    @NonNull
    public final com.brisalor.robot.view.ShadowCardRelativeLayout rlBabyPic;
    @NonNull
    public final android.widget.RelativeLayout rlBabyPicList;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    /**
     * This is the binding of the included toolbar layout. Its views are reached through it, not
     * directly.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvAge;
    @NonNull
    public final android.widget.TextView tvBabyPicTag;
    @NonNull
    public final android.widget.TextView tvDate;
    /**
     * The views must arrive in parameter order. Three TextViews (tvAge, tvBabyPicTag, tvDate)
     * share a type, so passing them out of order would compile but swap their roles.
     */
    protected ActivityBabyDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.brisalor.robot.view.RoundBorderImageView ivBabyPic,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.brisalor.robot.view.ShadowCardRelativeLayout rlBabyPic,
        android.widget.RelativeLayout rlBabyPicList,
        android.widget.RelativeLayout rlToolBar,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar,
        android.widget.TextView tvAge,
        android.widget.TextView tvBabyPicTag,
        android.widget.TextView tvDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBabyPic = ivBabyPic;
        this.recyclerView = recyclerView;
        this.rlBabyPic = rlBabyPic;
        this.rlBabyPicList = rlBabyPicList;
        this.rlToolBar = rlToolBar;
        this.toolBar = toolBar;
        this.tvAge = tvAge;
        this.tvBabyPicTag = tvBabyPicTag;
        this.tvDate = tvDate;
    }
    @NonNull
    public static ActivityBabyDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_baby_detail_list under root. The generic cast relies on that layout
        // yielding this binding class.
        return ViewDataBinding.<ActivityBabyDetailListBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_detail_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBabyDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is not attached to any view group.
        return ViewDataBinding.<ActivityBabyDetailListBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_detail_list, null, false, component);
    }
    public static ActivityBabyDetailListBinding bind(@NonNull View view) {
        // Use this on a view whose tree was already inflated from activity_baby_detail_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBabyDetailListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is resolved against this layout id before the result is cast to this class.
        return (ActivityBabyDetailListBinding)bind(component, view, com.brisalor.robot.R.layout.activity_baby_detail_list);
    }
}
