/*
 * Inflates item_media_pager and keeps typed references to its FrameLayout root, an inner
 * FrameLayout, two ImageViews and a VideoView. inflate always ends in bind, which resolves all
 * four children before constructing the binding, so no field is ever null. The binding only stores
 * references; it neither loads images nor starts, stops or releases playback.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemMediaPagerBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the layout's root element must be a FrameLayout or the cast in bind
   * throws.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout found under fl_play_overlay, not the same object as the root.
   */
  @NonNull
  public final FrameLayout flPlayOverlay;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Held only as a reference; whoever owns the binding controls the VideoView's playback and
   * lifecycle.
   */
  @NonNull
  public final VideoView videoView;

  private ItemMediaPagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlayOverlay, @NonNull ImageView ivMedia, @NonNull ImageView ivPlay,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.flPlayOverlay = flPlayOverlay;
    this.ivMedia = ivMedia;
    this.ivPlay = ivPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_media_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_play_overlay;
      FrameLayout flPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlayOverlay == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last of the four lookups; reaching the constructor below requires this one to succeed as
      // well.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemMediaPagerBinding((FrameLayout) rootView, flPlayOverlay, ivMedia, ivPlay,
          videoView);
    }
    // id holds the first missing child's id, so only that one is named even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
