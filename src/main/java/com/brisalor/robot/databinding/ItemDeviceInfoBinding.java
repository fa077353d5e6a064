/*
 * Binds R.layout.item_device_info: two images, a nested RelativeLayout, and name and status texts
 * under a RelativeLayout root. inflate always inflates without attaching, adds the root to the
 * parent only on request, and delegates to bind. bind resolves each child by id in turn and either
 * builds the holder or throws a NullPointerException naming the first missing id. Fields are final
 * and set once in the private constructor, so a binding always refers to the views of one inflated
 * layout.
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

public final class ItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDeviceInfo;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  private ItemDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDeviceInfo, @NonNull ImageView imgEdit,
      @NonNull RelativeLayout rlDeviceInfo, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.imgDeviceInfo = imgDeviceInfo;
    this.imgEdit = imgEdit;
    this.rlDeviceInfo = rlDeviceInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root rather than the parent, which bind
    // relies on. Requesting attachment with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path, with id holding the id just
    // tried. For example, if img_edit is missing, the lookup stops there, the message names
    // img_edit, and rl_device_info and the later ids are not searched.
    missingId: {
      id = R.id.img_device_info;
      ImageView imgDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceInfo == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemDeviceInfoBinding((RelativeLayout) rootView, imgDeviceInfo, imgEdit,
          rlDeviceInfo, tvDeviceName, tvDeviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
