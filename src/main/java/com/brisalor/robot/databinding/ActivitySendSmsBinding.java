/*
 * Abstract binding for the SMS verification layout that exposes the included toolbar binding, the
 * resend-code text, the title and hint texts, and the code-entry view as final fields. A subclass
 * fills these fields through the protected constructor. Every static inflate and bind method
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.activity_send_sms. The
 * overloads without a component fill in DataBindingUtil's default component, and the component
 * overloads are deprecated.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivitySendSmsBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout rather than a plain view, so its own fields are reached
   * through it.
   */
  @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
  @NonNull
    public final android.widget.TextView tvResendCode;
  @NonNull
    public final android.widget.TextView tvTitle;
  @NonNull
    public final android.widget.TextView tvTitleHint;
  /**
   * Code-entry view of the app's VerificationCodeView type, kept typed so its own API is reachable
   * directly.
   */
  @NonNull
    public final com.brisalor.robot.view.VerificationCodeView verificationView;
  /**
   * View arguments must arrive in this order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivitySendSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
, com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
, android.widget.TextView tvResendCode
, android.widget.TextView tvTitle
, android.widget.TextView tvTitleHint
, com.brisalor.robot.view.VerificationCodeView verificationView
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvResendCode = tvResendCode;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
    this.verificationView = verificationView;
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, returning a detached root.
    return (ActivitySendSmsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_send_sms, null, false, bindingComponent);
  }
  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A given parent supplies layout params and also receives the root when attachToRoot is true.
    return (ActivitySendSmsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_send_sms, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendSmsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendSmsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the layout-keyed bind result for a view already inflated from this layout.
    return (ActivitySendSmsBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_send_sms);
  }
}
