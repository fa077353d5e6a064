/*
 * Gives typed access to a settings detail row: a RelativeLayout root holding an arrow ImageView
 * and status, subtitle and title TextViews. Both inflate overloads route the inflated row into
 * bind, which also accepts an existing row view. bind checks the four children in a fixed order
 * and either returns the holder or throws a NullPointerException naming the first id it did not
 * find.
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

public final class LayoutSettingsDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemArrow;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemSubtitle;

  @NonNull
  public final TextView tvItemTitle;

  private LayoutSettingsDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemArrow, @NonNull TextView tvItemStatus,
      @NonNull TextView tvItemSubtitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.imgItemArrow = imgItemArrow;
    this.tvItemStatus = tvItemStatus;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters, because false keeps the inflater from
    // attaching and makes it return the row itself. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_settings_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow, status, subtitle, title, and id is updated before each one, so the break
    // leaves the first absent id. For example, with both status and title absent the message names
    // tv_item_status.
    missingId: {
      id = R.id.img_item_arrow;
      ImageView imgItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_subtitle;
      TextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // This point is reached only after all four lookups succeed; the cast then requires a
      // RelativeLayout root, and any other root type fails with a ClassCastException.
      return new LayoutSettingsDetailItemBinding((RelativeLayout) rootView, imgItemArrow,
          tvItemStatus, tvItemSubtitle, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
