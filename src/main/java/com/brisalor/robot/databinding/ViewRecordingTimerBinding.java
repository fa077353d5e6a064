/*
 * Binds the recording timer layout: inflate creates the views without attaching them and hands the
 * root to bind. bind finds the iv image and the tvVideoStatus text by ID and wraps them with the
 * RelativeLayout root. A missing child stops binding with a NullPointerException naming its
 * resource.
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

/**
 * 视频录制状态和时间显示
 */
public final class ViewRecordingTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvVideoStatus;

  private ViewRecordingTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_recording_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so on the first failed lookup it still holds the missing
    // child's ID for the error message; the later lookups are skipped.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ViewRecordingTimerBinding((RelativeLayout) rootView, iv, tvVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
