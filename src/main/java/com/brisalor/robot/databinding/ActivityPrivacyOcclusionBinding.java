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

/**
 * Abstract binding for R.layout.activity_privacy_occlusion. pipv and the two switches are custom
 * views. toolBar is the binding of an included layout rather than a View.
 */
public abstract class ActivityPrivacyOcclusionBinding extends ViewDataBinding {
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

  @NonNull
  public final IosSwitch sivStealthSwitch;

  /**
   * Binding of the included toolbar layout. Reach its views through this object, not through
   * findViewById on the root.
   */
  @NonNull
  public final LayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvMoveDescription;

  /**
   * Parameters follow field order. A subclass must pass each view, and the toolbar binding, at the
   * position whose type matches.
   */
  protected ActivityPrivacyOcclusionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, TextView btnSelectAll, ImageView ivImg,
      PointInPathView pipv, RelativeLayout rlToolBar, IosSwitch sivMoveSwitch,
      IosSwitch sivStealthSwitch, LayoutToolbarBinding toolBar, TextView tvMoveDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSelectAll = btnSelectAll;
    this.ivImg = ivImg;
    this.pipv = pipv;
    this.rlToolBar = rlToolBar;
    this.sivMoveSwitch = sivMoveSwitch;
    this.sivStealthSwitch = sivStealthSwitch;
    this.toolBar = toolBar;
    this.tvMoveDescription = tvMoveDescription;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  @NonNull
  public static ActivityPrivacyOcclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater, ViewGroup, boolean)} if you don't use
   * custom BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_privacy_occlusion, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyOcclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<ActivityPrivacyOcclusionBinding>inflateInternal(inflater, R.layout.activity_privacy_occlusion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not applied yet.
   */
  @NonNull
  public static ActivityPrivacyOcclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   *  inflating @BindingAdapters and @BindingConversions at runtime.
   * Use the other variant {@link #inflate(LayoutInflater)} if you don't use custom
   * BindingAdapters or BindingConversions.
   * @param component The bindingComponent.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_privacy_occlusion, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyOcclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyOcclusionBinding>inflateInternal(inflater, R.layout.activity_privacy_occlusion, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_privacy_occlusion.
   */
  public static ActivityPrivacyOcclusionBinding bind(@NonNull View view) {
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
  public static ActivityPrivacyOcclusionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is of this type.
    return (ActivityPrivacyOcclusionBinding)bind(component, view, R.layout.activity_privacy_occlusion);
  }
}
