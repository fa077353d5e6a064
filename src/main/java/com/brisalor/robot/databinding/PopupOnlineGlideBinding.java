/*
 * Gives typed access to a popup layout whose LinearLayout root holds a single ImageView. Both
 * inflate overloads pass the inflated view to bind, which can also wrap an existing view. bind
 * either returns the holder or throws a NullPointerException naming imgDevOnline.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class PopupOnlineGlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDevOnline;

  private PopupOnlineGlideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDevOnline) {
    this.rootView = rootView;
    this.imgDevOnline = imgDevOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOnlineGlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOnlineGlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the popup unattached and returned as itself; a true attachToParent then adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_online_glide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOnlineGlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, any failure reports imgDevOnline, the only id this block
      // looks up.
      id = R.id.imgDevOnline;
      ImageView imgDevOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgDevOnline == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PopupOnlineGlideBinding((LinearLayout) rootView, imgDevOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
