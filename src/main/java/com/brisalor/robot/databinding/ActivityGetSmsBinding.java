/*
 * Exposes the views of activity_get_sms as non-null final fields and provides the inflate and bind
 * factories that produce the concrete binding for that layout.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 /**
  * Holds the id'd views of activity_get_sms (SMS login, step 1). The toolbar is an included binding.
  */
 public abstract class ActivityGetSmsBinding extends ViewDataBinding {
  @NonNull
    public final android.widget.TextView btnGetCode;
  /**
   * The checked state of this CheckBox is not bound here and must be read from the view itself.
   */
  @NonNull
    public final android.widget.CheckBox cbTerms;
  /**
   * Input is read from the EditText directly, because no model is bound to this layout.
   */
  @NonNull
    public final android.widget.EditText etPhoneNumber;
  @NonNull
    public final android.widget.RelativeLayout rlToolBar;
  /**
   * The toolbar's binding object; its views are reached through it, not through this class.
   */
  @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
  @NonNull
    public final android.widget.TextView tvCountryCode;
  @NonNull
    public final android.widget.TextView tvPrivacyPolicy;
  @NonNull
    public final android.widget.TextView tvServiceTerms;

  /**
   * Parameters arrive in field-name order, not layout order; the subclass maps each slot to its
   * matching argument.
   */
  protected ActivityGetSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.TextView btnGetCode
, android.widget.CheckBox cbTerms
, android.widget.EditText etPhoneNumber
, android.widget.RelativeLayout rlToolBar
, com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
, android.widget.TextView tvCountryCode
, android.widget.TextView tvPrivacyPolicy
, android.widget.TextView tvServiceTerms
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.cbTerms = cbTerms;
    this.etPhoneNumber = etPhoneNumber;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvCountryCode = tvCountryCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceTerms = tvServiceTerms;
  }

  /**
   * Uses the default binding component and no parent view.
   */
  @NonNull
  public static ActivityGetSmsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityGetSmsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_get_sms, null, false, bindingComponent);
  }
  /**
   * With attachToRoot true the inflated tree is added to root; the return value is still this
   * binding, not root.
   */
  @NonNull
  public static ActivityGetSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityGetSmsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_get_sms, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGetSmsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_get_sms tree for the cast to this type to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ActivityGetSmsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityGetSmsBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_get_sms);
  }
}
