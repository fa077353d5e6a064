/*
 * Turns an inflated fragment_video_layout tree into a filled binding. The public constructor has
 * mapBindings walk the root and put each view into a 62-slot array, using sViewsWithIds for views
 * found by id and binding tags for the rest. The private constructor then casts each slot to its
 * field type and passes it to the superclass. Construction ends by clearing the mapping tags,
 * tagging the root with this binding and calling invalidateAll. The layout declares no variables
 * or observed fields, so a binding pass only resets the dirty flag.
 */
package com.brisalor.robot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.R;

/**
 * Layout 绑定类实现，对应 {@code fragment_video_layout.xml}。
 */
public class FragmentVideoLayoutBindingImpl extends FragmentVideoLayoutBinding {

  /**
   * No included layouts are registered here, so mapBindings does not build the two nested popup
   * bindings; the private constructor wraps their views itself.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to its slot in the array that mapBindings fills. Slots 0 to 3 have no entry and
   * are found through their binding tags. For example, R.id.fl_view goes to slot 5, which the
   * private constructor casts to RoundFrameLayout for flView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.popup_landscape_quality, 4);
    sViewsWithIds.put(R.id.fl_view, 5);
    sViewsWithIds.put(R.id.fl_remote, 6);
    sViewsWithIds.put(R.id.tv_video_status_hint, 7);
    sViewsWithIds.put(R.id.fl_local, 8);
    sViewsWithIds.put(R.id.rl_video_control_bg, 9);
    sViewsWithIds.put(R.id.iv_device_voice, 10);
    sViewsWithIds.put(R.id.iv_sound_open, 11);
    sViewsWithIds.put(R.id.iv_video_full_screen, 12);
    sViewsWithIds.put(R.id.tv_phone_status, 13);
    sViewsWithIds.put(R.id.ll_video_tab, 14);
    sViewsWithIds.put(R.id.iv_exit_full, 15);
    sViewsWithIds.put(R.id.iv_video_tab_capture, 16);
    sViewsWithIds.put(R.id.iv_video_tab_record, 17);
    sViewsWithIds.put(R.id.rl_video_control, 18);
    sViewsWithIds.put(R.id.iv_device_tab_voice, 19);
    sViewsWithIds.put(R.id.iv_video_tab_quality, 20);
    sViewsWithIds.put(R.id.iv_video_tab_talk, 21);
    sViewsWithIds.put(R.id.iv_video_tab_sound, 22);
    sViewsWithIds.put(R.id.view_landscape_volume_scrim, 23);
    sViewsWithIds.put(R.id.view_landscape_quality_scrim, 24);
    sViewsWithIds.put(R.id.rl_video_bg, 25);
    sViewsWithIds.put(R.id.dotAnim, 26);
    sViewsWithIds.put(R.id.btn_OpenStream, 27);
    sViewsWithIds.put(R.id.rl_device_offline, 28);
    sViewsWithIds.put(R.id.tv_reload_hint, 29);
    sViewsWithIds.put(R.id.tv_device_check, 30);
    sViewsWithIds.put(R.id.rl_refresh, 31);
    sViewsWithIds.put(R.id.tv_refresh, 32);
    sViewsWithIds.put(R.id.btn_CloseStream, 33);
    sViewsWithIds.put(R.id.constrain_pzt, 34);
    sViewsWithIds.put(R.id.rl_pzt_up, 35);
    sViewsWithIds.put(R.id.rl_pzt_left, 36);
    sViewsWithIds.put(R.id.rl_pzt_down, 37);
    sViewsWithIds.put(R.id.rl_pzt_right, 38);
    sViewsWithIds.put(R.id.rl_portrait_env, 39);
    sViewsWithIds.put(R.id.tv_temperature, 40);
    sViewsWithIds.put(R.id.tv_temperature_value, 41);
    sViewsWithIds.put(R.id.tv_temperature_hint, 42);
    sViewsWithIds.put(R.id.tv_humidity, 43);
    sViewsWithIds.put(R.id.tv_humidity_value, 44);
    sViewsWithIds.put(R.id.tv_humidity_hint, 45);
    sViewsWithIds.put(R.id.rl_portrait_controls, 46);
    sViewsWithIds.put(R.id.ll_content, 47);
    sViewsWithIds.put(R.id.btn_capture, 48);
    sViewsWithIds.put(R.id.img_capture, 49);
    sViewsWithIds.put(R.id.btn_start_record, 50);
    sViewsWithIds.put(R.id.img_start_record, 51);
    sViewsWithIds.put(R.id.btn_start_quality, 52);
    sViewsWithIds.put(R.id.img_start_quality, 53);
    sViewsWithIds.put(R.id.btn_StartTalk, 54);
    sViewsWithIds.put(R.id.img_start_talk, 55);
    sViewsWithIds.put(R.id.rl_cloud_control, 56);
    sViewsWithIds.put(R.id.img_cloud_control, 57);
    sViewsWithIds.put(R.id.btn_pzt_up, 58);
    sViewsWithIds.put(R.id.btn_pzt_right, 59);
    sViewsWithIds.put(R.id.btn_pzt_down, 60);
    sViewsWithIds.put(R.id.btn_pzt_left, 61);
  }
  @Nullable
  private final PopupDeviceVolumeLandscapeBinding mboundView3;

  public FragmentVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 62 is the array length. It must be greater than the highest slot in sViewsWithIds, which is
    // 61, or that view would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
  }
  private FragmentVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed. Each slot below must follow the field order
    // of the superclass constructor; slot 0, the root, becomes svContent, and slots 1 and 2 become
    // the two landscape overlays.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[48]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[60]
        , (android.widget.RelativeLayout) bindings[61]
        , (android.widget.RelativeLayout) bindings[59]
        , (android.widget.RelativeLayout) bindings[58]
        , (android.widget.RelativeLayout) bindings[52]
        , (android.widget.RelativeLayout) bindings[50]
        , (android.widget.RelativeLayout) bindings[54]
        , (android.widget.RelativeLayout) bindings[34]
        , (com.airbnb.lottie.LottieAnimationView) bindings[26]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (com.brisalor.robot.view.RoundFrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        , (com.brisalor.robot.view.RoundFrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[57]
        , (android.widget.ImageView) bindings[53]
        , (android.widget.ImageView) bindings[51]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[47]
        , (android.widget.LinearLayout) bindings[14]
        , bindings[4] != null ? PopupVideoQualityLandscapeBinding.bind((android.view.View) bindings[4]) : null
        , (android.widget.RelativeLayout) bindings[56]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[46]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.RelativeLayout) bindings[37]
        , (android.widget.RelativeLayout) bindings[36]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[41]
        , (com.brisalor.robot.view.RecordingTimerView) bindings[7]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[23]
        );
    // These views were found through their binding tags. Setting the tag to null afterwards frees
    // it for app code and keeps the mapping marker out of getTag.
    this.flLandscapeQualityOverlay.setTag(null);
    this.flLandscapeVolumeOverlay.setTag(null);
    // Slot 3 holds the included volume popup. It is bound here but kept private, so unlike
    // popupLandscapeQuality it has no public field, and it stays null if its view is absent.
    this.mboundView3 = bindings[3] != null ? PopupDeviceVolumeLandscapeBinding.bind((android.view.View) bindings[3]) : null;
    this.svContent.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
    // this instance instead of mapping the views again.
    setRootTag(root);
    // Marks the binding dirty so the first pass runs even though no variable was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this class sets; any nonzero value means a pass is pending.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later, on a frame callback or through an explicit
    // executePendingBindings, rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock guards mDirtyFlags, which invalidateAll and executeBindings change under the same
    // monitor.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and the result is true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the superclass that no field change calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed together under the lock, so an invalidateAll from another
    // thread is not lost between the two steps. Nothing is written to the views afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
