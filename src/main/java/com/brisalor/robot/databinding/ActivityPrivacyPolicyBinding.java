/*
 * Abstract binding for the privacy policy layout that exposes its toolbar container, included
 * toolbar binding and web view as final fields set once by the protected constructor. Every static
 * inflate or bind method ends in ViewDataBinding.inflateInternal or bind keyed by
 * R.layout.activity_privacy_policy. The overloads without a component argument pass
 * DataBindingUtil's default component, and the ones with it are marked deprecated.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
    public final android.widget.RelativeLayout rlToolBar;
  @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
  @NonNull
    public final android.webkit.WebView webView;
  /**
   * _localFieldCount tells ViewDataBinding how many observed fields a subclass watches; the view
   * arguments must arrive in this parameter order.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.RelativeLayout rlToolBar
, com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
, android.webkit.WebView webView
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return (ActivityPrivacyPolicyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_privacy_policy, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a parent given, attachToRoot decides whether the new root is added to it or only sized
    // by it.
    return (ActivityPrivacyPolicyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_privacy_policy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the layout-keyed bind result to this type for a view that is already inflated.
    return (ActivityPrivacyPolicyBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_privacy_policy);
  }
}
