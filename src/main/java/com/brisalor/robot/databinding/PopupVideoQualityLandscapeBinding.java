/*
 * Gives typed access to a popup whose LinearLayout root contains three included option rows: auto,
 * hd and standard. Each row is wrapped in its own ItemVideoQualityLandscapeOptionBinding. Both
 * inflate overloads route the inflated popup into bind, which can also wrap an existing view. bind
 * finds and wraps the rows one at a time in that order, and it throws a NullPointerException
 * naming the first include id it cannot find.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class PopupVideoQualityLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemVideoQualityLandscapeOptionBinding itemAuto;

  @NonNull
  public final ItemVideoQualityLandscapeOptionBinding itemHd;

  @NonNull
  public final ItemVideoQualityLandscapeOptionBinding itemStandard;

  private PopupVideoQualityLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVideoQualityLandscapeOptionBinding itemAuto,
      @NonNull ItemVideoQualityLandscapeOptionBinding itemHd,
      @NonNull ItemVideoQualityLandscapeOptionBinding itemStandard) {
    this.rootView = rootView;
    this.itemAuto = itemAuto;
    this.itemHd = itemHd;
    this.itemStandard = itemStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoQualityLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVideoQualityLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the popup root itself, with the parent only supplying layout
    // parameters. Attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_video_quality_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoQualityLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_auto;
      // The include is found as a plain View and then passed to the option binding's own bind. An
      // absent include id breaks out here, and any exception from that nested bind propagates out
      // of this method unchanged.
      View itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }
      ItemVideoQualityLandscapeOptionBinding binding_itemAuto = ItemVideoQualityLandscapeOptionBinding.bind(itemAuto);

      id = R.id.item_hd;
      View itemHd = ViewBindings.findChildViewById(rootView, id);
      if (itemHd == null) {
        break missingId;
      }
      // The hd row is wrapped only after auto succeeded, so a failure in the auto row stops the
      // later lookups.
      ItemVideoQualityLandscapeOptionBinding binding_itemHd = ItemVideoQualityLandscapeOptionBinding.bind(itemHd);

      id = R.id.item_standard;
      View itemStandard = ViewBindings.findChildViewById(rootView, id);
      if (itemStandard == null) {
        break missingId;
      }
      ItemVideoQualityLandscapeOptionBinding binding_itemStandard = ItemVideoQualityLandscapeOptionBinding.bind(itemStandard);

      // The cast requires a LinearLayout root; the three nested bindings are stored as the public
      // fields.
      return new PopupVideoQualityLandscapeBinding((LinearLayout) rootView, binding_itemAuto,
          binding_itemHd, binding_itemStandard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
