/*
 * Data-binding holder for R.layout.item_family_member, exposing a divider, arrow and avatar
 * images, and name and status texts. Unlike the ViewBinding classes, construction goes through
 * ViewDataBinding: inflateInternal and bind look up the binding for this layout id and cast it to
 * this abstract type. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated component-taking variants.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public abstract class ItemFamilyMemberBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberStatus;

  /**
   * The three leading arguments go unchanged to the ViewDataBinding constructor. The view
   * arguments are stored as public fields with no null checks here.
   */
  protected ItemFamilyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView imgArrow, ImageView imgAvatar, TextView tvMemberName,
      TextView tvMemberStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imgArrow = imgArrow;
    this.imgAvatar = imgAvatar;
    this.tvMemberName = tvMemberName;
    this.tvMemberStatus = tvMemberStatus;
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding inflaters, attachToRoot is passed straight through to inflateInternal
    // instead of being handled with a separate addView.
    return ViewDataBinding.<ItemFamilyMemberBinding>inflateInternal(inflater, R.layout.item_family_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFamilyMemberBinding>inflateInternal(inflater, R.layout.item_family_member, null, false, component);
  }

  @NonNull
  public static ItemFamilyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFamilyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind takes the component first and the layout id last, and its
    // result is cast to this type.
    return (ItemFamilyMemberBinding)bind(component, view, R.layout.item_family_member);
  }
}
