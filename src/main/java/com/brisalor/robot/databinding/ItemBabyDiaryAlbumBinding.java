/*
 * Gives typed access to the views of layout item_baby_diary_album through the data binding library
 * rather than plain view binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent. The class is abstract,
 * so instances come only from those library calls, whose result is typed as this class.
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
import com.brisalor.robot.ui.home.view.BabyDiaryPhotoGrid;

public abstract class ItemBabyDiaryAlbumBinding extends ViewDataBinding {
  @NonNull
  public final BabyDiaryPhotoGrid photoGrid;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDatePrimary;

  @NonNull
  public final View vTimelineDot;

  @NonNull
  public final View vTimelineLine;

  /**
   * Forwards the component, root and local field count to the ViewDataBinding base, then stores
   * the six child views. It is protected, so only a subclass can call it.
   */
  protected ItemBabyDiaryAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BabyDiaryPhotoGrid photoGrid, TextView tvBirthday, TextView tvDateMonth,
      TextView tvDatePrimary, View vTimelineDot, View vTimelineLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoGrid = photoGrid;
    this.tvBirthday = tvBirthday;
    this.tvDateMonth = tvDateMonth;
    this.tvDatePrimary = tvDatePrimary;
    this.vTimelineDot = vTimelineDot;
    this.vTimelineLine = vTimelineLine;
  }

  @NonNull
  public static ItemBabyDiaryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBabyDiaryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, optional attachment to root and creation of the binding all happen inside this
    // library call. attachToRoot is forwarded unchanged.
    return ViewDataBinding.<ItemBabyDiaryAlbumBinding>inflateInternal(inflater, R.layout.item_baby_diary_album, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBabyDiaryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBabyDiaryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a container.
    return ViewDataBinding.<ItemBabyDiaryAlbumBinding>inflateInternal(inflater, R.layout.item_baby_diary_album, null, false, component);
  }

  public static ItemBabyDiaryAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBabyDiaryAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding for the layout id, and the cast narrows
    // it to this class.
    return (ItemBabyDiaryAlbumBinding)bind(component, view, R.layout.item_baby_diary_album);
  }
}
