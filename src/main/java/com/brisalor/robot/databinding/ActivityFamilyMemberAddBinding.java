/*
 * Holds the views of the add-family-member form together with the nested binding of its included
 * toolbar, and supplies the static ways to obtain an instance: inflate a fresh hierarchy with or
 * without a parent, or bind an existing root. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those give the layout id to
 * ViewDataBinding, which builds the concrete subclass for that id and returns it through these
 * fields.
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
 * Binding for R.layout.activity_family_member_add: avatar, nickname, phone and family-role rows
 * and the send-invite button. The layout declares no variables.
 */
public abstract class ActivityFamilyMemberAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendInvite;

  @NonNull
  public final EditText etAccount;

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
   * A binding object for the included toolbar layout, not a view; its root sits inside rlToolBar
   * and it is rebound whenever this binding is.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvCustodyType;

  /**
   * The concrete subclass calls this with each view taken from its mapped slot and a local field
   * count of one, the toolbar binding.
   */
  protected ActivityFamilyMemberAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendInvite, EditText etAccount, EditText etNickname, ImageView imgAvatar,
      RelativeLayout rlToolBar, RelativeLayout rowAvatar, RelativeLayout rowCustodyType,
      LayoutToolbarBinding toolBar, TextView tvCustodyType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendInvite = btnSendInvite;
    this.etAccount = etAccount;
    this.etNickname = etNickname;
    this.imgAvatar = imgAvatar;
    this.rlToolBar = rlToolBar;
    this.rowAvatar = rowAvatar;
    this.rowCustodyType = rowCustodyType;
    this.toolBar = toolBar;
    this.tvCustodyType = tvCustodyType;
  }

  @NonNull
  public static ActivityFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root, which must then be non-null; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityFamilyMemberAddBinding>inflateInternal(inflater, R.layout.activity_family_member_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityFamilyMemberAddBinding>inflateInternal(inflater, R.layout.activity_family_member_add, null, false, component);
  }

  public static ActivityFamilyMemberAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMemberAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the implementation registered for this layout id, which is why the cast to
    // this type holds.
    return (ActivityFamilyMemberAddBinding)bind(component, view, R.layout.activity_family_member_add);
  }
}
