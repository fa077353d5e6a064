/*
 * Gives the health screen layout a base binding that exposes its RecyclerView and the static
 * factories that create concrete instances. The inflate overloads differ only in whether a parent
 * and component are given. The shorter ones fill in the default component, or a null parent with
 * no attachment, and all of them end in inflateInternal with fragment_health_layout. The bind
 * overloads wrap a view already inflated from that layout, casting whatever binding the base class
 * returns.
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
public abstract class FragmentHealthLayoutBinding extends ViewDataBinding {
    /**
     * List of health data rows; the subclass fills it from slot 1 of its bindings array.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHealthDataList;
    protected FragmentHealthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView rvHealthDataList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHealthDataList = rvHealthDataList;
    }
    @NonNull
    public static FragmentHealthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers without one share the component used by the
        // other overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHealthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.fragment_health_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHealthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHealthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the view comes back detached and takes no layout params
        // from a parent.
        return ViewDataBinding.<FragmentHealthLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.fragment_health_layout, null, false, component);
    }
    public static FragmentHealthLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHealthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from fragment_health_layout, since the layout
        // id decides which binding the base class builds.
        return (FragmentHealthLayoutBinding)bind(component, view, com.brisalor.robot.R.layout.fragment_health_layout);
    }
}
