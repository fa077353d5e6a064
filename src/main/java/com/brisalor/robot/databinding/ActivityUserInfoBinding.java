/*
 * Holds references to the views of the user-info layout (avatar, name, nickname, role and custody
 * rows, delete and logout text) plus the included toolbar's binding, and offers static factories
 * that inflate R.layout.activity_user_info or attach to a root that is already inflated. The data
 * binding library maps this layout id to a concrete subclass that passes the views in constructor
 * order. Each non-deprecated overload fills in the default component and delegates.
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

/**
 * Abstract because the view wiring lives in a subclass; each field is final and set once in the
 * constructor.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout llRoleInfo;

  @NonNull
  public final RelativeLayout rlAccessRole;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlCustodyType;

  @NonNull
  public final RelativeLayout rlNickName;

  /**
   * Separate from toolBar: this is a RelativeLayout in the layout, while toolBar is the binding of
   * the included toolbar.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Declared as a LinearLayout despite its prefix, so a cast to RelativeLayout would fail.
   */
  @NonNull
  public final LinearLayout rlUserInfoLine;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvAccessRole;

  @NonNull
  public final TextView tvCustodyType;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order is a contract with the subclass. Several parameters share a type, so a swapped
   * pair still compiles but points two fields at each other's views.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAvatar, LinearLayout llRoleInfo, RelativeLayout rlAccessRole,
      RelativeLayout rlAvatar, RelativeLayout rlCustodyType, RelativeLayout rlNickName,
      RelativeLayout rlToolBar, LinearLayout rlUserInfoLine, RelativeLayout rlUserName,
      LayoutToolbarBinding toolBar, TextView tvAccessRole, TextView tvCustodyType, TextView tvDelete,
      TextView tvLogout, TextView tvNickName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.llRoleInfo = llRoleInfo;
    this.rlAccessRole = rlAccessRole;
    this.rlAvatar = rlAvatar;
    this.rlCustodyType = rlCustodyType;
    this.rlNickName = rlNickName;
    this.rlToolBar = rlToolBar;
    this.rlUserInfoLine = rlUserInfoLine;
    this.rlUserName = rlUserName;
    this.toolBar = toolBar;
    this.tvAccessRole = tvAccessRole;
    this.tvCustodyType = tvCustodyType;
    this.tvDelete = tvDelete;
    this.tvLogout = tvLogout;
    this.tvNickName = tvNickName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which matches calling the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without using DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; with attachToRoot false, a non-null root only supplies layout params.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #inflate(LayoutInflater)} without using DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false: the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_user_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link #bind(View)} without using DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's general return type to this binding.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
