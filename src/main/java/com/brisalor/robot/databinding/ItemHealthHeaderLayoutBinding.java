/*
 * Inflates the item_health_header_layout resource and keeps typed references to its RelativeLayout
 * root, an ImageView and a TextView. Both inflate overloads end in bind, which resolves every
 * child by id before the private constructor runs. Any instance that exists therefore has all
 * three final references set.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemHealthHeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so a root of another class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconHealthLogo;

  @NonNull
  public final TextView tv;

  private ItemHealthHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconHealthLogo, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iconHealthLogo = iconHealthLogo;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no LayoutParams for the root, so its layout_
    // attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet a non-null parent still supplies LayoutParams;
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.icon_health_logo;
      ImageView iconHealthLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconHealthLogo == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemHealthHeaderLayoutBinding((RelativeLayout) rootView, iconHealthLogo, tv);
    }
    // id still holds the id that failed, so the message names the first missing child, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
