/*
 * Inflates item_health_sleep_layout and keeps typed references to its LinearLayout root and seven
 * children, including the app's custom sleep and running-number views. Both inflate overloads end
 * in bind, which checks each child id in order and creates the binding only when none is missing.
 * The fields are final and set once in the private constructor, so a binding always points at one
 * fixed view tree.
 */
package com.brisalor.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.robot.R;
import com.brisalor.robot.view.RunningTextView;
import com.brisalor.robot.view.SleepQualityView1;

public final class ItemHealthSleepLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's root element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlHealthSleep;

  /**
   * Typed as SleepQualityView1, so the generic lookup in bind also checks that the view under id
   * slv has that class.
   */
  @NonNull
  public final SleepQualityView1 slv;

  @NonNull
  public final TextView tvHealthSleep;

  /**
   * Hour and minute figures are separate RunningTextView fields, each with its own lookup in bind.
   */
  @NonNull
  public final RunningTextView tvHealthSleepHourNum;

  @NonNull
  public final TextView tvHealthSleepHourUnit;

  /**
   * A TextView placed under tv_health_sleep_min_num instead of RunningTextView would fail the cast
   * in bind.
   */
  @NonNull
  public final RunningTextView tvHealthSleepMinNum;

  @NonNull
  public final TextView tvHealthSleepUnit;

  private ItemHealthSleepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlHealthSleep, @NonNull SleepQualityView1 slv,
      @NonNull TextView tvHealthSleep, @NonNull RunningTextView tvHealthSleepHourNum,
      @NonNull TextView tvHealthSleepHourUnit, @NonNull RunningTextView tvHealthSleepMinNum,
      @NonNull TextView tvHealthSleepUnit) {
    this.rootView = rootView;
    this.rlHealthSleep = rlHealthSleep;
    this.slv = slv;
    this.tvHealthSleep = tvHealthSleep;
    this.tvHealthSleepHourNum = tvHealthSleepHourNum;
    this.tvHealthSleepHourUnit = tvHealthSleepHourUnit;
    this.tvHealthSleepMinNum = tvHealthSleepMinNum;
    this.tvHealthSleepUnit = tvHealthSleepUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthSleepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthSleepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root itself; with true, inflate
    // would return the parent instead and the root cast would not see this layout's root.
    View root = inflater.inflate(R.layout.item_health_sleep_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthSleepLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rl_health_sleep;
      RelativeLayout rlHealthSleep = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthSleep == null) {
        break missingId;
      }

      // A missing slv exits at this point, so later ids are not looked up and the error reports
      // slv alone.
      id = R.id.slv;
      SleepQualityView1 slv = ViewBindings.findChildViewById(rootView, id);
      if (slv == null) {
        break missingId;
      }

      id = R.id.tv_health_sleep;
      TextView tvHealthSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSleep == null) {
        break missingId;
      }

      id = R.id.tv_health_sleep_hour_num;
      RunningTextView tvHealthSleepHourNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSleepHourNum == null) {
        break missingId;
      }

      id = R.id.tv_health_sleep_hour_unit;
      TextView tvHealthSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSleepHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_health_sleep_min_num;
      RunningTextView tvHealthSleepMinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSleepMinNum == null) {
        break missingId;
      }

      id = R.id.tv_health_sleep_unit;
      TextView tvHealthSleepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSleepUnit == null) {
        break missingId;
      }

      // Every lookup above has returned non-null by now, so each constructor argument meets its
      // @NonNull contract.
      return new ItemHealthSleepLayoutBinding((LinearLayout) rootView, rlHealthSleep, slv,
          tvHealthSleep, tvHealthSleepHourNum, tvHealthSleepHourUnit, tvHealthSleepMinNum,
          tvHealthSleepUnit);
    }
    // getResourceName turns the failing integer id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
