/*
 * Exposes the ten views and bindings of layout activity_add_device_glide_3 as final fields, set
 * once by a subclass constructor that has already located them in the inflated tree. The static
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_add_device_glide_3. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_add_device_glide_3.
 */
public abstract class ActivityAddDeviceGlide3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAddBleRight;

  @NonNull
  public final ImageView imgAddCameraRight;

  @NonNull
  public final ImageView imgBleScan;

  @NonNull
  public final ImageView imgCameraScan;

  @NonNull
  public final RelativeLayout rlScanBleDevice;

  @NonNull
  public final RelativeLayout rlScanVideoDevice;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * The only field that is a binding rather than a view; it wraps the included toolbar layout.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvBleScan;

  @NonNull
  public final TextView tvCameraScan;

  /**
   * The ten view arguments follow field order, which is alphabetical. A subclass must pass each
   * located view in exactly this position, because several share a type and a swap would still
   * compile.
   */
  protected ActivityAddDeviceGlide3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddBleRight, ImageView imgAddCameraRight, ImageView imgBleScan, ImageView imgCameraScan, RelativeLayout rlScanBleDevice, RelativeLayout rlScanVideoDevice, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar, TextView tvBleScan, TextView tvCameraScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddBleRight = imgAddBleRight;
    this.imgAddCameraRight = imgAddCameraRight;
    this.imgBleScan = imgBleScan;
    this.imgCameraScan = imgCameraScan;
    this.rlScanBleDevice = rlScanBleDevice;
    this.rlScanVideoDevice = rlScanVideoDevice;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvBleScan = tvBleScan;
    this.tvCameraScan = tvCameraScan;
  }

  @NonNull
  public static ActivityAddDeviceGlide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddDeviceGlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceGlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceGlide3Binding>inflateInternal(inflater, R.layout.activity_add_device_glide_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceGlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout parameters come from no container.
    return ViewDataBinding.<ActivityAddDeviceGlide3Binding>inflateInternal(inflater, R.layout.activity_add_device_glide_3, null, false, component);
  }

  public static ActivityAddDeviceGlide3Binding bind(@NonNull View view) {
    // Only for a view already inflated from this layout; a view from another layout is not
    // accepted.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceGlide3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceGlide3Binding)bind(component, view, R.layout.activity_add_device_glide_3);
  }
}
