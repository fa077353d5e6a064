/*
 * Binds the chat suggestion item, a RelativeLayout root whose views include rlHead with a Lottie
 * animation and tvHead, the rlContent card and cardBody, a cover image with a play icon, an
 * expandable clip with arrow and fade view, and actionContainer with btnHealthReport. inflate
 * inflates the layout and passes the root to bind, and bind can also be called on an existing
 * root. bind resolves fourteen children by id in a fixed alphabetical order and constructs the
 * binding only after all are found. If one is missing, the lookup stops there and a
 * NullPointerException reports that view's resource name.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisalor.robot.R;
import com.brisalor.robot.view.FadeImageView;
import com.brisalor.robot.view.MaxHeightClipLayout;
import com.brisalor.robot.view.ShadowRelativeLayout;

public final class ItemChatSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView btnHealthReport;

  @NonNull
  public final RelativeLayout cardBody;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final MaxHeightClipLayout expandClip;

  /**
   * Typed as the app's FadeImageView, as imgHead is typed as a LottieAnimationView. The assignment
   * in bind throws ClassCastException if the layout uses other classes for these ids.
   */
  @NonNull
  public final FadeImageView imgCover;

  @NonNull
  public final LottieAnimationView imgHead;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivExpandArrow;

  @NonNull
  public final ShadowRelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHead;

  /**
   * Plain View type, so any widget under this id is accepted.
   */
  @NonNull
  public final View viewExpandFade;

  private ItemChatSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView btnHealthReport,
      @NonNull RelativeLayout cardBody, @NonNull LinearLayout contentContainer,
      @NonNull RelativeLayout coverContainer, @NonNull MaxHeightClipLayout expandClip,
      @NonNull FadeImageView imgCover, @NonNull LottieAnimationView imgHead,
      @NonNull ImageView imgPlay, @NonNull ImageView ivExpandArrow,
      @NonNull ShadowRelativeLayout rlContent, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvHead, @NonNull View viewExpandFade) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnHealthReport = btnHealthReport;
    this.cardBody = cardBody;
    this.contentContainer = contentContainer;
    this.coverContainer = coverContainer;
    this.expandClip = expandClip;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.imgPlay = imgPlay;
    this.ivExpandArrow = ivExpandArrow;
    this.rlContent = rlContent;
    this.rlHead = rlHead;
    this.tvHead = tvHead;
    this.viewExpandFade = viewExpandFade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is this item's root. A true attachToParent
    // then adds the root to parent, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the code after the block can name the failing view.
      // For example, with rlContent absent, the first ten lookups succeed, id stays
      // R.id.rlContent, and rlHead, tvHead and viewExpandFade are never searched.
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btnHealthReport;
      TextView btnHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthReport == null) {
        break missingId;
      }

      id = R.id.cardBody;
      RelativeLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.expandClip;
      MaxHeightClipLayout expandClip = ViewBindings.findChildViewById(rootView, id);
      if (expandClip == null) {
        break missingId;
      }

      id = R.id.imgCover;
      FadeImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgHead;
      LottieAnimationView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.ivExpandArrow;
      ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.rlContent;
      ShadowRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.viewExpandFade;
      View viewExpandFade = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandFade == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup, and the constructor
      // stores it as getRoot's return value.
      return new ItemChatSuggestBinding((RelativeLayout) rootView, actionContainer, btnHealthReport,
          cardBody, contentContainer, coverContainer, expandClip, imgCover, imgHead, imgPlay,
          ivExpandArrow, rlContent, rlHead, tvHead, viewExpandFade);
    }
    // Reached only through a break; getResourceName converts the id to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
