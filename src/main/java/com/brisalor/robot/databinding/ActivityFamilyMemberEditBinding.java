/*
 * Holds the views of the edit-family-member screen plus the nested binding of its included
 * toolbar, and offers static factories that inflate the layout or bind an existing root. Factories
 * without a component use DataBindingUtil's default one and delegate to the deprecated overloads,
 * which pass the layout id to ViewDataBinding. The library then builds the concrete subclass for
 * that id, which calls the constructor with every view in parameter order.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_family_member_edit: a member's avatar, nickname, account, family
 * role and access role, with save and delete buttons. The layout declares no variables.
 */
public abstract class ActivityFamilyMemberEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rowAvatar;

  @NonNull
  public final RelativeLayout rowCustodyType;

  /**
   * Binding object of the included toolbar layout rather than a view; its root lies inside
   * rlToolBar and it is rebound along with this binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvAccessRole;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCustodyType;

  /**
   * The concrete subclass supplies each view from its mapped slot and a local field count of one,
   * reserved for the toolbar binding.
   */
  protected ActivityFamilyMemberEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnSave, EditText etNickname, ImageView imgAvatar,
      RelativeLayout rlToolBar, RelativeLayout rowAvatar, RelativeLayout rowCustodyType,
      LayoutToolbarBinding toolBar, TextView tvAccessRole, TextView tvAccount,
      TextView tvCustodyType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etNickname = etNickname;
    this.imgAvatar = imgAvatar;
    this.rlToolBar = rlToolBar;
    this.rowAvatar = rowAvatar;
    this.rowCustodyType = rowCustodyType;
    this.toolBar = toolBar;
    this.tvAccessRole = tvAccessRole;
    this.tvAccount = tvAccount;
    this.tvCustodyType = tvCustodyType;
  }

  @NonNull
  public static ActivityFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, if one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which must then be non-null;
    // with false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityFamilyMemberEditBinding>inflateInternal(inflater, R.layout.activity_family_member_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityFamilyMemberEditBinding>inflateInternal(inflater, R.layout.activity_family_member_edit, null, false, component);
  }

  public static ActivityFamilyMemberEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMemberEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding registered for this layout id, so the cast to this type
    // holds.
    return (ActivityFamilyMemberEditBinding)bind(component, view, R.layout.activity_family_member_edit);
  }
}
