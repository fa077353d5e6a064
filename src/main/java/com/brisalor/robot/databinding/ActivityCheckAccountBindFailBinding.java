/*
 * Gives typed access to tvNext, the one named view of the activity_check_account_bind_fail layout,
 * and creates or attaches that binding. Inflate and bind calls that have no component substitute
 * DataBindingUtil.getDefaultComponent(). They then forward to deprecated overloads, which pass the
 * layout id to ViewDataBinding to build the binding object. That object hands tvNext to the
 * protected constructor, which stores it.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public abstract class ActivityCheckAccountBindFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNext;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; tvNext is only
   * stored.
   */
  protected ActivityCheckAccountBindFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityCheckAccountBindFailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityCheckAccountBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree, and when attachToRoot is true it also
    // receives that tree as a child.
    return ViewDataBinding.<ActivityCheckAccountBindFailBinding>inflateInternal(inflater, R.layout.activity_check_account_bind_fail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckAccountBindFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCheckAccountBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add it to a
    // parent or set it as content.
    return ViewDataBinding.<ActivityCheckAccountBindFailBinding>inflateInternal(inflater, R.layout.activity_check_account_bind_fail, null, false, component);
  }

  public static ActivityCheckAccountBindFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckAccountBindFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from this same layout.
    return (ActivityCheckAccountBindFailBinding)bind(component, view, R.layout.activity_check_account_bind_fail);
  }
}
