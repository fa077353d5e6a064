/*
 * Holds typed references to the views of the fragment_video_layout layout, so a screen reaches
 * each view through a field instead of looking it up by id. The static inflate and bind overloads
 * are the entry points. The ones without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which give the layout id to ViewDataBinding
 * so it can inflate or wrap the view and build the matching concrete subclass. That subclass finds
 * the views and passes them to the protected constructor, which only stores them in the public
 * final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brisalor.robot.R;
import com.brisalor.robot.view.RecordingTimerView;
import com.brisalor.robot.view.RoundFrameLayout;

/**
 * Layout 绑定类，对应 {@code fragment_video_layout.xml}。
 */
@SuppressWarnings("unchecked")
public abstract class FragmentVideoLayoutBinding extends ViewDataBinding {

  /**
   * The declared class of each field (RelativeLayout, ImageView and so on) has to match the
   * element in the layout file, because the concrete subclass casts every found view to it and a
   * mismatch fails with a ClassCastException when the binding is built.
   */
  public final RelativeLayout btnCapture;

  public final RelativeLayout btnCloseStream;

  public final RelativeLayout btnOpenStream;

  public final RelativeLayout btnPztDown;

  public final RelativeLayout btnPztLeft;

  public final RelativeLayout btnPztRight;

  public final RelativeLayout btnPztUp;

  public final RelativeLayout btnStartQuality;

  public final RelativeLayout btnStartRecord;

  public final RelativeLayout btnStartTalk;

  public final RelativeLayout constrainPzt;

  public final LottieAnimationView dotAnim;

  public final FrameLayout flLandscapeQualityOverlay;

  public final FrameLayout flLandscapeVolumeOverlay;

  /**
   * Typed as the project's RoundFrameLayout rather than a plain FrameLayout like flRemote, so the
   * layout must declare that class for this view.
   */
  public final RoundFrameLayout flLocal;

  public final FrameLayout flRemote;

  public final RoundFrameLayout flView;

  public final ImageView imgCapture;

  public final ImageView imgCloudControl;

  public final ImageView imgStartQuality;

  public final ImageView imgStartRecord;

  public final ImageView imgStartTalk;

  public final ImageView ivDeviceTabVoice;

  public final ImageView ivDeviceVoice;

  public final ImageView ivExitFull;

  public final ImageView ivSoundOpen;

  public final ImageView ivVideoFullScreen;

  public final ImageView ivVideoTabCapture;

  public final ImageView ivVideoTabQuality;

  public final ImageView ivVideoTabRecord;

  public final ImageView ivVideoTabSound;

  public final ImageView ivVideoTabTalk;

  public final LinearLayout llContent;

  public final LinearLayout llVideoTab;

  /**
   * The only nullable field. It wraps an included layout, and the concrete subclass passes null
   * when no view for it was found, so callers must check it before use.
   */
  @Nullable
  public final PopupVideoQualityLandscapeBinding popupLandscapeQuality;

  public final RelativeLayout rlCloudControl;

  /**
   * Declared as a LinearLayout even though the rl prefix elsewhere marks RelativeLayout fields;
   * rlVideoControl below is the same, so go by the type, not the name.
   */
  public final LinearLayout rlDeviceOffline;

  public final RelativeLayout rlPortraitControls;

  public final RelativeLayout rlPortraitEnv;

  public final RelativeLayout rlPztDown;

  public final RelativeLayout rlPztLeft;

  public final RelativeLayout rlPztRight;

  public final RelativeLayout rlPztUp;

  public final RelativeLayout rlRefresh;

  public final RelativeLayout rlVideoBg;

  public final LinearLayout rlVideoControl;

  public final RelativeLayout rlVideoControlBg;

  /**
   * Filled from slot 0 of the mapped views, which holds the root, so this scroll view is also the
   * binding's root.
   */
  public final NestedScrollView svContent;

  public final TextView tvDeviceCheck;

  public final TextView tvHumidity;

  public final TextView tvHumidityHint;

  public final TextView tvHumidityValue;

  public final TextView tvPhoneStatus;

  public final TextView tvRefresh;

  public final TextView tvReloadHint;

  public final TextView tvTemperature;

  public final TextView tvTemperatureHint;

  public final TextView tvTemperatureValue;

  /**
   * Typed as the project's RecordingTimerView even though its name follows the tv prefix of the
   * TextView fields.
   */
  public final RecordingTimerView tvVideoStatusHint;

  public final View viewLandscapeQualityScrim;

  public final View viewLandscapeVolumeScrim;

