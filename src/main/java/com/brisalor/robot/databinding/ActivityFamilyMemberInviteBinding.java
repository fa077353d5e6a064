/*
 * Holds the views of the family-member invitation screen and the nested binding of its included
 * toolbar, and gives static ways to get an instance by inflating the layout or by binding an
 * existing root. The component-free overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Those pass the layout id to ViewDataBinding, which creates the
 * concrete subclass that fills these fields through the constructor.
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

/**
 * Binding for R.layout.activity_family_member_invite: the invited member's avatar, name and phone,
 * the download QR code, the invite text and the invite and delete buttons. The layout declares no
 * variables.
 */
public abstract class ActivityFamilyMemberInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteMember;

  @NonNull
  public final TextView btnInviteNow;

  @NonNull
  public final ImageView imgMemberAvatar;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * A binding object for the included toolbar layout, not a view; its root sits inside rlToolBar
   * and it is rebound together with this binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPhone;

  /**
   * The concrete subclass passes each view from its mapped slot and a local field count of one,
   * the toolbar binding.
   */
  protected ActivityFamilyMemberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeleteMember, TextView btnInviteNow, ImageView imgMemberAvatar,
      ImageView imgQrCode, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar,
      TextView tvInviteDesc, TextView tvMemberName, TextView tvMemberPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteMember = btnDeleteMember;
    this.btnInviteNow = btnInviteNow;
    this.imgMemberAvatar = imgMemberAvatar;
    this.imgQrCode = imgQrCode;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvInviteDesc = tvInviteDesc;
    this.tvMemberName = tvMemberName;
    this.tvMemberPhone = tvMemberPhone;
  }

  @NonNull
  public static ActivityFamilyMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, which must then be non-null; with false,
    // root only contributes layout parameters.
    return ViewDataBinding.<ActivityFamilyMemberInviteBinding>inflateInternal(inflater, R.layout.activity_family_member_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityFamilyMemberInviteBinding>inflateInternal(inflater, R.layout.activity_family_member_invite, null, false, component);
  }

  public static ActivityFamilyMemberInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMemberInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the implementation registered for this layout id, so the cast to this
    // type holds.
    return (ActivityFamilyMemberInviteBinding)bind(component, view, R.layout.activity_family_member_invite);
  }
}
