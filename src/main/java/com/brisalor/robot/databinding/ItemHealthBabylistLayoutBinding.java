/*
 * Binds R.layout.item_health_babylist_layout, a RelativeLayout holding a ViewPager2. inflate
 * creates the layout, and bind returns a holder only when it finds the pager with id
 * vp_health_baby_list.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisalor.robot.R;

public final class ItemHealthBabylistLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 vpHealthBabyList;

  private ItemHealthBabylistLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 vpHealthBabyList) {
    this.rootView = rootView;
    this.vpHealthBabyList = vpHealthBabyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthBabylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthBabylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout itself, as bind expects. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_babylist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthBabylistLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_health_baby_list;
      ViewPager2 vpHealthBabyList = ViewBindings.findChildViewById(rootView, id);
      // A null lookup leaves the labeled block, and the exception built below names the pager id.
      if (vpHealthBabyList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemHealthBabylistLayoutBinding((RelativeLayout) rootView, vpHealthBabyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
