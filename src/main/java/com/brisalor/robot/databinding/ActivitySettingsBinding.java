/*
 * Abstract binding for the settings screen that exposes each view and child binding of
 * activity_settings as a final field. The constructor is called by the concrete subclass with the
 * mapped slots and only stores these references. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_settings. The child bindings let
 * callers reach views inside each included row and the toolbar; the other fields are direct views.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;
import com.brisalor.robot.view.IosSwitch;

/**
 * Binding for R.layout.activity_settings: the agreement rows and the family-member and permission
 * rows (plain view bindings of their included layouts), the app-version and robot-OTA rows and the
 * included toolbar. The layout declares no variables.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAppArrow;

  @NonNull
  public final ImageView imgOtaArrow;

  @NonNull
  public final LinearLayout llOtherSettings;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rowAppVersion;

  /**
   * Five fields share this type, and each holds the separate binding for its own row.
   */
  @NonNull
  public final LayoutSettingsAgreementItemBinding rowChildrenPrivacy;

  /**
   * Both detail rows use LayoutSettingsDetailItemBinding. Reach their inner views through these
   * bindings rather than looking them up from the root, because an included layout repeats the
   * same ids in every row.
   */
  @NonNull
  public final LayoutSettingsDetailItemBinding rowFamilyMembers;

  @NonNull
  public final LayoutSettingsAgreementItemBinding rowLlmService;

  @NonNull
  public final RelativeLayout rowOtaAuto;

  @NonNull
  public final RelativeLayout rowOtaVersion;

  @NonNull
  public final LayoutSettingsAgreementItemBinding rowPrivacyPolicy;

  @NonNull
  public final LayoutSettingsAgreementItemBinding rowThirdPartyShare;

  @NonNull
  public final LayoutSettingsDetailItemBinding rowUserPermission;

  @NonNull
  public final LayoutSettingsAgreementItemBinding rowUserService;

  /**
   * Typed as IosSwitch, so the view mapped into this field must be that class; changing the widget
   * in the layout breaks the cast.
   */
  @NonNull
  public final IosSwitch switchOtaAuto;

  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvAppStatus;

  @NonNull
  public final TextView tvAppVersionSubtitle;

  @NonNull
  public final TextView tvOtaStatus;

  @NonNull
  public final TextView tvOtaVersionSubtitle;

  @NonNull
  public final TextView tvOtherSettingsTitle;

  /**
   * Parameters come in alphabetical order of field name, not layout order, and the subclass must
   * pass them in exactly this order. _localFieldCount tells the base class how many observed
   * children to track.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAppArrow, ImageView imgOtaArrow, LinearLayout llOtherSettings,
      RelativeLayout rlToolBar, RelativeLayout rowAppVersion,
      LayoutSettingsAgreementItemBinding rowChildrenPrivacy,
      LayoutSettingsDetailItemBinding rowFamilyMembers,
      LayoutSettingsAgreementItemBinding rowLlmService, RelativeLayout rowOtaAuto,
      RelativeLayout rowOtaVersion, LayoutSettingsAgreementItemBinding rowPrivacyPolicy,
      LayoutSettingsAgreementItemBinding rowThirdPartyShare,
      LayoutSettingsDetailItemBinding rowUserPermission,
      LayoutSettingsAgreementItemBinding rowUserService, IosSwitch switchOtaAuto,
      LayoutToolbarBinding toolBar, TextView tvAppStatus, TextView tvAppVersionSubtitle,
      TextView tvOtaStatus, TextView tvOtaVersionSubtitle, TextView tvOtherSettingsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAppArrow = imgAppArrow;
    this.imgOtaArrow = imgOtaArrow;
    this.llOtherSettings = llOtherSettings;
    this.rlToolBar = rlToolBar;
    this.rowAppVersion = rowAppVersion;
    this.rowChildrenPrivacy = rowChildrenPrivacy;
    this.rowFamilyMembers = rowFamilyMembers;
    this.rowLlmService = rowLlmService;
    this.rowOtaAuto = rowOtaAuto;
    this.rowOtaVersion = rowOtaVersion;
    this.rowPrivacyPolicy = rowPrivacyPolicy;
    this.rowThirdPartyShare = rowThirdPartyShare;
    this.rowUserPermission = rowUserPermission;
    this.rowUserService = rowUserService;
    this.switchOtaAuto = switchOtaAuto;
    this.toolBar = toolBar;
    this.tvAppStatus = tvAppStatus;
    this.tvAppVersionSubtitle = tvAppVersionSubtitle;
    this.tvOtaStatus = tvOtaStatus;
    this.tvOtaVersionSubtitle = tvOtaVersionSubtitle;
    this.tvOtherSettingsTitle = tvOtherSettingsTitle;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, together with the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the null-parent overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_settings, and the result is cast to this
    // abstract type.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
