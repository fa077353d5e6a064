/*
 * Gives typed access to a settings row whose root is a RelativeLayout holding an arrow ImageView
 * and a title TextView. Both inflate overloads end in bind, and callers holding an existing row
 * view can call bind directly. bind looks up each required child and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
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

public final class LayoutSettingsAgreementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAgreementArrow;

  @NonNull
  public final TextView tvAgreementTitle;

  private LayoutSettingsAgreementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAgreementArrow, @NonNull TextView tvAgreementTitle) {
    this.rootView = rootView;
    this.imgAgreementArrow = imgAgreementArrow;
    this.tvAgreementTitle = tvAgreementTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsAgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the row itself rather
    // than the parent, which bind needs as its root. The parent only supplies layout parameters,
    // and attaching happens by hand below. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_settings_agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsAgreementItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id at the view that was absent, and
    // the message below names it.
    missingId: {
      id = R.id.img_agreement_arrow;
      ImageView imgAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAgreementArrow == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new LayoutSettingsAgreementItemBinding((RelativeLayout) rootView, imgAgreementArrow,
          tvAgreementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
