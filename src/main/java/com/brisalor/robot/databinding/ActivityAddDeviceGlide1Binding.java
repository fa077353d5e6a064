/*
 * Holds the views of layout activity_add_device_glide_1 in final fields and offers static
 * factories that build or attach a binding for that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_add_device_glide_1. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the views already located
 * in the inflated tree.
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

/**
 * Binding for R.layout.activity_add_device_glide_1.
 */
public abstract class ActivityAddDeviceGlide1Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvNextStep;

  /**
   * _localFieldCount is how many observed slots the subclass tracks, and the view arguments must
   * come in this field order.
   */
  protected ActivityAddDeviceGlide1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlToolBar, LayoutToolbarBinding toolBar, TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvNextStep = tvNextStep;
  }

  @NonNull
  public static ActivityAddDeviceGlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddDeviceGlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceGlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceGlide1Binding>inflateInternal(inflater, R.layout.activity_add_device_glide_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceGlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceGlide1Binding>inflateInternal(inflater, R.layout.activity_add_device_glide_1, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast from the general lookup.
   */
  public static ActivityAddDeviceGlide1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceGlide1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceGlide1Binding)bind(component, view, R.layout.activity_add_device_glide_1);
  }
}
