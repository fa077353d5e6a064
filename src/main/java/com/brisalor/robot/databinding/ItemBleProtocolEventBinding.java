/*
 * Wraps one inflated row of the BLE protocol event layout and exposes its nine named views as
 * typed fields, so callers avoid repeated findViewById lookups. A caller gets an instance in one
 * of two ways: through inflate, which inflates the layout and passes its root to bind, or by
 * calling bind directly on a root view it already has. bind looks up each required child by id in
 * a fixed order. It reaches the private constructor only once all of them are found, and the first
 * absent view ends the lookup with a NullPointerException naming its id. The fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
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

public final class ItemBleProtocolEventBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is also the object held in itemRoot, since
   * bind passes the same cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind does not search for itemRoot but casts the root view itself.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutRaw;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDirectionBadge;

  @NonNull
  public final TextView tvRawHex;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemBleProtocolEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutRaw, @NonNull TextView tvDetail,
      @NonNull TextView tvDirectionBadge, @NonNull TextView tvRawHex, @NonNull TextView tvSummary,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.layoutDetail = layoutDetail;
    this.layoutRaw = layoutRaw;
    this.tvDetail = tvDetail;
    this.tvDirectionBadge = tvDirectionBadge;
    this.tvRawHex = tvRawHex;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleProtocolEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleProtocolEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so the parent can supply layout params. Attachment
    // happens only through the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_ble_protocol_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleProtocolEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a LinearLayout, and it happens
      // before any child lookup.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.layoutDetail;
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // For example, if layoutDetail and layoutRaw are found but tvDetail is not, the message
      // names tvDetail and the later five views are never searched.
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutRaw;
      LinearLayout layoutRaw = ViewBindings.findChildViewById(rootView, id);
      if (layoutRaw == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDirectionBadge;
      TextView tvDirectionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionBadge == null) {
        break missingId;
      }

      id = R.id.tvRawHex;
      TextView tvRawHex = ViewBindings.findChildViewById(rootView, id);
      if (tvRawHex == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBleProtocolEventBinding((LinearLayout) rootView, itemRoot, layoutDetail,
          layoutRaw, tvDetail, tvDirectionBadge, tvRawHex, tvSummary, tvTime, tvTitle);
    }
    // Reached only via break; getResourceName turns the numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
