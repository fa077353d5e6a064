/*
 * Declares the view handles of the baby-info layout and the static ways to obtain them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal for this layout, and bind casts the
 * binding made for an already inflated view. Overloads that take no component pass
 * DataBindingUtil's default one. The fields are filled once through the protected constructor,
 * which the Impl subclass calls with views picked from its mapped slots, so they never change
 * afterward.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_bind_baby_info.
 */
public abstract class ActivityBindBabyInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final EditText etBabyName;

  @NonNull
  public final LottieAnimationView iconHealthLogo;

  @NonNull
  public final ImageView ivBoyCheck;

  @NonNull
  public final ImageView ivGirlCheck;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlBoyCheck;

  @NonNull
  public final RelativeLayout rlGirlCheck;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * This is the binding of the included toolbar layout, not a view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvBabyRelationDad;

  @NonNull
  public final TextView tvBabyRelationMum;

  @NonNull
  public final TextView tvBabyRelationOther;

  @NonNull
  public final TextView tvBirthdayText;

  @NonNull
  public final TextView tvBoyCheck;

  @NonNull
  public final TextView tvGirlCheck;

  @NonNull
  public final TextView tvNextStep;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the Impl
   * passes 1 for the toolbar binding. Each argument goes to the field of the same name, so the
   * order here must match the order in which the subclass casts its slots.
   */
  protected ActivityBindBabyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthdayText, EditText etBabyName, LottieAnimationView iconHealthLogo, ImageView ivBoyCheck, ImageView ivGirlCheck, RelativeLayout rlBirthday, RelativeLayout rlBoyCheck, RelativeLayout rlGirlCheck, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar, TextView tvBabyRelationDad, TextView tvBabyRelationMum, TextView tvBabyRelationOther, TextView tvBirthdayText, TextView tvBoyCheck, TextView tvGirlCheck, TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayText = birthdayText;
    this.etBabyName = etBabyName;
    this.iconHealthLogo = iconHealthLogo;
    this.ivBoyCheck = ivBoyCheck;
    this.ivGirlCheck = ivGirlCheck;
    this.rlBirthday = rlBirthday;
    this.rlBoyCheck = rlBoyCheck;
    this.rlGirlCheck = rlGirlCheck;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvBabyRelationDad = tvBabyRelationDad;
    this.tvBabyRelationMum = tvBabyRelationMum;
    this.tvBabyRelationOther = tvBabyRelationOther;
    this.tvBirthdayText = tvBirthdayText;
    this.tvBoyCheck = tvBoyCheck;
    this.tvGirlCheck = tvGirlCheck;
    this.tvNextStep = tvNextStep;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ActivityBindBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBindBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindBabyInfoBinding>inflateInternal(inflater, R.layout.activity_bind_baby_info, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form, with a null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static ActivityBindBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindBabyInfoBinding>inflateInternal(inflater, R.layout.activity_bind_baby_info, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_bind_baby_info instead of inflating a new
   * one.
   */
  public static ActivityBindBabyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindBabyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindBabyInfoBinding)bind(component, view, R.layout.activity_bind_baby_info);
  }
}
