/*
 * Exposes the views of the activity_device_check layout as final fields, together with the
 * included toolbar held as a separate LayoutToolbarBinding rather than a View. Static factories
 * inflate this layout or bind an existing root. The component-free overloads pass
 * DataBindingUtil's default component on to the deprecated ones, which call into ViewDataBinding
 * with R.layout.activity_device_check. ActivityDeviceCheckBindingImpl fills the fields from its
 * mapped view slots and keeps the nested toolbar binding in step with this one.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public abstract class ActivityDeviceCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbNetworkChecked;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * A nested binding, not a View: reach its views through its own fields and its root through
   * toolBar.getRoot(); the Impl places this include inside rlToolBar.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvReconnect;

  protected ActivityDeviceCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, CheckBox cbNetworkChecked, LinearLayout llBottom,
      RelativeLayout rlToolBar, NestedScrollView scrollContent, LayoutToolbarBinding toolBar,
      TextView tvReconnect) {
    // Argument order follows the field names alphabetically, not the layout; the Impl supplies
    // each from a fixed slot, for example btnNext from slot 7, so changing the order here means
    // changing the Impl's casts too.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbNetworkChecked = cbNetworkChecked;
    this.llBottom = llBottom;
    this.rlToolBar = rlToolBar;
    this.scrollContent = scrollContent;
    this.toolBar = toolBar;
    this.tvReconnect = tvReconnect;
  }

  @NonNull
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityDeviceCheckBinding>inflateInternal(inflater, R.layout.activity_device_check, null, false, component);
  }

  @NonNull
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root's XML layout parameters be resolved against it even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityDeviceCheckBinding>inflateInternal(inflater, R.layout.activity_device_check, root, attachToRoot, component);
  }

  public static ActivityDeviceCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the cast unless the view's layout resolves to an activity_device_check binding.
    return (ActivityDeviceCheckBinding)bind(component, view, R.layout.activity_device_check);
  }
}
