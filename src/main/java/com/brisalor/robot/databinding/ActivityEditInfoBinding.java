/*
 * Holds the typed handles for activity_edit_info and the static routes that produce them. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and bind wraps
 * an already inflated tree. Overloads without a component substitute DataBindingUtil's default
 * one. The Impl subclass supplies the views through the protected constructor.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.activity_edit_info: the nickname field, its OK button and the included
 * toolbar. The layout declares no variables.
 */
public abstract class ActivityEditInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtInfo;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvOK;

  /**
   * The views arrive in this parameter order and are stored once; ActivityEditInfoBindingImpl
   * passes 1 as _localFieldCount for the toolbar binding.
   */
  protected ActivityEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtInfo, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInfo = edtInfo;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvOK = tvOK;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<ActivityEditInfoBinding>inflateInternal(inflater, R.layout.activity_edit_info, null, false, component);
  }

  public static ActivityEditInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_edit_info and casts the result to this type.
    return (ActivityEditInfoBinding)bind(component, view, R.layout.activity_edit_info);
  }
}
