/*
 * Wraps the views of layout item_baby_info, whose root is a RelativeLayout. inflate creates the
 * view tree and passes its root to bind. bind looks up six children by id in a fixed order and
 * builds the binding through the private constructor only after all six are found. If any lookup
 * fails, no binding is returned, and the resource name of the first missing view is thrown
 * instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemBabyInfoBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot. It is the exact view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBabyInfo;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final RelativeLayout rlBabyInfo;

  @NonNull
  public final RecyclerView rvDevicInfo;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvDeviceNum;

  private ItemBabyInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBabyInfo,
      @NonNull ImageView imgEdit, @NonNull RelativeLayout rlBabyInfo,
      @NonNull RecyclerView rvDevicInfo, @NonNull TextView tvBabyName,
      @NonNull TextView tvDeviceNum) {
    this.rootView = rootView;
    this.imgBabyInfo = imgBabyInfo;
    this.imgEdit = imgEdit;
    this.rlBabyInfo = rlBabyInfo;
    this.rvDevicInfo = rvDevicInfo;
    this.tvBabyName = tvBabyName;
    this.tvDeviceNum = tvDeviceNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no LayoutParams derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take LayoutParams of the parent's type without being
    // added to it. The add happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_baby_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several views are missing. For example,
    // with both img_edit and tv_device_num absent, only img_edit is named, because it is checked
    // second and the block is left there.
    missingId: {
      id = R.id.img_baby_info;
      ImageView imgBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBabyInfo == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.rl_baby_info;
      RelativeLayout rlBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBabyInfo == null) {
        break missingId;
      }

      id = R.id.rv_devic_info;
      RecyclerView rvDevicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicInfo == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any class other than RelativeLayout throws
      // ClassCastException here, even though all six children were found.
      return new ItemBabyInfoBinding((RelativeLayout) rootView, imgBabyInfo, imgEdit, rlBabyInfo,
          rvDevicInfo, tvBabyName, tvDeviceNum);
    }
    // Turns the numeric id into its resource name before throwing. For example, a missing recycler
    // view gives a message ending in id/rv_devic_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
