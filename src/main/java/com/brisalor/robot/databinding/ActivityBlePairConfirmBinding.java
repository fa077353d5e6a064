/*
 * Holds typed references to the five members of the activity_ble_pair_confirm layout: an image,
 * two text views, the toolbar host and its included toolbar binding. The inflate and bind
 * overloads all resolve to ViewDataBinding calls keyed by R.layout.activity_ble_pair_confirm,
 * using DataBindingUtil's default component unless one is passed. The constructor only stores what
 * it receives, so the subclass that builds it must supply every member.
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

public abstract class ActivityBlePairConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * A binding object for the included toolbar layout, not a view; the toolbar's views are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields it tracks for
   * this binding.
   */
  protected ActivityBlePairConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityBlePairConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlePairConfirmBinding>inflateInternal(inflater, R.layout.activity_ble_pair_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBlePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBlePairConfirmBinding>inflateInternal(inflater, R.layout.activity_ble_pair_confirm, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.activity_ble_pair_confirm instead of creating a
   * new one.
   */
  public static ActivityBlePairConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlePairConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBlePairConfirmBinding)bind(component, view, R.layout.activity_ble_pair_confirm);
  }
}
