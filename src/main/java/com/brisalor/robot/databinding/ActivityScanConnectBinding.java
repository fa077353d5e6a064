/*
 * Abstract binding for the scan-and-connect layout that exposes eleven views as final fields: the
 * scan container, mask and frame, the hint, the camera guide with its open-settings text, and a
 * toolbar. Here the toolbar is built from plain views, namely rlToolBar, toolBarContent, rlBack,
 * imgBack and textTitle, rather than from an included toolbar binding. A subclass supplies the
 * views through the protected constructor. Every static inflate and bind method resolves to
 * inflateInternal or bind with R.layout.activity_scan_connect, using DataBindingUtil's default
 * component when none is given.
 */
package com.brisalor.robot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivityScanConnectBinding extends ViewDataBinding {
  /**
   * Container view that sits under the mask and frame in the scan layout.
   */
  @NonNull
    public final android.widget.FrameLayout flScanContainer;
  @NonNull
    public final android.widget.ImageView imgBack;
  @NonNull
    public final android.widget.ImageView ivScanFrame;
  @NonNull
    public final android.widget.LinearLayout llCameraGuide;
  @NonNull
    public final android.widget.RelativeLayout rlBack;
  @NonNull
    public final android.widget.RelativeLayout rlToolBar;
  /**
   * View of the app's own ScanMaskView type, held as a typed field so callers can reach its own
   * methods without a cast.
   */
  @NonNull
    public final com.brisalor.robot.view.ScanMaskView scanMask;
  @NonNull
    public final android.widget.TextView textTitle;
  @NonNull
    public final android.widget.RelativeLayout toolBarContent;
  @NonNull
    public final android.widget.TextView tvOpenSettings;
  @NonNull
    public final android.widget.TextView tvScanHint;
  /**
   * Parameters follow alphabetical field order, not layout order, so a subclass must pass each
   * view in exactly this position.
   */
  protected ActivityScanConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.FrameLayout flScanContainer
, android.widget.ImageView imgBack
, android.widget.ImageView ivScanFrame
, android.widget.LinearLayout llCameraGuide
, android.widget.RelativeLayout rlBack
, android.widget.RelativeLayout rlToolBar
, com.brisalor.robot.view.ScanMaskView scanMask
, android.widget.TextView textTitle
, android.widget.RelativeLayout toolBarContent
, android.widget.TextView tvOpenSettings
, android.widget.TextView tvScanHint
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flScanContainer = flScanContainer;
    this.imgBack = imgBack;
    this.ivScanFrame = ivScanFrame;
    this.llCameraGuide = llCameraGuide;
    this.rlBack = rlBack;
    this.rlToolBar = rlToolBar;
    this.scanMask = scanMask;
    this.textTitle = textTitle;
    this.toolBarContent = toolBarContent;
    this.tvOpenSettings = tvOpenSettings;
    this.tvScanHint = tvScanHint;
  }

  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates detached: no parent, attachToRoot false.
    return (ActivityScanConnectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_scan_connect, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot true adds the inflated tree to it; with false the root
    // only provides layout params.
    return (ActivityScanConnectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brisalor.robot.R.layout.activity_scan_connect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanConnectBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanConnectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated from this layout and casts the result.
    return (ActivityScanConnectBinding)bind(bindingComponent, view, com.brisalor.robot.R.layout.activity_scan_connect);
  }
}
