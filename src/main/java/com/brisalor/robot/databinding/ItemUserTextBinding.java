/*
 * Binds the views of the item_user_text layout to typed fields, so callers can reach them without
 * repeated lookups. Both inflate methods end in bind, and bind can also be called on a view that
 * is already inflated. bind looks up five child ids in a fixed order and stops at the first one
 * that is absent. The root is held as a LinearLayout, so the layout's top element must be one or
 * the cast in bind fails.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemUserTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserFileIcon;

  @NonNull
  public final ImageView imgUserMessage;

  @NonNull
  public final LinearLayout llUserFile;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvUserFileName;

  private ItemUserTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgUserFileIcon, @NonNull ImageView imgUserMessage,
      @NonNull LinearLayout llUserFile, @NonNull TextView text, @NonNull TextView tvUserFileName) {
    this.rootView = rootView;
    this.imgUserFileIcon = imgUserFileIcon;
    this.imgUserMessage = imgUserMessage;
    this.llUserFile = llUserFile;
    this.text = text;
    this.tvUserFileName = tvUserFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is never attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params for that parent
    // without adding the view. Attaching happens separately below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_user_file_icon;
      ImageView imgUserFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFileIcon == null) {
        break missingId;
      }

      id = R.id.img_user_message;
      ImageView imgUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgUserMessage == null) {
        break missingId;
      }

      id = R.id.ll_user_file;
      LinearLayout llUserFile = ViewBindings.findChildViewById(rootView, id);
      if (llUserFile == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_user_file_name;
      TextView tvUserFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFileName == null) {
        break missingId;
      }

      return new ItemUserTextBinding((LinearLayout) rootView, imgUserFileIcon, imgUserMessage,
          llUserFile, text, tvUserFileName);
    }
    // id still holds the lookup that failed, so the message names the first missing view. For
    // example, if both images are found but ll_user_file is not, the message names ll_user_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
