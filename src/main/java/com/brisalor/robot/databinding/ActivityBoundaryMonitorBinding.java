/*
 * Gives typed access to the views of the activity_boundary_monitor layout, and creates or attaches
 * that binding. Each inflate or bind call that has no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload
 * passes R.layout.activity_boundary_monitor to ViewDataBinding, which builds the concrete binding.
 * The concrete binding supplies every view to the protected constructor, which only stores them in
 * the public final fields.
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
import com.brisalor.robot.view.IosSwitch;
import com.brisalor.robot.view.PointInPathView;

public abstract class ActivityBoundaryMonitorBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final PointInPathView pipv;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final IosSwitch sivMoveSwitch;

  /**
   * Unlike the other fields, this is the binding of an included layout, not a view; the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvMoveDescription;

  /**
   * The view arguments must come in the same order as the casts the concrete subclass makes from
   * its mapped view array. _localFieldCount tells ViewDataBinding how many observed fields to
   * track.
   */
  protected ActivityBoundaryMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, TextView btnSelectAll, ImageView ivImg, PointInPathView pipv,
      RelativeLayout rlToolBar, IosSwitch sivMoveSwitch, LayoutToolbarBinding toolBar,
      TextView tvMoveDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSelectAll = btnSelectAll;
    this.ivImg = ivImg;
    this.pipv = pipv;
    this.rlToolBar = rlToolBar;
    this.sivMoveSwitch = sivMoveSwitch;
    this.toolBar = toolBar;
    this.tvMoveDescription = tvMoveDescription;
  }

  @NonNull
  public static ActivityBoundaryMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no explicit component, the default set through DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBoundaryMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree, and when attachToRoot is true it also
    // receives that tree as a child.
    return ViewDataBinding.<ActivityBoundaryMonitorBinding>inflateInternal(inflater, R.layout.activity_boundary_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoundaryMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBoundaryMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add it to a
    // parent or set it as content.
    return ViewDataBinding.<ActivityBoundaryMonitorBinding>inflateInternal(inflater, R.layout.activity_boundary_monitor, null, false, component);
  }

  public static ActivityBoundaryMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityBoundaryMonitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from this same layout.
    return (ActivityBoundaryMonitorBinding)bind(component, view, R.layout.activity_boundary_monitor);
  }
}
