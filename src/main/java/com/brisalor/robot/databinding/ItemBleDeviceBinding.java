/*
 * Holds typed references to the views of layout item_ble_device: two icons, an info container, a
 * progress bar and two text views under a RelativeLayout root. Either inflate overload creates the
 * tree and passes its root to bind. bind resolves the six children by id in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemBleDeviceBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. It is the exact view passed to bind, cast to
   * RelativeLayout, so bind rejects a root of another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final ProgressBar pbConnecting;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSavedTag;

  /**
   * Private, so every instance passes through bind's null checks and no field can be null.
   */
  private ItemBleDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDeviceIcon, @NonNull LinearLayout llDeviceInfo,
      @NonNull ProgressBar pbConnecting, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSavedTag) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDeviceInfo = llDeviceInfo;
    this.pbConnecting = pbConnecting;
    this.tvDeviceName = tvDeviceName;
    this.tvSavedTag = tvSavedTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. The parent only supplies the
    // LayoutParams type, and the explicit addView below attaches it when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds exactly the failed id.
    // For example, a layout lacking pb_connecting breaks on the fourth lookup, and tv_device_name
    // and tv_saved_tag are never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.pb_connecting;
      ProgressBar pbConnecting = ViewBindings.findChildViewById(rootView, id);
      if (pbConnecting == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_saved_tag;
      TextView tvSavedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTag == null) {
        break missingId;
      }

      // All six children were found. Only the root still needs its cast, which throws
      // ClassCastException if it is not a RelativeLayout.
      return new ItemBleDeviceBinding((RelativeLayout) rootView, ivArrow, ivDeviceIcon, llDeviceInfo,
          pbConnecting, tvDeviceName, tvSavedTag);
    }
    // Resolves the failed id to its entry name, such as one ending in id/pb_connecting, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
