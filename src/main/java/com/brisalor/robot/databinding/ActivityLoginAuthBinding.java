/*
 * Abstract binding for the activity_login_auth layout. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id, and the concrete subclass does
 * the actual slot mapping.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 /**
  * Binding of activity_login_auth, the one-tap login host screen (OneKeyActivity); it names no views.
  */
 public abstract class ActivityLoginAuthBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so it only passes the component, root and observed-field count on to
   * the base class.
   */
  protected ActivityLoginAuthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component held by
    // DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityLoginAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_login_auth, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed through unchanged. With a null root, the inflated layout is returned
    // unattached.
    return (ActivityLoginAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_login_auth, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginAuthBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginAuthBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_login_auth, and the result is cast to this
    // type.
    return (ActivityLoginAuthBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_login_auth);
  }
}
