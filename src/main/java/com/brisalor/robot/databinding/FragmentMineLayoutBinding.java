/*
 * Lets callers reach five views of the mine layout without lookups. The subclass resolves those
 * views and passes them to the protected constructor. Callers get instances through the inflate
 * overloads, which narrow to inflateInternal with fragment_mine_layout and the default component,
 * or through bind for a view already inflated from that layout.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;

/**
 * Binding for R.layout.fragment_mine_layout: the user's avatar, name and edit link, the add-baby
 * link and the baby list. The layout declares no variables.
 */
public abstract class FragmentMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserInfo;

  @NonNull
  public final RecyclerView rvUserInfo;

  @NonNull
  public final TextView tvAddBaby;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass passes slots 1, 5,
   * 4, 3 and 2 in that order, so adding a view means updating both lists consistently.
   */
  protected FragmentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUserInfo, RecyclerView rvUserInfo, TextView tvAddBaby, TextView tvEdit,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserInfo = imgUserInfo;
    this.rvUserInfo = rvUserInfo;
    this.tvAddBaby = tvAddBaby;
    this.tvEdit = tvEdit;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // All four inflate overloads reach inflateInternal with the same layout id; only the parent,
    // the attach flag and the component vary.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view comes back detached and takes no layout params from
    // a parent.
    return ViewDataBinding.<FragmentMineLayoutBinding>inflateInternal(inflater, R.layout.fragment_mine_layout, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads that take none.
   */
  public static FragmentMineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_mine_layout, since the layout id
    // decides which binding the base class builds.
    return (FragmentMineLayoutBinding)bind(component, view, R.layout.fragment_mine_layout);
  }
}
