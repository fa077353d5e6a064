/*
 * Gives typed access to a popup layout whose LinearLayout root contains a SeekBar and a title
 * TextView. Both inflate overloads send the inflated popup view to bind, which can also wrap an
 * existing one. bind looks up the seek bar and then the title, returning the holder or throwing a
 * NullPointerException that names the first id not found.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class PopupDeviceVolumeLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekVolume;

  @NonNull
  public final TextView tvTitle;

  private PopupDeviceVolumeLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekVolume, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.seekVolume = seekVolume;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceVolumeLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceVolumeLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, because false makes the inflater
    // return the popup root itself. Attaching is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_device_volume_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceVolumeLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id at the view that was absent.
      id = R.id.seek_volume;
      SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PopupDeviceVolumeLandscapeBinding((LinearLayout) rootView, seekVolume, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
