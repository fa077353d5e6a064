/*
 * Exposes typed references to the views of the activity_ble_bind_wifi layout, so callers can reach
 * them without looking each one up. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind, keyed by R.layout.activity_ble_bind_wifi. When no
 * component is given, DataBindingUtil's default component is used. The constructor only stores the
 * views it is handed. ActivityBleBindWifiBindingImpl decides which view from the inflated tree
 * fills each field, and the superclass keeps the root view and the observed-field count.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brisalor.robot.R;

/**
 * Abstract because ActivityBleBindWifiBindingImpl supplies the view lookup and the rebinding
 * steps; this type carries only the fields and the factory methods.
 */
public abstract class ActivityBleBindWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAutoScroll;

  @NonNull
  public final TextView btnClearLog;

  /**
   * In ActivityBleBindWifiBindingImpl this is the layout's root view, taken from bindings slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LottieAnimationView imgDeviceLoad;

  @NonNull
  public final ImageView imgPhoneDevice;

  @NonNull
  public final ImageView imgWave;

  @NonNull
  public final LinearLayout lDebugStatus;

  @NonNull
  public final LinearLayout lStatusInfo;

  @NonNull
  public final LinearLayout layoutDebugDrawer;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final RelativeLayout layoutRobotDevice;

  /**
   * Parent of the included toolbar; ActivityBleBindWifiBindingImpl fills it from slot 1, the
   * include point named in its sIncludes table.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RecyclerView rvBindStatus;

  @NonNull
  public final RecyclerView rvLog;

  /**
   * A binding object for the included toolbar layout, not a View; its own views are reached
   * through it, and ActivityBleBindWifiBindingImpl runs its pending bindings inside this binding's
   * pass.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvDeviceInfoFw;

  @NonNull
  public final TextView tvDeviceInfoSn;

  @NonNull
  public final TextView tvDeviceInfoStatus;

  @NonNull
  public final TextView tvEmptyLog;

  @NonNull
  public final TextView tvLogCount;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvStep1Icon;

  @NonNull
  public final TextView tvStep1Text;

  @NonNull
  public final TextView tvStep2Icon;

  @NonNull
  public final TextView tvStep2Text;

  @NonNull
  public final TextView tvStep3Icon;

  @NonNull
  public final TextView tvStep3Text;

  @NonNull
  public final TextView tvSubTitle;

  protected ActivityBleBindWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAutoScroll, TextView btnClearLog, DrawerLayout drawerLayout,
      LottieAnimationView imgDeviceLoad, ImageView imgPhoneDevice, ImageView imgWave,
      LinearLayout lDebugStatus, LinearLayout lStatusInfo, LinearLayout layoutDebugDrawer,
      LinearLayout layoutDeviceInfo, RelativeLayout layoutRobotDevice, RelativeLayout rlToolBar,
      RecyclerView rvBindStatus, RecyclerView rvLog, LayoutToolbarBinding toolBar,
      TextView tvDeviceInfoFw, TextView tvDeviceInfoSn, TextView tvDeviceInfoStatus,
      TextView tvEmptyLog, TextView tvLogCount, TextView tvMainTitle, TextView tvStep1Icon,
      TextView tvStep1Text, TextView tvStep2Icon, TextView tvStep2Text, TextView tvStep3Icon,
      TextView tvStep3Text, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoScroll = btnAutoScroll;
    this.btnClearLog = btnClearLog;
    this.drawerLayout = drawerLayout;
    this.imgDeviceLoad = imgDeviceLoad;
    this.imgPhoneDevice = imgPhoneDevice;
    this.imgWave = imgWave;
    this.lDebugStatus = lDebugStatus;
    this.lStatusInfo = lStatusInfo;
    this.layoutDebugDrawer = layoutDebugDrawer;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutRobotDevice = layoutRobotDevice;
    this.rlToolBar = rlToolBar;
    this.rvBindStatus = rvBindStatus;
    this.rvLog = rvLog;
    this.toolBar = toolBar;
    this.tvDeviceInfoFw = tvDeviceInfoFw;
    this.tvDeviceInfoSn = tvDeviceInfoSn;
    this.tvDeviceInfoStatus = tvDeviceInfoStatus;
    this.tvEmptyLog = tvEmptyLog;
    this.tvLogCount = tvLogCount;
    this.tvMainTitle = tvMainTitle;
    this.tvStep1Icon = tvStep1Icon;
    this.tvStep1Text = tvStep1Text;
    this.tvStep2Icon = tvStep2Icon;
    this.tvStep2Text = tvStep2Text;
    this.tvStep3Icon = tvStep3Icon;
    this.tvStep3Text = tvStep3Text;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is not attached to any parent and gets no
   * parent layout parameters.
   */
  @NonNull
  public static ActivityBleBindWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static ActivityBleBindWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that forwards the given component unchanged as the binding's
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBleBindWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBleBindWifiBinding>inflateInternal(inflater, R.layout.activity_ble_bind_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBleBindWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBleBindWifiBinding>inflateInternal(inflater, R.layout.activity_ble_bind_wifi, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_ble_bind_wifi instead of inflating a new
   * tree.
   */
  public static ActivityBleBindWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleBindWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for this layout; the cast relies on
    // that id matching the view.
    return (ActivityBleBindWifiBinding)bind(component, view, R.layout.activity_ble_bind_wifi);
  }
}
