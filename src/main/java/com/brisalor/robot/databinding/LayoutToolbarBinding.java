/*
 * Declares the typed holder for the toolbar layout under the data binding library, with the nine
 * views as public fields that a concrete subclass fills. The static entry points only choose
 * defaults: every inflate or bind without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one. Those
 * overloads hand the layout id to ViewDataBinding, and the library returns the matching binding
 * instance for that layout.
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

public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView textSecondTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView txtCancel;

  /**
   * _localFieldCount is how many observable fields the library tracks for this binding;
   * LayoutToolbarBindingImpl passes 0 because the layout observes nothing.
   */
  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView imgBack, @NonNull TextView leftText, @NonNull ImageView rightImg,
      @NonNull TextView rightText, @NonNull RelativeLayout rlBack,
      @NonNull TextView textSecondTitle, @NonNull TextView textTitle,
      @NonNull RelativeLayout toolBar, @NonNull TextView txtCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.leftText = leftText;
    this.rightImg = rightImg;
    this.rightText = rightText;
    this.rlBack = rlBack;
    this.textSecondTitle = textSecondTitle;
    this.textTitle = textTitle;
    this.toolBar = toolBar;
    this.txtCancel = txtCancel;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_toolbar into root, attaching it when attachToRoot is true,
    // and returns the binding for the layout's own root view.
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the toolbar comes back detached, and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_toolbar inflation; the cast relies on the library
    // returning a LayoutToolbarBinding for that layout id.
    return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
  }
}
