/*
 * Holds direct references to the close icon and the volume SeekBar of the device volume dialog, so
 * callers skip repeated view lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up the two children by id and throws a NullPointerException naming the first
 * id it cannot find. Otherwise it wraps both views in an instance whose getRoot returns the
 * LinearLayout root.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

/**
 * Portrait device volume sheet binding: the close icon and the volume SeekBar, both required.
 */
public final class DialogDeviceVolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SeekBar seekVolume;

  private DialogDeviceVolumeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SeekBar seekVolume) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.seekVolume = seekVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is always the layout root rather than
    // the parent, which is what bind needs; attaching is done separately below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_device_volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceVolumeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a failed lookup breaks out of this block, it
    // still holds the failing id. For example, if iv_close is found but seek_volume is not, the
    // exception message names the seek_volume resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seek_volume;
      SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDeviceVolumeLayoutBinding((LinearLayout) rootView, ivClose, seekVolume);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
