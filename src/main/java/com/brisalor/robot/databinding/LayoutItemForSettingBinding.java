/*
 * Binds the views of the layout_item_for_setting layout to typed fields, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind can also be called on its own for a tree inflated elsewhere. It finds each required child
 * by id and passes them all to the private constructor. The root must be a RelativeLayout, and it
 * also serves as the rlBtDevSetting field. If a child is missing, binding stops with an exception
 * that names that child's resource.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.IosSwitch;

public final class LayoutItemForSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightPic;

  @NonNull
  public final View ivRightPic2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final IosSwitch lsb;

  /**
   * Same object as rootView: bind casts the root itself instead of finding a child with this id.
   */
  @NonNull
  public final RelativeLayout rlBtDevSetting;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  private LayoutItemForSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightPic, @NonNull View ivRightPic2, @NonNull LinearLayout ll,
      @NonNull IosSwitch lsb, @NonNull RelativeLayout rlBtDevSetting, @NonNull TextView tvLeftText,
      @NonNull TextView tvRightText, @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivRightPic = ivRightPic;
    this.ivRightPic2 = ivRightPic2;
    this.ll = ll;
    this.lsb = lsb;
    this.rlBtDevSetting = rlBtDevSetting;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemForSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemForSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and the
    // next step attaches with addView. With attachToParent true and a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_for_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemForSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that view for the message below. Lookups run in this order and stop at the
    // first miss.
    missingId: {
      id = R.id.iv_right_pic;
      ImageView ivRightPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPic == null) {
        break missingId;
      }

      id = R.id.iv_right_pic_2;
      View ivRightPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPic2 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lsb;
      IosSwitch lsb = ViewBindings.findChildViewById(rootView, id);
      if (lsb == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      RelativeLayout rlBtDevSetting = (RelativeLayout) rootView;

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new LayoutItemForSettingBinding((RelativeLayout) rootView, ivRightPic, ivRightPic2, ll,
          lsb, rlBtDevSetting, tvLeftText, tvRightText, viewBottomLine, viewTopLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
