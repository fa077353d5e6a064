/*
 * Exposes the views of the activity_emotion_layout resource as final fields and offers static
 * factories that either inflate that layout or attach to a hierarchy that is already inflated.
 * Each factory without a component argument fills in DataBindingUtil's default component and
 * delegates to the deprecated overload. That overload hands the layout id to ViewDataBinding,
 * which builds the concrete subclass registered for it. The constructor receives the views from
 * that subclass in the order of its parameters and only stores them, so this type holds no binding
 * logic of its own.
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
 * Suppresses the lint check on calls to members that the binding library marks as restricted, such
 * as inflateInternal.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityEmotionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.brisalor.robot.view.CardEmotionView fanStackView;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivAddPicFirst;
    @NonNull
    public final android.widget.ImageView ivAddPicPlace;
    @NonNull
    public final com.brisalor.robot.view.RoundBorderImageView ivBaby;
    @NonNull
    public final android.widget.RelativeLayout rlAddPic;
    @NonNull
    public final android.widget.RelativeLayout rlEmotionTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvDateTimeline;
    /**
     * The layout's root RelativeLayout, filled from slot 0 of the mapped views, which is the root
     * view itself rather than a child found by id.
     */
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.TextView tvAddPicTip;
    @NonNull
    public final android.widget.TextView tvBabyName;
    @NonNull
    public final android.widget.TextView tvPicTime;
    /**
     * Assigns each view exactly as given; _localFieldCount tells the base class how many observed
     * fields to reserve listeners for, and the concrete subclass passes 0 because this layout
     * observes nothing.
     */
    protected ActivityEmotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.brisalor.robot.view.CardEmotionView fanStackView,
        android.widget.ImageView ivAdd,
        android.widget.ImageView ivAddPicFirst,
        android.widget.ImageView ivAddPicPlace,
        com.brisalor.robot.view.RoundBorderImageView ivBaby,
        android.widget.RelativeLayout rlAddPic,
        android.widget.RelativeLayout rlEmotionTitle,
        androidx.recyclerview.widget.RecyclerView rlvDateTimeline,
        android.widget.RelativeLayout rootView,
        android.widget.TextView tvAddPicTip,
        android.widget.TextView tvBabyName,
        android.widget.TextView tvPicTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fanStackView = fanStackView;
        this.ivAdd = ivAdd;
        this.ivAddPicFirst = ivAddPicFirst;
        this.ivAddPicPlace = ivAddPicPlace;
        this.ivBaby = ivBaby;
        this.rlAddPic = rlAddPic;
        this.rlEmotionTitle = rlEmotionTitle;
        this.rlvDateTimeline = rlvDateTimeline;
        this.rootView = rootView;
        this.tvAddPicTip = tvAddPicTip;
        this.tvBabyName = tvBabyName;
        this.tvPicTime = tvPicTime;
    }
    @NonNull
    public static ActivityEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes along whatever default binding component has been set on DataBindingUtil, so
        // callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, which must then be
        // non-null; with false, root only supplies layout parameters and the caller attaches the
        // result.
        return ViewDataBinding.<ActivityEmotionLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_emotion_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view hierarchy itself.
        return ViewDataBinding.<ActivityEmotionLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_emotion_layout, null, false, component);
    }
    public static ActivityEmotionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEmotionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Lets the library map the view to a binding for this layout id; the cast holds because
        // the instance built for this layout is the concrete subclass of this type.
        return (ActivityEmotionLayoutBinding)bind(component, view, com.brisalor.robot.R.layout.activity_emotion_layout);
    }
}
