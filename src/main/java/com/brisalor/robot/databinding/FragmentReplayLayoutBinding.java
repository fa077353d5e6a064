/*
 * Gives the replay layout a base type that holds no view fields, so its role is the factories. The
 * inflate overloads differ in parent, attachment and component, default to the default component,
 * and all reach inflateInternal with fragment_replay_layout. bind wraps a view already inflated
 * from that layout.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding of R.layout.fragment_replay_layout, the replay tab. It has no views with ids.
 */
public abstract class FragmentReplayLayoutBinding extends ViewDataBinding {

  /**
   * Passes the component, root and observed-field count straight to ViewDataBinding; the subclass
   * gives 0.
   */
  protected FragmentReplayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static FragmentReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and when attachToRoot is true it also receives the
    // inflated view.
    return ViewDataBinding.<FragmentReplayLayoutBinding>inflateInternal(inflater, R.layout.fragment_replay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the view detached, with no layout params from a parent.
    return ViewDataBinding.<FragmentReplayLayoutBinding>inflateInternal(inflater, R.layout.fragment_replay_layout, null, false, component);
  }

  public static FragmentReplayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReplayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_replay_layout, since the layout id
    // decides which binding the base class builds.
    return (FragmentReplayLayoutBinding)bind(component, view, R.layout.fragment_replay_layout);
  }
}
