/*
 * Binds the offline notice layout, whose root is itself the only TextView, so getRoot and
 * tvNetworkOfflineBar return the same view object. inflate creates the view and passes it to bind,
 * which does no child lookup.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisalor.robot.R;

/**
 * 网络离线状态时提示条
 */
public final class ViewNetworkOfflineBarBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNetworkOfflineBar;

  private ViewNetworkOfflineBarBinding(@NonNull TextView rootView,
      @NonNull TextView tvNetworkOfflineBar) {
    this.rootView = rootView;
    this.tvNetworkOfflineBar = tvNetworkOfflineBar;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkOfflineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkOfflineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_network_offline_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkOfflineBarBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView; a root that is not a
    // TextView fails with ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvNetworkOfflineBar = (TextView) rootView;

    return new ViewNetworkOfflineBarBinding((TextView) rootView, tvNetworkOfflineBar);
  }
}
