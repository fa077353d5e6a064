/*
 * Exposes the views of the activity_video layout as public final fields and creates instances
 * through inflate and bind overloads. The fields are set once in the constructor from views that
 * the concrete subclass reads out of its mapped slot array, so they are never reassigned. Every
 * overload without a component argument forwards with DataBindingUtil.getDefaultComponent(). All
 * inflation ends in ViewDataBinding.inflateInternal with R.layout.activity_video.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Binding of R.layout.activity_video: the title bar with the live and replay tabs, the settings
 * entry and the capture thumbnail, and the container of the two tab fragments.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivVideoCapture;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleMonitor;

  @NonNull
  public final RelativeLayout rlTitleReplay;

  /**
   * The layout's root RelativeLayout, slot 0 in the subclass, which is the same view the subclass
   * receives as root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabMonitor;

  @NonNull
  public final TextView tvTabReplay;

  @NonNull
  public final View viewTabReplay;

  /**
   * The local field count is forwarded to ViewDataBinding; ActivityVideoBindingImpl passes 0
   * because nothing in this layout is observed.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageView ivSettings, ImageView ivVideoCapture, RelativeLayout rlTitle, RelativeLayout rlTitleMonitor, RelativeLayout rlTitleReplay, RelativeLayout rootView, TextView tvTabMonitor, TextView tvTabReplay, View viewTabReplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivSettings = ivSettings;
    this.ivVideoCapture = ivVideoCapture;
    this.rlTitle = rlTitle;
    this.rlTitleMonitor = rlTitleMonitor;
    this.rlTitleReplay = rlTitleReplay;
    this.rootView = rootView;
    this.tvTabMonitor = tvTabMonitor;
    this.tvTabReplay = tvTabReplay;
    this.viewTabReplay = viewTabReplay;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout params,
    // and root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's generic result come back as
    // ActivityVideoBinding without a cast.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with no attachment: the caller has to place the returned view, for example with
    // setContentView.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_video rather than inflating a new tree.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
