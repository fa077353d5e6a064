/*
 * Inflates item_music_select_option and keeps typed references to its ConstraintLayout root and
 * eight children. Both inflate overloads route through bind, which looks up every child by id in
 * order and builds the binding only when all are present. Resource ids here are camelCase and
 * match the field names one to one, so renaming an id in the layout also renames the matching R.id
 * constant used in bind. The fields are final and set once, so each binding belongs to one view
 * tree.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemMusicSelectOptionBinding implements ViewBinding {
  /**
   * Root typed as the androidx ConstraintLayout; the cast in bind requires that exact class or a
   * subclass as the layout's root element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ImageView, so the view under viewAvatar must be an ImageView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final ImageView viewAvatar;

  /**
   * Declared as plain View, so any view class under viewUnchecked satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View viewUnchecked;

  private ItemMusicSelectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivCheck, @NonNull ImageView ivPlayState,
      @NonNull LinearLayout llLabels, @NonNull TextView tvDuration, @NonNull TextView tvTitle,
      @NonNull ImageView viewAvatar, @NonNull View viewUnchecked) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivCheck = ivCheck;
    this.ivPlayState = ivPlayState;
    this.llLabels = llLabels;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.viewAvatar = viewAvatar;
    this.viewUnchecked = viewUnchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_music_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSelectOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first null stops the rest, so a layout missing both
      // flAvatar and tvTitle reports only flAvatar.
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivPlayState;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.llLabels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAvatar;
      ImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.viewUnchecked;
      View viewUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (viewUnchecked == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, which keeps every @NonNull field non-null.
      return new ItemMusicSelectOptionBinding((ConstraintLayout) rootView, flAvatar, ivCheck,
          ivPlayState, llLabels, tvDuration, tvTitle, viewAvatar, viewUnchecked);
    }
    // Turns the failing id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
