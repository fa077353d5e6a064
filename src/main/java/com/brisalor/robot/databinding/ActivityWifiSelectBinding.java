/*
 * Abstract binding for activity_wifi_select that exposes the two EditText fields etSsid and
 * etPassword, the btnIpc text view, the toolbar row and the binding of the included toolbar
 * layout. Its static inflate and bind overloads all resolve to ViewDataBinding calls on
 * R.layout.activity_wifi_select, passing DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_wifi_select.
 */
public abstract class ActivityWifiSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnIpc;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Binding of the included layout_toolbar rather than a view; its views are reached through it,
   * and the subclass forwards lifecycle and rebinds to it.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  /**
   * _localFieldCount comes from the subclass; ActivityWifiSelectBindingImpl passes 1, for the
   * toolBar binding.
   */
  protected ActivityWifiSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnIpc, EditText etPassword, EditText etSsid, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIpc = btnIpc;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiSelectBinding>inflateInternal(inflater, R.layout.activity_wifi_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is detached, and the caller must attach it.
    return ViewDataBinding.<ActivityWifiSelectBinding>inflateInternal(inflater, R.layout.activity_wifi_select, null, false, component);
  }

  public static ActivityWifiSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_wifi_select.
    return (ActivityWifiSelectBinding)bind(component, view, R.layout.activity_wifi_select);
  }
}
