/*
 * Declares the binding type for the activity_splash layout and its static factories. Every inflate
 * and bind overload ends in a ViewDataBinding call that takes R.layout.activity_splash. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 /**
  * Binding of activity_splash, the splash screen; it names no views.
  */
 public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; ActivitySplashBindingImpl passes 0
   * because it observes no fields.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from a
    // parent until the caller adds it somewhere.
    return (ActivitySplashBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_splash, null, false, bindingComponent);
  }
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a root and attachToRoot false, root only supplies layout params; with true the new tree
    // is also added to root.
    return (ActivitySplashBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_splash, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from activity_splash instead of inflating a new tree.
    return (ActivitySplashBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_splash);
  }
}
