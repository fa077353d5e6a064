/*
 * Binds R.layout.item_device, a RelativeLayout with three ImageButtons, an ImageView and two
 * TextViews, one of which carries the ibtn_add id. inflate creates the layout detached, optionally
 * adds it to the parent, and calls bind. bind resolves the six children in declaration order and
 * throws a NullPointerException with the resource name of the first one it cannot find.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although its id reads like a button, the ibtn_add view is bound as a TextView. The layout
   * element must therefore be a TextView or a subclass, or the assignment of the generic lookup
   * result fails with ClassCastException.
   */
  @NonNull
  public final TextView ibtnAdd;

  @NonNull
  public final ImageButton ibtnCloud;

  @NonNull
  public final ImageButton ibtnSetting;

  @NonNull
  public final ImageButton ibtnTf;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView ibtnAdd,
      @NonNull ImageButton ibtnCloud, @NonNull ImageButton ibtnSetting,
      @NonNull ImageButton ibtnTf, @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ibtnAdd = ibtnAdd;
    this.ibtnCloud = ibtnCloud;
    this.ibtnSetting = ibtnSetting;
    this.ibtnTf = ibtnTf;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the inflated layout rather than the parent. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the failure message built after a break names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.ibtn_add;
      TextView ibtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAdd == null) {
        break missingId;
      }

      id = R.id.ibtn_cloud;
      ImageButton ibtnCloud = ViewBindings.findChildViewById(rootView, id);
      if (ibtnCloud == null) {
        break missingId;
      }

      id = R.id.ibtn_setting;
      ImageButton ibtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSetting == null) {
        break missingId;
      }

      id = R.id.ibtn_tf;
      ImageButton ibtnTf = ViewBindings.findChildViewById(rootView, id);
      if (ibtnTf == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemDeviceBinding((RelativeLayout) rootView, ibtnAdd, ibtnCloud, ibtnSetting,
          ibtnTf, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
