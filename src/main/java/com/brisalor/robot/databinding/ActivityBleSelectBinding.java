/*
 * Gives typed access to the views of the activity_ble_select layout: the groups groupScan,
 * groupList and groupTimeout, their text and image views, the device RecyclerView and the included
 * toolbar. Inflation and binding go through ViewDataBinding with R.layout.activity_ble_select,
 * defaulting to DataBindingUtil's default component. The fields are final and filled only by the
 * constructor, which ActivityBleSelectBindingImpl calls with views taken from its bindings array.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract because ActivityBleSelectBindingImpl supplies the view lookup and the rebinding steps.
 */
public abstract class ActivityBleSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRescan;

  @NonNull
  public final NestedScrollView groupList;

  @NonNull
  public final FrameLayout groupScan;

  @NonNull
  public final LinearLayout groupTimeout;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * A GifImageView from pl.droidsonroids.gif, which can display animated GIF drawables directly.
   */
  @NonNull
  public final GifImageView ivScan;

  /**
   * Host view of the included toolbar; ActivityBleSelectBindingImpl fills it from slot 1.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * A binding object for the included toolbar layout, not a view; its pending bindings run inside
   * this binding's pass.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvRescan;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding, and the Impl passes 1 for the toolbar binding.
   * Several arguments share the TextView type, so a swapped pair would still compile; the order
   * must match the Impl's casts.
   */
  protected ActivityBleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRescan, NestedScrollView groupList, FrameLayout groupScan,
      LinearLayout groupTimeout, ImageView ivEmpty, GifImageView ivScan,
      RelativeLayout rlToolBar, RecyclerView rvDevices, LayoutToolbarBinding toolBar,
      TextView tvRescan, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRescan = btnRescan;
    this.groupList = groupList;
    this.groupScan = groupScan;
    this.groupTimeout = groupTimeout;
    this.ivEmpty = ivEmpty;
    this.ivScan = ivScan;
    this.rlToolBar = rlToolBar;
    this.rvDevices = rvDevices;
    this.toolBar = toolBar;
    this.tvRescan = tvRescan;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityBleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBleSelectBinding>inflateInternal(inflater, R.layout.activity_ble_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBleSelectBinding>inflateInternal(inflater, R.layout.activity_ble_select, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_ble_select instead of inflating a new
   * tree.
   */
  public static ActivityBleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBleSelectBinding)bind(component, view, R.layout.activity_ble_select);
  }
}
