/*
 * Exposes the views of the activity_device_info layout as final fields, mostly text views plus a
 * RoundedProgressBar, a toolbar container and the included toolbar as its own
 * LayoutToolbarBinding. Static factories inflate this layout or bind an existing root. Overloads
 * that take no component look up DataBindingUtil's default component and delegate to their
 * deprecated counterparts, which call into ViewDataBinding with R.layout.activity_device_info.
 * ActivityDeviceInfoBindingImpl supplies every field from its slot table and drives the nested
 * toolbar binding.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundedProgressBar;

public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Typed as the project's RoundedProgressBar, so its API comes from that class rather than from a
   * platform widget.
   */
  @NonNull
  public final RoundedProgressBar rpbTf;

  /**
   * A nested binding rather than a View; its views are reached through its own fields, and the
   * Impl places the include inside rlToolBar.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvDevBattery;

  @NonNull
  public final TextView tvDevFirmware;

  @NonNull
  public final TextView tvDevId;

  @NonNull
  public final TextView tvDevIp;

  @NonNull
  public final TextView tvDevMac;

  @NonNull
  public final TextView tvDevModel;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevTf;

  @NonNull
  public final TextView tvDevTfFree;

  @NonNull
  public final TextView tvDevTfUsed;

  @NonNull
  public final TextView tvDevType;

  @NonNull
  public final TextView tvDevWifi;

  @NonNull
  public final TextView tvDevWifiStrength;

  @NonNull
  public final TextView tvTfFormat;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Parameters are in alphabetical order of field name, while the Impl reads them from slots in
   * layout order. For example, tvDevName is slot 3 yet the tenth TextView argument, so any
   * reordering must be matched by the Impl's casts.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlToolBar, RoundedProgressBar rpbTf, LayoutToolbarBinding toolBar,
      TextView tvDevBattery, TextView tvDevFirmware, TextView tvDevId, TextView tvDevIp,
      TextView tvDevMac, TextView tvDevModel, TextView tvDevName, TextView tvDevTf,
      TextView tvDevTfFree, TextView tvDevTfUsed, TextView tvDevType, TextView tvDevWifi,
      TextView tvDevWifiStrength, TextView tvTfFormat, TextView tvUnbind) {
    // The count passed up sizes the observed-field table; with one observed field, id 0 is the
    // toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToolBar = rlToolBar;
    this.rpbTf = rpbTf;
    this.toolBar = toolBar;
    this.tvDevBattery = tvDevBattery;
    this.tvDevFirmware = tvDevFirmware;
    this.tvDevId = tvDevId;
    this.tvDevIp = tvDevIp;
    this.tvDevMac = tvDevMac;
    this.tvDevModel = tvDevModel;
    this.tvDevName = tvDevName;
    this.tvDevTf = tvDevTf;
    this.tvDevTfFree = tvDevTfFree;
    this.tvDevTfUsed = tvDevTfUsed;
    this.tvDevType = tvDevType;
    this.tvDevWifi = tvDevWifi;
    this.tvDevWifiStrength = tvDevWifiStrength;
    this.tvTfFormat = tvTfFormat;
    this.tvUnbind = tvUnbind;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and the caller attaches binding.getRoot().
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to the given parent before this returns.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from activity_device_info.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
