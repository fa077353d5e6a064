/*
 * Wraps R.layout.item_health_footer_layout, whose LinearLayout root has no child views bound, so
 * bind only checks and casts the root.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisalor.robot.R;

public final class ItemHealthFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHealthFooterLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root, which bind expects. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthFooterLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself, which gives a
    // NullPointerException with the message "rootView" for a null argument before the LinearLayout
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHealthFooterLayoutBinding((LinearLayout) rootView);
  }
}