  /**
   * Arguments are taken by position and many share a type, such as the eleven RelativeLayouts at
   * the front. Swapping two of them in the subclass call still compiles but wires a field to the
   * wrong view, so keep the order identical to the field list.
   */
  protected FragmentVideoLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RelativeLayout btnCapture, RelativeLayout btnCloseStream,
      RelativeLayout btnOpenStream, RelativeLayout btnPztDown, RelativeLayout btnPztLeft,
      RelativeLayout btnPztRight, RelativeLayout btnPztUp, RelativeLayout btnStartQuality,
      RelativeLayout btnStartRecord, RelativeLayout btnStartTalk, RelativeLayout constrainPzt,
      LottieAnimationView dotAnim, FrameLayout flLandscapeQualityOverlay,
      FrameLayout flLandscapeVolumeOverlay, RoundFrameLayout flLocal, FrameLayout flRemote,
      RoundFrameLayout flView, ImageView imgCapture, ImageView imgCloudControl,
      ImageView imgStartQuality, ImageView imgStartRecord, ImageView imgStartTalk,
      ImageView ivDeviceTabVoice, ImageView ivDeviceVoice, ImageView ivExitFull,
      ImageView ivSoundOpen, ImageView ivVideoFullScreen, ImageView ivVideoTabCapture,
      ImageView ivVideoTabQuality, ImageView ivVideoTabRecord, ImageView ivVideoTabSound,
      ImageView ivVideoTabTalk, LinearLayout llContent, LinearLayout llVideoTab,
      PopupVideoQualityLandscapeBinding popupLandscapeQuality, RelativeLayout rlCloudControl,
      LinearLayout rlDeviceOffline, RelativeLayout rlPortraitControls, RelativeLayout rlPortraitEnv,
      RelativeLayout rlPztDown, RelativeLayout rlPztLeft, RelativeLayout rlPztRight,
      RelativeLayout rlPztUp, RelativeLayout rlRefresh, RelativeLayout rlVideoBg,
      LinearLayout rlVideoControl, RelativeLayout rlVideoControlBg, NestedScrollView svContent,
      TextView tvDeviceCheck, TextView tvHumidity, TextView tvHumidityHint,
      TextView tvHumidityValue, TextView tvPhoneStatus, TextView tvRefresh, TextView tvReloadHint,
      TextView tvTemperature, TextView tvTemperatureHint, TextView tvTemperatureValue,
      RecordingTimerView tvVideoStatusHint, View viewLandscapeQualityScrim,
      View viewLandscapeVolumeScrim) {
    // The superclass keeps the binding component and the root; _localFieldCount is the number of
    // observable objects to track, and the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapture = btnCapture;
    this.btnCloseStream = btnCloseStream;
    this.btnOpenStream = btnOpenStream;
    this.btnPztDown = btnPztDown;
    this.btnPztLeft = btnPztLeft;
    this.btnPztRight = btnPztRight;
    this.btnPztUp = btnPztUp;
    this.btnStartQuality = btnStartQuality;
    this.btnStartRecord = btnStartRecord;
    this.btnStartTalk = btnStartTalk;
    this.constrainPzt = constrainPzt;
    this.dotAnim = dotAnim;
    this.flLandscapeQualityOverlay = flLandscapeQualityOverlay;
    this.flLandscapeVolumeOverlay = flLandscapeVolumeOverlay;
    this.flLocal = flLocal;
    this.flRemote = flRemote;
    this.flView = flView;
    this.imgCapture = imgCapture;
    this.imgCloudControl = imgCloudControl;
    this.imgStartQuality = imgStartQuality;
    this.imgStartRecord = imgStartRecord;
    this.imgStartTalk = imgStartTalk;
    this.ivDeviceTabVoice = ivDeviceTabVoice;
    this.ivDeviceVoice = ivDeviceVoice;
    this.ivExitFull = ivExitFull;
    this.ivSoundOpen = ivSoundOpen;
    this.ivVideoFullScreen = ivVideoFullScreen;
    this.ivVideoTabCapture = ivVideoTabCapture;
    this.ivVideoTabQuality = ivVideoTabQuality;
    this.ivVideoTabRecord = ivVideoTabRecord;
    this.ivVideoTabSound = ivVideoTabSound;
    this.ivVideoTabTalk = ivVideoTabTalk;
    this.llContent = llContent;
    this.llVideoTab = llVideoTab;
    this.popupLandscapeQuality = popupLandscapeQuality;
    this.rlCloudControl = rlCloudControl;
    this.rlDeviceOffline = rlDeviceOffline;
    this.rlPortraitControls = rlPortraitControls;
    this.rlPortraitEnv = rlPortraitEnv;
    this.rlPztDown = rlPztDown;
    this.rlPztLeft = rlPztLeft;
    this.rlPztRight = rlPztRight;
    this.rlPztUp = rlPztUp;
    this.rlRefresh = rlRefresh;
    this.rlVideoBg = rlVideoBg;
    this.rlVideoControl = rlVideoControl;
    this.rlVideoControlBg = rlVideoControlBg;
    this.svContent = svContent;
    this.tvDeviceCheck = tvDeviceCheck;
    this.tvHumidity = tvHumidity;
    this.tvHumidityHint = tvHumidityHint;
    this.tvHumidityValue = tvHumidityValue;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvRefresh = tvRefresh;
    this.tvReloadHint = tvReloadHint;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureHint = tvTemperatureHint;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvVideoStatusHint = tvVideoStatusHint;
    this.viewLandscapeQualityScrim = viewLandscapeQualityScrim;
    this.viewLandscapeVolumeScrim = viewLandscapeVolumeScrim;
  }

  /**
   * root and attachToRoot go to the layout inflater. A non-null root supplies layout params for
   * the XML root, and attachToRoot true also adds the view to that root.
   */
  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_video_layout and returns the binding built for it; the type
    // argument only types the result.
    return ViewDataBinding.<FragmentVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params on the XML root are not
    // applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view came from fragment_video_layout; the layout id is passed along so
    // the matching subclass is built.
    return (FragmentVideoLayoutBinding)bind(component, view, R.layout.fragment_video_layout);
  }

}
