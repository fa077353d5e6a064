/*
 * Gives typed access to the views of the activity_chat layout, and creates or attaches that
 * binding. The public final fields cover the toolbar icons, the message list, the text and voice
 * input bar, the bottom shortcut rows and the voice overlay. They also hold the binding of an
 * included empty-network layout. A concrete subclass fills every field through the protected
 * constructor. The static inflate and bind calls substitute DataBindingUtil.getDefaultComponent()
 * when no component is given and forward to deprecated overloads, which hand
 * R.layout.activity_chat to ViewDataBinding.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.robot.R;
import com.brisalor.robot.view.ShadowRelativeLayout;
import com.brisalor.robot.view.VoiceRecordBottomGlowView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView methods are available here without a cast.
   */
  @NonNull
  public final TextView btnHoldTalk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgChatArrow;

  @NonNull
  public final ImageView imgEmotion;

  @NonNull
  public final ImageView imgHomeLogo;

  @NonNull
  public final ImageView imgHomeSet;

  @NonNull
  public final ImageView imgInputCamera;

  @NonNull
  public final ImageView imgInputMode;

  @NonNull
  public final ImageView imgInputPreview;

  @NonNull
  public final ImageView imgInputPreviewRemove;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgUserInfo;

  @NonNull
  public final ImageView imgUserScan;

  @NonNull
  public final RelativeLayout inputBar;

  /**
   * Typed as the project's ShadowRelativeLayout rather than a plain RelativeLayout, so that
   * class's own methods can be called directly.
   */
  @NonNull
  public final ShadowRelativeLayout inputContainer;

  @NonNull
  public final LinearLayout llInputActions;

  @NonNull
  public final LinearLayout llInputImagePreview;

  /**
   * This is the binding of the included layout_network_empty layout, not a view. Its root sits
   * inside networkEmptyHost, so hiding the host also hides the whole placeholder.
   */
  @NonNull
  public final LayoutNetworkEmptyBinding networkEmpty;

  @NonNull
  public final FrameLayout networkEmptyHost;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlEmotion;

  /**
   * Typed as ImageView in spite of its prefix; the cast in the concrete binding must agree with
   * this type.
   */
  @NonNull
  public final ImageView rlGlideBindDev;

  @NonNull
  public final LinearLayout rlGlideContent;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Holds the same object as slot 0 of the mapped array, the top view of the layout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvThinkingBanner;

  @NonNull
  public final TextView tvVoiceHint;

  /**
   * Typed as the project's VoiceRecordBottomGlowView, so its own methods can be reached without a
   * cast.
   */
  @NonNull
  public final VoiceRecordBottomGlowView voiceBottomGlow;

  @NonNull
  public final FrameLayout voiceOverlay;

  @NonNull
  public final LinearLayout voiceWaveContainer;

  /**
   * wave1 to wave4 are plain Views, so only generic View properties such as scale, alpha or
   * visibility can be set without a cast.
   */
  @NonNull
  public final View wave1;

  @NonNull
  public final View wave2;

  @NonNull
  public final View wave3;

  @NonNull
  public final View wave4;

  /**
   * The concrete subclass passes these forty-one views and bindings by position. Reordering the
   * parameters without changing its casts would put views into the wrong fields or fail at the
   * casts.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnHoldTalk, EditText editText, ImageView imgCamera, ImageView imgChatArrow,
      ImageView imgEmotion, ImageView imgHomeLogo, ImageView imgHomeSet, ImageView imgInputCamera,
      ImageView imgInputMode, ImageView imgInputPreview, ImageView imgInputPreviewRemove,
      ImageView imgMine, ImageView imgSend, ImageView imgUserInfo, ImageView imgUserScan,
      RelativeLayout inputBar, ShadowRelativeLayout inputContainer, LinearLayout llInputActions,
      LinearLayout llInputImagePreview, LayoutNetworkEmptyBinding networkEmpty,
      FrameLayout networkEmptyHost, RecyclerView recyclerView, RelativeLayout rlBottom,
      RelativeLayout rlCamera, RelativeLayout rlEmotion, ImageView rlGlideBindDev,
      LinearLayout rlGlideContent, RelativeLayout rlMine, RelativeLayout rlToolBar,
      RelativeLayout rootLayout, TextView tvCamera, TextView tvEmotion, TextView tvMine,
      TextView tvThinkingBanner, TextView tvVoiceHint, VoiceRecordBottomGlowView voiceBottomGlow,
      FrameLayout voiceOverlay, LinearLayout voiceWaveContainer, View wave1, View wave2, View wave3,
      View wave4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHoldTalk = btnHoldTalk;
    this.editText = editText;
    this.imgCamera = imgCamera;
    this.imgChatArrow = imgChatArrow;
    this.imgEmotion = imgEmotion;
    this.imgHomeLogo = imgHomeLogo;
    this.imgHomeSet = imgHomeSet;
    this.imgInputCamera = imgInputCamera;
    this.imgInputMode = imgInputMode;
    this.imgInputPreview = imgInputPreview;
    this.imgInputPreviewRemove = imgInputPreviewRemove;
    this.imgMine = imgMine;
    this.imgSend = imgSend;
    this.imgUserInfo = imgUserInfo;
    this.imgUserScan = imgUserScan;
    this.inputBar = inputBar;
    this.inputContainer = inputContainer;
    this.llInputActions = llInputActions;
    this.llInputImagePreview = llInputImagePreview;
    this.networkEmpty = networkEmpty;
    this.networkEmptyHost = networkEmptyHost;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.rlCamera = rlCamera;
    this.rlEmotion = rlEmotion;
    this.rlGlideBindDev = rlGlideBindDev;
    this.rlGlideContent = rlGlideContent;
    this.rlMine = rlMine;
    this.rlToolBar = rlToolBar;
    this.rootLayout = rootLayout;
    this.tvCamera = tvCamera;
    this.tvEmotion = tvEmotion;
    this.tvMine = tvMine;
    this.tvThinkingBanner = tvThinkingBanner;
    this.tvVoiceHint = tvVoiceHint;
    this.voiceBottomGlow = voiceBottomGlow;
    this.voiceOverlay = voiceOverlay;
    this.voiceWaveContainer = voiceWaveContainer;
    this.wave1 = wave1;
    this.wave2 = wave2;
    this.wave3 = wave3;
    this.wave4 = wave4;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no explicit component, the default set through DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree, and when attachToRoot is true it also
    // receives that tree as a child.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the chat view detached, so the caller must add it
    // to a parent or set it as content.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from activity_chat.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
