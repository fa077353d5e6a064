/*
 * Gives typed access to the views of the activity_edit_baby_info layout. These are an avatar
 * image, name and blood-type EditText fields, boy and girl CheckBoxes, text views for birthday,
 * height and weight with their RelativeLayout rows, a camera row, a next-step label, and the
 * included toolbar binding. Static factories inflate the layout or bind an existing root. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated versions, which pass R.layout.activity_edit_baby_info to ViewDataBinding.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RoundBorderImageView;

public abstract class ActivityEditBabyInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderImageView babyAvatar;

  @NonNull
  public final TextView birthdayText;

  /**
   * boyCheckBox and girlCheckBox are independent views; this class keeps no relation between their
   * checked states, so anything keeping them exclusive happens in the caller.
   */
  @NonNull
  public final CheckBox boyCheckBox;

  /**
   * Name and blood type are editable EditText fields, whereas birthday, height and weight appear
   * in plain TextViews, so reading user input differs between the two groups.
   */
  @NonNull
  public final EditText etBabyName;

  @NonNull
  public final EditText etBloodType;

  @NonNull
  public final CheckBox girlCheckBox;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlBloodType;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlWeight;

  /**
   * A nested binding, not a View; use its own fields for the toolbar views and toolBar.getRoot()
   * for its root.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView weightText;

  /**
   * Parameters follow field names alphabetically; a subclass must supply each view in this order,
   * since the assignments below copy them straight into the matching final fields.
   */
  protected ActivityEditBabyInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderImageView babyAvatar, TextView birthdayText,
      CheckBox boyCheckBox, EditText etBabyName, EditText etBloodType, CheckBox girlCheckBox,
      TextView heightText, RelativeLayout rlBirthday, RelativeLayout rlBloodType,
      RelativeLayout rlCamera, RelativeLayout rlHeight, RelativeLayout rlToolBar,
      RelativeLayout rlWeight, LayoutToolbarBinding toolBar, TextView tvNextStep,
      TextView weightText) {
    // The base class is initialised first with the root and observed-field count; the sixteen view
    // fields are set afterwards and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.babyAvatar = babyAvatar;
    this.birthdayText = birthdayText;
    this.boyCheckBox = boyCheckBox;
    this.etBabyName = etBabyName;
    this.etBloodType = etBloodType;
    this.girlCheckBox = girlCheckBox;
    this.heightText = heightText;
    this.rlBirthday = rlBirthday;
    this.rlBloodType = rlBloodType;
    this.rlCamera = rlCamera;
    this.rlHeight = rlHeight;
    this.rlToolBar = rlToolBar;
    this.rlWeight = rlWeight;
    this.toolBar = toolBar;
    this.tvNextStep = tvNextStep;
    this.weightText = weightText;
  }

  @NonNull
  public static ActivityEditBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root must be attached by the
    // caller.
    return ViewDataBinding.<ActivityEditBabyInfoBinding>inflateInternal(inflater, R.layout.activity_edit_baby_info, null, false, component);
  }

  @NonNull
  public static ActivityEditBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given root supplies layout parameters and, when attachToRoot is true, also receives the
    // inflated tree.
    return ViewDataBinding.<ActivityEditBabyInfoBinding>inflateInternal(inflater, R.layout.activity_edit_baby_info, root, attachToRoot, component);
  }

  public static ActivityEditBabyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBabyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_edit_baby_info layout.
    return (ActivityEditBabyInfoBinding)bind(component, view, R.layout.activity_edit_baby_info);
  }
}
