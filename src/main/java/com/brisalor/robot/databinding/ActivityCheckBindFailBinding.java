/*
 * Gives typed access to the two text views of the activity_check_bind_fail layout. It also offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_check_bind_fail.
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

public abstract class ActivityCheckBindFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  protected ActivityCheckBindFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNext, TextView tvTitle) {
    // The local field count sizes ViewDataBinding's table of observed fields; the view fields are
    // final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCheckBindFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add
    // binding.getRoot() to a window or parent itself.
    return ViewDataBinding.<ActivityCheckBindFailBinding>inflateInternal(inflater, R.layout.activity_check_bind_fail, null, false, component);
  }

  @NonNull
  public static ActivityCheckBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckBindFailBinding>inflateInternal(inflater, R.layout.activity_check_bind_fail, root, attachToRoot, component);
  }

  public static ActivityCheckBindFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckBindFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The looked-up binding is cast to this type, so the view passed in must be the root of an
    // activity_check_bind_fail layout.
    return (ActivityCheckBindFailBinding)bind(component, view, R.layout.activity_check_bind_fail);
  }
}
