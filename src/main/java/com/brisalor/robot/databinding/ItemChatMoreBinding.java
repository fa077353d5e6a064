/*
 * Binds the chat more item, whose RelativeLayout root holds one RecyclerView. inflate inflates the
 * layout and passes the root to bind. bind finds the RecyclerView by id, throws a
 * NullPointerException with that id's resource name when it is missing, and otherwise builds the
 * binding.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemChatMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only located here; this binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMore;

  private ItemChatMoreBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns this item's root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMoreBinding bind(@NonNull View rootView) {
    int id = R.id.rv_more;
    RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
    if (rvMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, and getRoot returns it with that type.
    return new ItemChatMoreBinding((RelativeLayout) rootView, rvMore);
  }
}
