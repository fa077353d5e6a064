/*
 * Holds typed references to the views of the layout_pop_camera_plan layout: four WheelPicker
 * columns named for start and end hours and minutes, a TextView for each day of the week, and
 * tvCancel and tvSure among others. Both inflate overloads create the tree and pass its root to
 * bind. bind finds each of eighteen required children by id in a fixed order and gives them, with
 * the root, to the private constructor. The root must be a LinearLayout. If any child is absent,
 * bind throws a NullPointerException whose message carries that child's resource name, so no
 * binding is ever built with a missing view.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.brisalor.robot.R;

public final class LayoutPopCameraPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWheelViewRooter;

  /**
   * Typed as LinearLayout despite its rl prefix; the view with this id must be a LinearLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlDay;

  @NonNull
  public final LinearLayout rlRepeat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCi;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final TextView tvWeekSelected;

  /**
   * The four WheelPicker fields come from the com.aigestudio.wheelpicker library; this class only
   * holds them and sets nothing on them.
   */
  @NonNull
  public final WheelPicker wpEndHh;

  @NonNull
  public final WheelPicker wpEndMm;

  @NonNull
  public final WheelPicker wpStartHh;

  @NonNull
  public final WheelPicker wpStartMm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutPopCameraPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWheelViewRooter, @NonNull LinearLayout rlDay,
      @NonNull LinearLayout rlRepeat, @NonNull TextView tvCancel, @NonNull TextView tvCi,
      @NonNull TextView tvFriday, @NonNull TextView tvMonday, @NonNull TextView tvSaturday,
      @NonNull TextView tvSunday, @NonNull TextView tvSure, @NonNull TextView tvThursday,
      @NonNull TextView tvTuesday, @NonNull TextView tvWednesday, @NonNull TextView tvWeekSelected,
      @NonNull WheelPicker wpEndHh, @NonNull WheelPicker wpEndMm, @NonNull WheelPicker wpStartHh,
      @NonNull WheelPicker wpStartMm) {
    this.rootView = rootView;
    this.llWheelViewRooter = llWheelViewRooter;
    this.rlDay = rlDay;
    this.rlRepeat = rlRepeat;
    this.tvCancel = tvCancel;
    this.tvCi = tvCi;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvSure = tvSure;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.tvWeekSelected = tvWeekSelected;
    this.wpEndHh = wpEndHh;
    this.wpEndMm = wpEndMm;
    this.wpStartHh = wpStartHh;
    this.wpStartMm = wpStartMm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopCameraPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopCameraPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the return value is the inflated layout itself, which
    // bind needs, rather than the parent. The next step attaches with addView; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pop_camera_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopCameraPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id in id, so a null result breaks out with id still naming
    // the missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.ll_WheelViewRooter;
      LinearLayout llWheelViewRooter = ViewBindings.findChildViewById(rootView, id);
      if (llWheelViewRooter == null) {
        break missingId;
      }

      id = R.id.rl_day;
      LinearLayout rlDay = ViewBindings.findChildViewById(rootView, id);
      if (rlDay == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      LinearLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ci;
      TextView tvCi = ViewBindings.findChildViewById(rootView, id);
      if (tvCi == null) {
        break missingId;
      }

      id = R.id.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      id = R.id.tv_week_selected;
      TextView tvWeekSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSelected == null) {
        break missingId;
      }

      id = R.id.wp_end_hh;
      WheelPicker wpEndHh = ViewBindings.findChildViewById(rootView, id);
      if (wpEndHh == null) {
        break missingId;
      }

      id = R.id.wp_end_mm;
      WheelPicker wpEndMm = ViewBindings.findChildViewById(rootView, id);
      if (wpEndMm == null) {
        break missingId;
      }

      id = R.id.wp_start_hh;
      WheelPicker wpStartHh = ViewBindings.findChildViewById(rootView, id);
      if (wpStartHh == null) {
        break missingId;
      }

      id = R.id.wp_start_mm;
      WheelPicker wpStartMm = ViewBindings.findChildViewById(rootView, id);
      if (wpStartMm == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root given to bind is another
      // kind of view.
      return new LayoutPopCameraPlanBinding((LinearLayout) rootView, llWheelViewRooter, rlDay,
          rlRepeat, tvCancel, tvCi, tvFriday, tvMonday, tvSaturday, tvSunday, tvSure, tvThursday,
          tvTuesday, tvWednesday, tvWeekSelected, wpEndHh, wpEndMm, wpStartHh, wpStartMm);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
