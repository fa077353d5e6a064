/*
 * Binds the card message layout, exposing the card's title text and the LinearLayout that holds
 * its options. Instances come from inflate, which inflates the layout and then calls bind, or from
 * bind called on an existing root. bind checks both children before constructing, and otherwise
 * throws with the missing view's resource name.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class ItemCardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  /**
   * Container for option views; this binding only locates it and adds or changes no children.
   */
  @NonNull
  public final LinearLayout optionContainer;

  private ItemCardMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle,
      @NonNull LinearLayout optionContainer) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the BLE event bindings, the root is not exposed as a field of its own. It is cast
      // to LinearLayout only at construction, after both lookups succeed.
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      return new ItemCardMessageBinding((LinearLayout) rootView, cardTitle, optionContainer);
    }
    // id holds whichever of the two ids was being checked when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
