/*
 * Abstract binding for the privacy settings layout that exposes the arrow image, the toolbar
 * container, the user privacy row, the personalized switch and the included toolbar binding as
 * final fields. A subclass fills these fields through the protected constructor. Each static
 * inflate and bind method funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_privacy_settings. The shorter overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads that take it explicitly.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
    public final android.widget.ImageView imgPrivacyArrow;
  @NonNull
    public final android.widget.RelativeLayout rlToolBar;
  @NonNull
    public final android.widget.RelativeLayout rowUserPrivacy;
  @NonNull
    public final com.brisalor.robot.view.IosSwitch switchPersonalized;
  @NonNull
    public final com.brisalor.robot.databinding.LayoutToolbarBinding toolBar;
  /**
   * The views must be supplied in this order, and _localFieldCount is the number of observed
   * fields handed to ViewDataBinding.
   */
  protected ActivityPrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView imgPrivacyArrow
, android.widget.RelativeLayout rlToolBar
, android.widget.RelativeLayout rowUserPrivacy
, com.brisalor.robot.view.IosSwitch switchPersonalized
, com.brisalor.robot.databinding.LayoutToolbarBinding toolBar
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrivacyArrow = imgPrivacyArrow;
    this.rlToolBar = rlToolBar;
    this.rowUserPrivacy = rowUserPrivacy;
    this.switchPersonalized = switchPersonalized;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Equivalent to the component overload with the default component, giving a root with no
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the caller must attach the returned root itself,
    // as with setContentView.
    return (ActivityPrivacySettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_privacy_settings, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same layout, but a given parent supplies layout params and, if attachToRoot is true,
    // receives the new root.
    return (ActivityPrivacySettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_privacy_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view of this layout; the cast relies on the layout id matching
    // this binding type.
    return (ActivityPrivacySettingsBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_privacy_settings);
  }
}
