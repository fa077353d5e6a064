/*
 * Binds layout item_baby_info_layout, a RelativeLayout holding two images and three text views.
 * The inflate overloads build the tree and delegate to bind. bind checks the five children by id
 * in a fixed order, and the private constructor receives them only when none is missing. After
 * that the references never change, because every field is final.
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

public final class ItemBabyInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBabyPhoto;

  @NonNull
  public final ImageView imgBabyStatus;

  @NonNull
  public final TextView tvBabyAge;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBabyWeightHeight;

  private ItemBabyInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBabyPhoto, @NonNull ImageView imgBabyStatus,
      @NonNull TextView tvBabyAge, @NonNull TextView tvBabyName,
      @NonNull TextView tvBabyWeightHeight) {
    this.rootView = rootView;
    this.imgBabyPhoto = imgBabyPhoto;
    this.imgBabyStatus = imgBabyStatus;
    this.tvBabyAge = tvBabyAge;
    this.tvBabyName = tvBabyName;
    this.tvBabyWeightHeight = tvBabyWeightHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the optional addView below is the only place the
    // root joins parent. That addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_baby_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break skips the constructor call, so a missing child can never produce
    // a binding. The id set just before the failing lookup is the one reported.
    missingId: {
      id = R.id.img_baby_photo;
      ImageView imgBabyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgBabyPhoto == null) {
        break missingId;
      }

      id = R.id.img_baby_status;
      ImageView imgBabyStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgBabyStatus == null) {
        break missingId;
      }

      id = R.id.tv_baby_age;
      TextView tvBabyAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAge == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_baby_weight_height;
      TextView tvBabyWeightHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyWeightHeight == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. For example, with img_baby_status
      // missing, control breaks after the second lookup and never gets here.
      return new ItemBabyInfoLayoutBinding((RelativeLayout) rootView, imgBabyPhoto, imgBabyStatus,
          tvBabyAge, tvBabyName, tvBabyWeightHeight);
    }
    // The reported name comes from the resources of rootView, so it names the id entry, such as
    // one ending in id/tv_baby_age, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
