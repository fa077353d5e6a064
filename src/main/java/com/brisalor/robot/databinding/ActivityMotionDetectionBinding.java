package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;
import com.brisalor.robot.view.IosSwitch;
import com.brisalor.robot.view.ItemViewForSetting;

/**
 * Abstract binding for R.layout.activity_motion_detection. toolBar is the binding of an included
 * layout, not a View; its views are reached through it.
 */
public abstract class ActivityMotionDetectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final IosSwitch iSwitch;

  @NonNull
  public final ItemViewForSetting itemSensitivity;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlAreaList;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Binding of the included layout_toolbar. Its lifecycle owner and pending state are driven by
   * the enclosing binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Parameters follow field order. A subclass must keep the same positions and types, including
   * toolBar as a binding object rather than a view.
   */
  protected ActivityMotionDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, IosSwitch iSwitch, ItemViewForSetting itemSensitivity,
      LinearLayout llMain, RecyclerView recycleView, RelativeLayout rlAreaList,
      RelativeLayout rlSwitch, RelativeLayout rlToolBar, LayoutToolbarBinding toolBar,
      TextView tvArea, TextView tvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.iSwitch = iSwitch;
    this.itemSensitivity = itemSensitivity;
    this.llMain = llMain;
    this.recycleView = recycleView;
    this.rlAreaList = rlAreaList;
    this.rlSwitch = rlSwitch;
    this.rlToolBar = rlToolBar;
    this.toolBar = toolBar;
    this.tvArea = tvArea;
    this.tvSwitch = tvSwitch;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  @NonNull
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater, ViewGroup, boolean)} if you don't use
   * custom BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_motion_detection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<ActivityMotionDetectionBinding>inflateInternal(inflater, R.layout.activity_motion_detection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not applied yet.
   */
  @NonNull
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater)} if you don't use custom
   * BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_motion_detection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionDetectionBinding>inflateInternal(inflater, R.layout.activity_motion_detection, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_motion_detection.
   */
  public static ActivityMotionDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #bind(View)} if you don't use custom
   * BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMotionDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMotionDetectionBinding)bind(component, view, R.layout.activity_motion_detection);
  }
}
