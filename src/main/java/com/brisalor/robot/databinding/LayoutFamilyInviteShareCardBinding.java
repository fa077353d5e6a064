/*
 * Binds the layout_family_invite_share_card layout: a FrameLayout card with a header frame, header
 * and QR code images, a body, an inner RelativeLayout and two texts. Inflation always goes through
 * bind. bind treats the root itself as cardRoot, then looks up seven descendants in order and
 * throws on the first absent one. cardRoot and the private rootView field therefore refer to the
 * same FrameLayout, so getRoot and cardRoot return the same view.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;

public final class LayoutFamilyInviteShareCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind sets it from the root itself; it is not found by id.
   */
  @NonNull
  public final FrameLayout cardRoot;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView imgShareHeader;

  @NonNull
  public final ImageView imgShareQrCode;

  @NonNull
  public final LinearLayout llShareBody;

  @NonNull
  public final RelativeLayout rlShareCard;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvShareGreeting;

  private LayoutFamilyInviteShareCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardRoot, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgShareHeader, @NonNull ImageView imgShareQrCode,
      @NonNull LinearLayout llShareBody, @NonNull RelativeLayout rlShareCard,
      @NonNull TextView tvShareDesc, @NonNull TextView tvShareGreeting) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.flHeader = flHeader;
    this.imgShareHeader = imgShareHeader;
    this.imgShareQrCode = imgShareQrCode;
    this.llShareBody = llShareBody;
    this.rlShareCard = rlShareCard;
    this.tvShareDesc = tvShareDesc;
    this.tvShareGreeting = tvShareGreeting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyInviteShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyInviteShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can create matching layout params, but the view is attached only
    // below, when attachToParent is true. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_family_invite_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyInviteShareCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so no id check guards it. A root that is not a
      // FrameLayout throws ClassCastException here, before any lookup runs.
      FrameLayout cardRoot = (FrameLayout) rootView;

      // From here each lookup sets id before searching, so on a miss the error after the block
      // names exactly this view. The first miss skips all later lookups.
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.img_share_header;
      ImageView imgShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgShareHeader == null) {
        break missingId;
      }

      id = R.id.img_share_qr_code;
      ImageView imgShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgShareQrCode == null) {
        break missingId;
      }

      id = R.id.ll_share_body;
      LinearLayout llShareBody = ViewBindings.findChildViewById(rootView, id);
      if (llShareBody == null) {
        break missingId;
      }

      id = R.id.rl_share_card;
      RelativeLayout rlShareCard = ViewBindings.findChildViewById(rootView, id);
      if (rlShareCard == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_greeting;
      TextView tvShareGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvShareGreeting == null) {
        break missingId;
      }

      return new LayoutFamilyInviteShareCardBinding((FrameLayout) rootView, cardRoot, flHeader,
          imgShareHeader, imgShareQrCode, llShareBody, rlShareCard, tvShareDesc, tvShareGreeting);
    }
    // Example: if fl_header and img_share_header are found but img_share_qr_code is not, id still
    // equals that third id and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
