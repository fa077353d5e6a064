/*
 * Gives typed, non-null access to the views of activity_family_member_manage. These are two
 * RelativeLayouts, a RecyclerView and the included toolbar's binding. Every inflate and bind
 * factory ends in ViewDataBinding with this layout id, and the concrete subclass fills the fields
 * from the slot array it builds.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_family_member_manage: the member list and the add-member row.
 * The layout declares no variables.
 */
public abstract class ActivityFamilyMemberManageBinding extends ViewDataBinding {
  /**
   * The container of the toolbar include; the subclass finds it by a layout tag rather than by an
   * id.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rowAddMember;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * A binding object, not a view: the toolbar's own views are reached through its fields, and the
   * subclass keeps it rebinding alongside this one.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  /**
   * Fields are set once here and never reassigned; _localFieldCount is the number of observed
   * objects the subclass tracks.
   */
  protected ActivityFamilyMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlToolBar, RelativeLayout rowAddMember, RecyclerView rvMembers,
      LayoutToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToolBar = rlToolBar;
    this.rowAddMember = rowAddMember;
    this.rvMembers = rvMembers;
    this.toolBar = toolBar;
  }

  /**
   * Forwards to the four-argument form with the default binding component; when attachToRoot is
   * true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyMemberManageBinding>inflateInternal(inflater, R.layout.activity_family_member_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view and attaches nothing.
   */
  @NonNull
  public static ActivityFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyMemberManageBinding>inflateInternal(inflater, R.layout.activity_family_member_manage, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_family_member_manage tree for the result to
   * be this binding.
   */
  public static ActivityFamilyMemberManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMemberManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFamilyMemberManageBinding)bind(component, view, R.layout.activity_family_member_manage);
  }
}
