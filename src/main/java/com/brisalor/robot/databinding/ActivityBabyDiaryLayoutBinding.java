/*
 * Holds typed references to the baby diary screen's views: a RecyclerView, a LinearLayout used as
 * an empty-state host, a FrameLayout hosting an included network-empty layout, a RelativeLayout
 * field named rootView, and the toolbar host together with the toolbar's binding. Two of the
 * fields are nested bindings, networkEmpty and toolBar, rather than Views. The constructor stores
 * what a subclass provides, and the static methods either inflate activity_baby_diary_layout or
 * bind an existing tree, with the default component filled in by the short overloads.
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
public abstract class ActivityBabyDiaryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout diaryEmptyHost;
    /**
     * This is the binding of the included network-empty layout. Its views are reached through it.
     */
    @NonNull
    public final com.brisalor.robot.databinding.LayoutNetworkEmptyBinding networkEmpty;
    @NonNull
    public final android.widget.FrameLayout networkEmptyHost;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlToolBar;
    /**
     * This is a view held as a field and is not the same as the value returned by getRoot.
     */
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
    /**
     * The arguments are stored in the given order, so a subclass must pass each view in its
     * matching position; the two RelativeLayouts could be swapped without a compile error.
     */
    protected ActivityBabyDiaryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout diaryEmptyHost,
        com.brisalor.robot.databinding.LayoutNetworkEmptyBinding networkEmpty,
        android.widget.FrameLayout networkEmptyHost,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.RelativeLayout rlToolBar,
        android.widget.RelativeLayout rootView,
        com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diaryEmptyHost = diaryEmptyHost;
        this.networkEmpty = networkEmpty;
        this.networkEmptyHost = networkEmptyHost;
        this.recyclerView = recyclerView;
        this.rlToolBar = rlToolBar;
        this.rootView = rootView;
        this.toolBar = toolBar;
    }
    @NonNull
    public static ActivityBabyDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast to this binding class holds only because the layout id is
        // activity_baby_diary_layout.
        return ViewDataBinding.<ActivityBabyDiaryLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_diary_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBabyDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBabyDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the tree is inflated detached.
        return ViewDataBinding.<ActivityBabyDiaryLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.activity_baby_diary_layout, null, false, component);
    }
    public static ActivityBabyDiaryLayoutBinding bind(@NonNull View view) {
        // This is for a view already inflated from activity_baby_diary_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBabyDiaryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view under this layout id and casts it to this class.
        return (ActivityBabyDiaryLayoutBinding)bind(component, view, com.brisalor.robot.R.layout.activity_baby_diary_layout);
    }
}
