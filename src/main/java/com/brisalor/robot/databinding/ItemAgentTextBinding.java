/*
 * Wraps the views of layout item_agent_text in one object, so callers get typed references instead
 * of repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds thirteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. A binding therefore exists only once every child has been found. All fields are
 * final and set once, so a binding refers to the same views for its whole lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisalor.robot.R;

public final class ItemAgentTextBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot typed as ConstraintLayout.
   * bind casts the given view to this type, so binding a view of another class throws
   * ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final ImageView imgCai;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgZan;

  @NonNull
  public final FrameLayout loadingTickerContainer;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final TextView tvAiDisclaimer;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, which has already checked every lookup for null, so no argument can be
   * null here.
   */
  private ItemAgentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LottieAnimationView img,
      @NonNull ImageView imgCai, @NonNull ImageView imgCopy, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgShare, @NonNull ImageView imgZan,
      @NonNull FrameLayout loadingTickerContainer, @NonNull ConstraintLayout rlContent,
      @NonNull RelativeLayout rlOperation, @NonNull TextView tvAiDisclaimer,
      @NonNull TextView tvLoadingText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.img = img;
    this.imgCai = imgCai;
    this.imgCopy = imgCopy;
    this.imgRefresh = imgRefresh;
    this.imgShare = imgShare;
    this.imgZan = imgZan;
    this.loadingTickerContainer = loadingTickerContainer;
    this.rlContent = rlContent;
    this.rlOperation = rlOperation;
    this.tvAiDisclaimer = tvAiDisclaimer;
    this.tvLoadingText = tvLoadingText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes from the XML are not applied until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. The parent is passed only so the root's layout_*
    // attributes become LayoutParams of the parent's type. Attaching is done below by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this labeled block by break means a view was missing. The id variable still
    // holds that view's id for the error built after the block.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCai;
      ImageView imgCai = ViewBindings.findChildViewById(rootView, id);
      if (imgCai == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgZan;
      ImageView imgZan = ViewBindings.findChildViewById(rootView, id);
      if (imgZan == null) {
        break missingId;
      }

      id = R.id.loadingTickerContainer;
      FrameLayout loadingTickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingTickerContainer == null) {
        break missingId;
      }

      id = R.id.rlContent;
      ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlOperation;
      RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlOperation == null) {
        break missingId;
      }

      id = R.id.tvAiDisclaimer;
      TextView tvAiDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root itself is never looked up, only cast, because the
      // caller supplies it.
      return new ItemAgentTextBinding((ConstraintLayout) rootView, contentContainer, img, imgCai,
          imgCopy, imgRefresh, imgShare, imgZan, loadingTickerContainer, rlContent, rlOperation,
          tvAiDisclaimer, tvLoadingText, viewLine);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. For example,
    // if contentContainer through imgRefresh are found and imgShare is not, id equals
    // R.id.imgShare and the message ends in id/imgShare.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here as a NullPointerException rather than leaving a null field, so
    // callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
