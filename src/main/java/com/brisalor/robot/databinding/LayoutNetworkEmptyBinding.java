/*
 * Typed handle for the layout_network_empty data-binding layout, exposing its btnNetworkRefresh
 * TextView. The non-deprecated inflate and bind overloads pass DataBindingUtil's default binding
 * component to the deprecated ones. Those hand the layout id to ViewDataBinding to create or look
 * up the binding object.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public abstract class LayoutNetworkEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNetworkRefresh;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; this class itself stores only the refresh
   * view.
   */
  protected LayoutNetworkEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNetworkRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNetworkRefresh = btnNetworkRefresh;
  }

  @NonNull
  public static LayoutNetworkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes straight through to inflateInternal, so attaching is left to the inflater
    // rather than done by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNetworkEmptyBinding>inflateInternal(inflater, R.layout.layout_network_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNetworkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<LayoutNetworkEmptyBinding>inflateInternal(inflater, R.layout.layout_network_empty, null, false, component);
  }

  public static LayoutNetworkEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNetworkEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind returns a ViewDataBinding, so the result is cast to this type.
    return (LayoutNetworkEmptyBinding)bind(component, view, R.layout.layout_network_empty);
  }
}
