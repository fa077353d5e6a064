/*
 * Binds the layout_health_report_stat_item layout, a RelativeLayout with a status icon and four
 * texts for a label, status, unit and value. It can be inflated on its own through inflate or
 * bound to an already inflated view through bind. The metric card's binding calls bind on each of
 * its three included stat items. bind resolves the five ids in order and throws on the first
 * absent one, naming that id.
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

public final class LayoutHealthReportStatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatStatus;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatStatus;

  @NonNull
  public final TextView tvStatUnit;

  @NonNull
  public final TextView tvStatValue;

  private LayoutHealthReportStatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStatStatus, @NonNull TextView tvStatLabel,
      @NonNull TextView tvStatStatus, @NonNull TextView tvStatUnit, @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.ivStatStatus = ivStatStatus;
    this.tvStatLabel = tvStatLabel;
    this.tvStatStatus = tvStatStatus;
    this.tvStatUnit = tvStatUnit;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthReportStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthReportStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without adding
    // it. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_health_report_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthReportStatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When bind is called for an included item, the search runs inside that item's root, so
      // views with the same id elsewhere in the card are not seen.
      id = R.id.ivStatStatus;
      ImageView ivStatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatStatus == null) {
        break missingId;
      }

      id = R.id.tvStatLabel;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tvStatStatus;
      TextView tvStatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatStatus == null) {
        break missingId;
      }

      id = R.id.tvStatUnit;
      TextView tvStatUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStatUnit == null) {
        break missingId;
      }

      id = R.id.tvStatValue;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      return new LayoutHealthReportStatItemBinding((RelativeLayout) rootView, ivStatStatus,
          tvStatLabel, tvStatStatus, tvStatUnit, tvStatValue);
    }
    // For example, if the label and status are found but tvStatUnit is missing, id holds
    // tvStatUnit's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
