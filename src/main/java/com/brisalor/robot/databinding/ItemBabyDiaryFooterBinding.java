/*
 * Data binding for layout item_baby_diary_footer, which exposes no child views, so the class only
 * routes inflate and bind calls to ViewDataBinding with this layout's id. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent. The deprecated overloads accept
 * an explicit component instead.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

public abstract class ItemBabyDiaryFooterBinding extends ViewDataBinding {
  /**
   * Hands everything straight to the base class. With no view fields, there is nothing else to
   * store.
   */
  protected ItemBabyDiaryFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBabyDiaryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBabyDiaryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so the library decides on attachment. Both other inflate
    // overloads end in one of the two inflateInternal calls.
    return ViewDataBinding.<ItemBabyDiaryFooterBinding>inflateInternal(inflater, R.layout.item_baby_diary_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBabyDiaryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBabyDiaryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated footer root is not attached and gets no parent-derived
    // LayoutParams.
    return ViewDataBinding.<ItemBabyDiaryFooterBinding>inflateInternal(inflater, R.layout.item_baby_diary_footer, null, false, component);
  }

  public static ItemBabyDiaryFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBabyDiaryFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general ViewDataBinding result to this class for the footer layout id.
    return (ItemBabyDiaryFooterBinding)bind(component, view, R.layout.item_baby_diary_footer);
  }
}
