/*
 * Holds the Lottie animation view and the two text views of the activity_check_bind_success layout
 * as final fields. It also provides static factories that inflate that layout or attach to an
 * existing root. Overloads lacking a component resolve DataBindingUtil's default component and
 * forward to the deprecated overloads. Only those deprecated overloads name
 * R.layout.activity_check_bind_success when calling into ViewDataBinding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brisalor.robot.R;

public abstract class ActivityCheckBindSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivBindSuccess;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvEnterHome;

  protected ActivityCheckBindSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView ivBindSuccess, TextView tvCountdown,
      TextView tvEnterHome) {
    // The base class is set up first, then each view field is assigned exactly once; the local
    // field count passed up decides how many observable slots ViewDataBinding allocates.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBindSuccess = ivBindSuccess;
    this.tvCountdown = tvCountdown;
    this.tvEnterHome = tvEnterHome;
  }

  @NonNull
  public static ActivityCheckBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters declared on the XML root are not resolved
    // against any container until the caller attaches the view.
    return ViewDataBinding.<ActivityCheckBindSuccessBinding>inflateInternal(inflater, R.layout.activity_check_bind_success, null, false, component);
  }

  @NonNull
  public static ActivityCheckBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters and the caller attaches the returned root.
    return ViewDataBinding.<ActivityCheckBindSuccessBinding>inflateInternal(inflater, R.layout.activity_check_bind_success, root, attachToRoot, component);
  }

  public static ActivityCheckBindSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckBindSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast means the view passed in must come from activity_check_bind_success.
    return (ActivityCheckBindSuccessBinding)bind(component, view, R.layout.activity_check_bind_success);
  }
}
