/*
 * Exposes each identified view of the activity_mine_layout layout as a public final field, so
 * callers reach views through fields instead of looking them up. A concrete subclass fills the
 * fields once through the protected constructor, which hands the framework arguments to
 * ViewDataBinding and then stores each view. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_mine_layout, and the bind overloads wrap
 * a view tree that is already inflated. Each shorter overload only adds
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;
import com.brisalor.robot.view.ShadowCardRelativeLayout;

/**
 * Abstract because a subclass wires the views from the inflated hierarchy into these fields, while
 * callers hold this type.
 */
public abstract class ActivityMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderImageView imgBabyInfo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOtherDevice;

  @NonNull
  public final ImageView imgRobot;

  @NonNull
  public final ImageView imgRobotUnbind;

  @NonNull
  public final RoundBorderImageView imgUserInfo;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRobotArrow;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RelativeLayout rlAdInfo;

  @NonNull
  public final RelativeLayout rlBaby;

  /**
   * rlBabyInfo is the only field typed as ShadowCardRelativeLayout; every other rl field is a
   * plain RelativeLayout.
   */
  @NonNull
  public final ShadowCardRelativeLayout rlBabyInfo;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlOtherDevice;

  @NonNull
  public final RelativeLayout rlRobotCard;

  @NonNull
  public final RelativeLayout rlRobotUnbindCard;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEditBabyProfile;

  @NonNull
  public final TextView tvOtherDeviceHint;

  @NonNull
  public final TextView tvRobotModel;

  @NonNull
  public final TextView tvRobotName;

  @NonNull
  public final TextView tvRobotOnline;

  @NonNull
  public final TextView tvRobotSection;

  @NonNull
  public final TextView tvRobotStatus;

  @NonNull
  public final TextView tvStartConnect;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters come in alphabetical order of field name and must match, position for position, the
   * casts a subclass makes from its bindings array. Swapping two parameters of the same type would
   * wire the wrong view without any error, and swapping two of different types would fail with a
   * ClassCastException in the subclass.
   */
  protected ActivityMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderImageView imgBabyInfo, ImageView imgBack, ImageView imgOtherDevice,
      ImageView imgRobot, ImageView imgRobotUnbind, RoundBorderImageView imgUserInfo,
      ImageView ivEdit, ImageView ivRobotArrow, ImageView ivSettings, RelativeLayout rlAdInfo,
      RelativeLayout rlBaby, ShadowCardRelativeLayout rlBabyInfo, RelativeLayout rlBack,
      RelativeLayout rlOtherDevice, RelativeLayout rlRobotCard, RelativeLayout rlRobotUnbindCard,
      RelativeLayout rlTopBar, RelativeLayout rlUserInfo, TextView tvBabyName, TextView tvBirthday,
      TextView tvEditBabyProfile, TextView tvOtherDeviceHint, TextView tvRobotModel,
      TextView tvRobotName, TextView tvRobotOnline, TextView tvRobotSection,
      TextView tvRobotStatus, TextView tvStartConnect, TextView tvUserName) {
    // Java requires base construction first; _localFieldCount sizes the base class's table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBabyInfo = imgBabyInfo;
    this.imgBack = imgBack;
    this.imgOtherDevice = imgOtherDevice;
    this.imgRobot = imgRobot;
    this.imgRobotUnbind = imgRobotUnbind;
    this.imgUserInfo = imgUserInfo;
    this.ivEdit = ivEdit;
    this.ivRobotArrow = ivRobotArrow;
    this.ivSettings = ivSettings;
    this.rlAdInfo = rlAdInfo;
    this.rlBaby = rlBaby;
    this.rlBabyInfo = rlBabyInfo;
    this.rlBack = rlBack;
    this.rlOtherDevice = rlOtherDevice;
    this.rlRobotCard = rlRobotCard;
    this.rlRobotUnbindCard = rlRobotUnbindCard;
    this.rlTopBar = rlTopBar;
    this.rlUserInfo = rlUserInfo;
    this.tvBabyName = tvBabyName;
    this.tvBirthday = tvBirthday;
    this.tvEditBabyProfile = tvEditBabyProfile;
    this.tvOtherDeviceHint = tvOtherDeviceHint;
    this.tvRobotModel = tvRobotModel;
    this.tvRobotName = tvRobotName;
    this.tvRobotOnline = tvRobotOnline;
    this.tvRobotSection = tvRobotSection;
    this.tvRobotStatus = tvRobotStatus;
    this.tvStartConnect = tvStartConnect;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater, ViewGroup, boolean)} if you don't use
   * custom BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_mine_layout using root for layout parameters, adds the inflated
    // tree to root only when attachToRoot is true, and returns the binding for the inflated view.
    return ViewDataBinding.<ActivityMineLayoutBinding>inflateInternal(inflater, R.layout.activity_mine_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root view gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater)} if you don't use custom
   * BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the parent-taking overload called with root null and attachToRoot false.
    return ViewDataBinding.<ActivityMineLayoutBinding>inflateInternal(inflater, R.layout.activity_mine_layout, null, false, component);
  }

  public static ActivityMineLayoutBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from activity_mine_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #bind(View)} if you don't use custom
   * BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for R.layout.activity_mine_layout on this view;
    // the cast holds only when the view came from that layout.
    return (ActivityMineLayoutBinding)bind(component, view, R.layout.activity_mine_layout);
  }
}
