/*
 * Gives the message screen layout a base binding. Because the layout has no views referenced by
 * id, the class carries no fields and only offers factories. Each inflate overload narrows to
 * inflateInternal with fragment_message_layout, substituting the default component. The
 * one-argument form also uses a null parent with no attachment. The bind overloads wrap an
 * existing view of that layout.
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
public abstract class FragmentMessageLayoutBinding extends ViewDataBinding {
    /**
     * The observed-field count is passed on unchanged; the subclass passes 0.
     */
    protected FragmentMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so this overload behaves like the four-argument one with
        // no explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout params, and when attachToRoot is true it also receives the
        // inflated view.
        return ViewDataBinding.<FragmentMessageLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.fragment_message_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageLayoutBinding>inflateInternal(inflater, com.brisalor.robot.R.layout.fragment_message_layout, null, false, component);
    }
    public static FragmentMessageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from fragment_message_layout, since the layout id decides
        // which binding the base class builds.
        return (FragmentMessageLayoutBinding)bind(component, view, com.brisalor.robot.R.layout.fragment_message_layout);
    }
}
