/*
 * Binds one chat history record item: a LinearLayout root with a card container, a cover image
 * with a play icon, a star icon, an action text, a clip layout, a markdown text view, and an
 * expand arrow with a fade view. inflate creates the view tree from the layout and delegates to
 * bind, which resolves eleven children by id in a fixed sequence. bind calls the private
 * constructor only when every lookup returns a view, so each public field is non-null for the life
 * of the binding. A missing child stops the sequence and raises a NullPointerException carrying
 * the resource name of that child's id.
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

import com.brisalor.robot.R;
import com.brisalor.robot.view.MaxHeightClipLayout;
import com.brisalor.robot.view.RoundBorderImageView;
import com.brisalor.robot.view.ShadowRelativeLayout;

public final class ItemChatHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  /**
   * Typed as the app's ShadowRelativeLayout, so the layout must declare that class for this id or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShadowRelativeLayout cardContainer;

  @NonNull
  public final MaxHeightClipLayout expandClip;

  @NonNull
  public final RelativeLayout flVideoCover;

  @NonNull
  public final RoundBorderImageView imgCover;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivExpandArrow;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llTextRow;

  @NonNull
  public final TextView tvMarkdown;

  /**
   * Declared as plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View viewExpandFade;

  private ItemChatHistoryRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ShadowRelativeLayout cardContainer, @NonNull MaxHeightClipLayout expandClip,
      @NonNull RelativeLayout flVideoCover, @NonNull RoundBorderImageView imgCover,
      @NonNull ImageView imgPlay, @NonNull ImageView ivExpandArrow, @NonNull ImageView ivStar,
      @NonNull LinearLayout llTextRow, @NonNull TextView tvMarkdown, @NonNull View viewExpandFade) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardContainer = cardContainer;
    this.expandClip = expandClip;
    this.flVideoCover = flVideoCover;
    this.imgCover = imgCover;
    this.imgPlay = imgPlay;
    this.ivExpandArrow = ivExpandArrow;
    this.ivStar = ivStar;
    this.llTextRow = llTextRow;
    this.tvMarkdown = tvMarkdown;
    this.viewExpandFade = viewExpandFade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the item root itself rather than the parent;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.item_chat_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, which lets the code after the block
      // report the failing view. For example, a layout lacking ivStar passes the first seven
      // checks, leaves id at R.id.ivStar, and skips llTextRow, tvMarkdown and viewExpandFade.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ShadowRelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.expandClip;
      MaxHeightClipLayout expandClip = ViewBindings.findChildViewById(rootView, id);
      if (expandClip == null) {
        break missingId;
      }

      id = R.id.flVideoCover;
      RelativeLayout flVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCover == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundBorderImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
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

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llTextRow;
      LinearLayout llTextRow = ViewBindings.findChildViewById(rootView, id);
      if (llTextRow == null) {
        break missingId;
      }

      id = R.id.tvMarkdown;
      TextView tvMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkdown == null) {
        break missingId;
      }

      id = R.id.viewExpandFade;
      View viewExpandFade = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandFade == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces only after every child was found.
      return new ItemChatHistoryRecordBinding((LinearLayout) rootView, btnAction, cardContainer,
          expandClip, flVideoCover, imgCover, imgPlay, ivExpandArrow, ivStar, llTextRow, tvMarkdown,
          viewExpandFade);
    }
    // Reached only by a break out of the labeled block, with id naming the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
