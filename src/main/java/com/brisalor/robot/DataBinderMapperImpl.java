/*
 * Turns layout resource ids and view tags into view binding objects for 55 layouts, and lists the
 * mappers of other modules. A static table first turns a layout id into an internal number from 1
 * to 55. That number picks one of two switch methods, which check the root view's tag string and
 * build the matching binding class. A second table, built lazily, goes the other way, from tag
 * string back to layout id, and a one-entry table turns binding variable ids into names. All
 * tables are filled once in static initialisers and only read afterwards, so the internal numbers,
 * the tag strings and the switch cases must be changed together when a layout is added or removed.
 */
package com.brisalor.robot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisalor.robot.databinding.ActivityAddDeviceGlide1BindingImpl;
import com.brisalor.robot.databinding.ActivityAddDeviceGlide2BindingImpl;
import com.brisalor.robot.databinding.ActivityAddDeviceGlide3BindingImpl;
import com.brisalor.robot.databinding.ActivityAiModeSettingBindingImpl;
import com.brisalor.robot.databinding.ActivityBabyDetailListBindingImpl;
import com.brisalor.robot.databinding.ActivityBabyDiaryLayoutBindingImpl;
import com.brisalor.robot.databinding.ActivityBabyPicListBindingImpl;
import com.brisalor.robot.databinding.ActivityBindBabyInfoBindingImpl;
import com.brisalor.robot.databinding.ActivityBleBindWifiBindingImpl;
import com.brisalor.robot.databinding.ActivityBlePairConfirmBindingImpl;
import com.brisalor.robot.databinding.ActivityBleSelectBindingImpl;
import com.brisalor.robot.databinding.ActivityBoundaryMonitorBindingImpl;
import com.brisalor.robot.databinding.ActivityChatBindingImpl;
import com.brisalor.robot.databinding.ActivityCheckAccountBindFailBindingImpl;
import com.brisalor.robot.databinding.ActivityCheckBindFailBindingImpl;
import com.brisalor.robot.databinding.ActivityCheckBindSuccessBindingImpl;
import com.brisalor.robot.databinding.ActivityDeviceCheckBindingImpl;
import com.brisalor.robot.databinding.ActivityDeviceInfoBindingImpl;
import com.brisalor.robot.databinding.ActivityEditBabyInfoBindingImpl;
import com.brisalor.robot.databinding.ActivityEditInfoBindingImpl;
import com.brisalor.robot.databinding.ActivityEmotionLayoutBindingImpl;
import com.brisalor.robot.databinding.ActivityFamilyMemberAddBindingImpl;
import com.brisalor.robot.databinding.ActivityFamilyMemberEditBindingImpl;
import com.brisalor.robot.databinding.ActivityFamilyMemberInviteBindingImpl;
import com.brisalor.robot.databinding.ActivityFamilyMemberManageBindingImpl;
import com.brisalor.robot.databinding.ActivityGetSmsBindingImpl;
import com.brisalor.robot.databinding.ActivityHealthDetailBindingImpl;
import com.brisalor.robot.databinding.ActivityHealthReportBindingImpl;
import com.brisalor.robot.databinding.ActivityLoginAuthBindingImpl;
import com.brisalor.robot.databinding.ActivityMainBindingImpl;
import com.brisalor.robot.databinding.ActivityMineLayoutBindingImpl;
import com.brisalor.robot.databinding.ActivityMotionDetectionBindingImpl;
import com.brisalor.robot.databinding.ActivityPrivacyOcclusionBindingImpl;
import com.brisalor.robot.databinding.ActivityPrivacyPolicyBindingImpl;
import com.brisalor.robot.databinding.ActivityPrivacySettingsBindingImpl;
import com.brisalor.robot.databinding.ActivityScanConnectBindingImpl;
import com.brisalor.robot.databinding.ActivitySendSmsBindingImpl;
import com.brisalor.robot.databinding.ActivitySettingsBindingImpl;
import com.brisalor.robot.databinding.ActivitySleepDetailBindingImpl;
import com.brisalor.robot.databinding.ActivitySplashBindingImpl;
import com.brisalor.robot.databinding.ActivityUserInfoBindingImpl;
import com.brisalor.robot.databinding.ActivityVideoBindingImpl;
import com.brisalor.robot.databinding.ActivityVideoPlayBindingImpl;
import com.brisalor.robot.databinding.ActivityWifiSelectBindingImpl;
import com.brisalor.robot.databinding.FragmentEmotionLayoutBindingImpl;
import com.brisalor.robot.databinding.FragmentHealthLayoutBindingImpl;
import com.brisalor.robot.databinding.FragmentMessageLayoutBindingImpl;
import com.brisalor.robot.databinding.FragmentMineLayoutBindingImpl;
import com.brisalor.robot.databinding.FragmentReplayLayoutBindingImpl;
import com.brisalor.robot.databinding.FragmentVideoLayoutBindingImpl;
import com.brisalor.robot.databinding.ItemBabyDiaryAlbumBindingImpl;
import com.brisalor.robot.databinding.ItemBabyDiaryFooterBindingImpl;
import com.brisalor.robot.databinding.ItemFamilyMemberBindingImpl;
import com.brisalor.robot.databinding.LayoutNetworkEmptyBindingImpl;
import com.brisalor.robot.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper lookups for this module's layouts: each method returns a
 * binding, an id or a name, and returns null or 0 when the layout id or tag is not one of the 55
 * it knows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run without gaps from 1 upward. 0 is never used, because the lookup table
   * reports a missing key as 0 and getDataBinder treats any value not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICEGLIDE1 = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICEGLIDE2 = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICEGLIDE3 = 3;

  private static final int LAYOUT_ACTIVITYAIMODESETTING = 4;

  private static final int LAYOUT_ACTIVITYBABYDETAILLIST = 5;

  private static final int LAYOUT_ACTIVITYBABYDIARYLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYBABYPICLIST = 7;

  private static final int LAYOUT_ACTIVITYBINDBABYINFO = 8;

  private static final int LAYOUT_ACTIVITYBLEBINDWIFI = 9;

  private static final int LAYOUT_ACTIVITYBLEPAIRCONFIRM = 10;

  private static final int LAYOUT_ACTIVITYBLESELECT = 11;

  private static final int LAYOUT_ACTIVITYBOUNDARYMONITOR = 12;

  private static final int LAYOUT_ACTIVITYCHAT = 13;

  private static final int LAYOUT_ACTIVITYCHECKACCOUNTBINDFAIL = 14;

  private static final int LAYOUT_ACTIVITYCHECKBINDFAIL = 15;

  private static final int LAYOUT_ACTIVITYCHECKBINDSUCCESS = 16;

  private static final int LAYOUT_ACTIVITYDEVICECHECK = 17;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 18;

  private static final int LAYOUT_ACTIVITYEDITBABYINFO = 19;

  private static final int LAYOUT_ACTIVITYEDITINFO = 20;

  private static final int LAYOUT_ACTIVITYEMOTIONLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBERADD = 22;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBEREDIT = 23;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBERINVITE = 24;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBERMANAGE = 25;

  private static final int LAYOUT_ACTIVITYGETSMS = 26;

  private static final int LAYOUT_ACTIVITYHEALTHDETAIL = 27;

  private static final int LAYOUT_ACTIVITYHEALTHREPORT = 28;

  private static final int LAYOUT_ACTIVITYLOGINAUTH = 29;

  private static final int LAYOUT_ACTIVITYMAIN = 30;

  private static final int LAYOUT_ACTIVITYMINELAYOUT = 31;

  private static final int LAYOUT_ACTIVITYMOTIONDETECTION = 32;

  private static final int LAYOUT_ACTIVITYPRIVACYOCCLUSION = 33;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 34;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 35;

  private static final int LAYOUT_ACTIVITYSCANCONNECT = 36;

  private static final int LAYOUT_ACTIVITYSENDSMS = 37;

  private static final int LAYOUT_ACTIVITYSETTINGS = 38;

  private static final int LAYOUT_ACTIVITYSLEEPDETAIL = 39;

  private static final int LAYOUT_ACTIVITYSPLASH = 40;

  private static final int LAYOUT_ACTIVITYUSERINFO = 41;

  private static final int LAYOUT_ACTIVITYVIDEO = 42;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 43;

  private static final int LAYOUT_ACTIVITYWIFISELECT = 44;

  /**
   * Fragment layouts take 45 to 50, the top of the first block of fifty.
   */
  private static final int LAYOUT_FRAGMENTEMOTIONLAYOUT = 45;

  private static final int LAYOUT_FRAGMENTHEALTHLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTMESSAGELAYOUT = 47;

  private static final int LAYOUT_FRAGMENTMINELAYOUT = 48;

  private static final int LAYOUT_FRAGMENTREPLAYLAYOUT = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0: getDataBinder computes (50 - 1) /
   * 50 = 0 for it, while 51 gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTVIDEOLAYOUT = 50;

  /**
   * First number of the second block, handled by internalGetViewDataBinding1; a layout whose
   * number crosses the 50 boundary must have its case moved between the two helper methods.
   */
  private static final int LAYOUT_ITEMBABYDIARYALBUM = 51;

  private static final int LAYOUT_ITEMBABYDIARYFOOTER = 52;

  private static final int LAYOUT_ITEMFAMILYMEMBER = 53;

  private static final int LAYOUT_LAYOUTNETWORKEMPTY = 54;

  /**
   * Highest internal number, equal to the count of bound layouts; the initial capacities of both
   * lookup tables use the same figure, 55.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 55;

  /**
   * Maps a layout resource id to its internal number. SparseIntArray.get returns 0 for a key that
   * was never put, which is how getDataBinder recognises layouts it cannot bind.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Filled once when the class initialises. Each of the 55 constants is put here exactly once,
    // so each layout has one internal number, and a layout left out of this table is never bound
    // by this class even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_glide_1, LAYOUT_ACTIVITYADDDEVICEGLIDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_glide_2, LAYOUT_ACTIVITYADDDEVICEGLIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_glide_3, LAYOUT_ACTIVITYADDDEVICEGLIDE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_mode_setting, LAYOUT_ACTIVITYAIMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_detail_list, LAYOUT_ACTIVITYBABYDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_diary_layout, LAYOUT_ACTIVITYBABYDIARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baby_pic_list, LAYOUT_ACTIVITYBABYPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_baby_info, LAYOUT_ACTIVITYBINDBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_bind_wifi, LAYOUT_ACTIVITYBLEBINDWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_pair_confirm, LAYOUT_ACTIVITYBLEPAIRCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_select, LAYOUT_ACTIVITYBLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boundary_monitor, LAYOUT_ACTIVITYBOUNDARYMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_account_bind_fail, LAYOUT_ACTIVITYCHECKACCOUNTBINDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_bind_fail, LAYOUT_ACTIVITYCHECKBINDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_bind_success, LAYOUT_ACTIVITYCHECKBINDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_check, LAYOUT_ACTIVITYDEVICECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_baby_info, LAYOUT_ACTIVITYEDITBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emotion_layout, LAYOUT_ACTIVITYEMOTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_member_add, LAYOUT_ACTIVITYFAMILYMEMBERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_member_edit, LAYOUT_ACTIVITYFAMILYMEMBEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_member_invite, LAYOUT_ACTIVITYFAMILYMEMBERINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_member_manage, LAYOUT_ACTIVITYFAMILYMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_sms, LAYOUT_ACTIVITYGETSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_detail, LAYOUT_ACTIVITYHEALTHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_report, LAYOUT_ACTIVITYHEALTHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_auth, LAYOUT_ACTIVITYLOGINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_layout, LAYOUT_ACTIVITYMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_detection, LAYOUT_ACTIVITYMOTIONDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_occlusion, LAYOUT_ACTIVITYPRIVACYOCCLUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_connect, LAYOUT_ACTIVITYSCANCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_sms, LAYOUT_ACTIVITYSENDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_detail, LAYOUT_ACTIVITYSLEEPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_select, LAYOUT_ACTIVITYWIFISELECT);
    // Fragment layouts continue the same numbering, 45 to 50, so all of them fall in the first
    // block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emotion_layout, LAYOUT_FRAGMENTEMOTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_layout, LAYOUT_FRAGMENTHEALTHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_layout, LAYOUT_FRAGMENTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_replay_layout, LAYOUT_FRAGMENTREPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_layout, LAYOUT_FRAGMENTVIDEOLAYOUT);
    // Item and shared layouts take 51 to 55 and are therefore served by the second helper method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_baby_diary_album, LAYOUT_ITEMBABYDIARYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_baby_diary_footer, LAYOUT_ITEMBABYDIARYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_member, LAYOUT_ITEMFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_empty, LAYOUT_LAYOUTNETWORKEMPTY);
    // Final entry. Put order does not affect lookups, since SparseIntArray keeps its keys sorted,
    // but keeping the entries in internal-number order makes a skipped number easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the exact tag of its
   * layout, the layout name written as "layout/<name>_0", and otherwise throws
   * IllegalArgumentException naming the layout and the tag received, so a view whose tag does not
   * match never gets a binding class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId comes from INTERNAL_LAYOUT_ID_LOOKUP through getDataBinder, which calls this
    // method only for numbers whose block is 0, that is 1 to 50.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDDEVICEGLIDE1:  {
        // Calling equals on the literal works for any tag object: a tag of another type or with
        // different text compares false. For example, a view tagged "layout/activity_main_0"
        // reaching this case fails the test and throws below.
        if ("layout/activity_add_device_glide_1_0".equals(tag)) {
          // The constructor gets only the component and the root view, not the tag, so the check
          // above is the only place in this class where the view's layout is confirmed.
          return new ActivityAddDeviceGlide1BindingImpl(component, view);
        }
        // String concatenation prints the tag with its toString; null cannot arrive here, because
        // getDataBinder rejects a null tag before calling.
        throw new IllegalArgumentException("The tag for activity_add_device_glide_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEGLIDE2:  {
        if ("layout/activity_add_device_glide_2_0".equals(tag)) {
          return new ActivityAddDeviceGlide2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_glide_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEGLIDE3:  {
        if ("layout/activity_add_device_glide_3_0".equals(tag)) {
          return new ActivityAddDeviceGlide3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_glide_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIMODESETTING:  {
        if ("layout/activity_ai_mode_setting_0".equals(tag)) {
          return new ActivityAiModeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_mode_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBABYDETAILLIST:  {
        if ("layout/activity_baby_detail_list_0".equals(tag)) {
          return new ActivityBabyDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baby_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBABYDIARYLAYOUT:  {
        if ("layout/activity_baby_diary_layout_0".equals(tag)) {
          return new ActivityBabyDiaryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baby_diary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBABYPICLIST:  {
        if ("layout/activity_baby_pic_list_0".equals(tag)) {
          return new ActivityBabyPicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baby_pic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDBABYINFO:  {
        if ("layout/activity_bind_baby_info_0".equals(tag)) {
          return new ActivityBindBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_baby_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLEBINDWIFI:  {
        if ("layout/activity_ble_bind_wifi_0".equals(tag)) {
          return new ActivityBleBindWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ble_bind_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLEPAIRCONFIRM:  {
        if ("layout/activity_ble_pair_confirm_0".equals(tag)) {
          return new ActivityBlePairConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ble_pair_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLESELECT:  {
        if ("layout/activity_ble_select_0".equals(tag)) {
          return new ActivityBleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ble_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOUNDARYMONITOR:  {
        if ("layout/activity_boundary_monitor_0".equals(tag)) {
          return new ActivityBoundaryMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boundary_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT:  {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKACCOUNTBINDFAIL:  {
        if ("layout/activity_check_account_bind_fail_0".equals(tag)) {
          return new ActivityCheckAccountBindFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_account_bind_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKBINDFAIL:  {
        if ("layout/activity_check_bind_fail_0".equals(tag)) {
          return new ActivityCheckBindFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_bind_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKBINDSUCCESS:  {
        if ("layout/activity_check_bind_success_0".equals(tag)) {
          return new ActivityCheckBindSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_bind_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECHECK:  {
        if ("layout/activity_device_check_0".equals(tag)) {
          return new ActivityDeviceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO:  {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITBABYINFO:  {
        if ("layout/activity_edit_baby_info_0".equals(tag)) {
          return new ActivityEditBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_baby_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITINFO:  {
        if ("layout/activity_edit_info_0".equals(tag)) {
          return new ActivityEditInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMOTIONLAYOUT:  {
        if ("layout/activity_emotion_layout_0".equals(tag)) {
          return new ActivityEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emotion_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBERADD:  {
        if ("layout/activity_family_member_add_0".equals(tag)) {
          return new ActivityFamilyMemberAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBEREDIT:  {
        if ("layout/activity_family_member_edit_0".equals(tag)) {
          return new ActivityFamilyMemberEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBERINVITE:  {
        if ("layout/activity_family_member_invite_0".equals(tag)) {
          return new ActivityFamilyMemberInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBERMANAGE:  {
        if ("layout/activity_family_member_manage_0".equals(tag)) {
          return new ActivityFamilyMemberManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETSMS:  {
        if ("layout/activity_get_sms_0".equals(tag)) {
          return new ActivityGetSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDETAIL:  {
        if ("layout/activity_health_detail_0".equals(tag)) {
          return new ActivityHealthDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHREPORT:  {
        if ("layout/activity_health_report_0".equals(tag)) {
          return new ActivityHealthReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINAUTH:  {
        if ("layout/activity_login_auth_0".equals(tag)) {
          return new ActivityLoginAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN:  {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINELAYOUT:  {
        if ("layout/activity_mine_layout_0".equals(tag)) {
          return new ActivityMineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOTIONDETECTION:  {
        if ("layout/activity_motion_detection_0".equals(tag)) {
          return new ActivityMotionDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYOCCLUSION:  {
        if ("layout/activity_privacy_occlusion_0".equals(tag)) {
          return new ActivityPrivacyOcclusionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_occlusion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY:  {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYSETTINGS:  {
        if ("layout/activity_privacy_settings_0".equals(tag)) {
          return new ActivityPrivacySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANCONNECT:  {
        if ("layout/activity_scan_connect_0".equals(tag)) {
          return new ActivityScanConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDSMS:  {
        if ("layout/activity_send_sms_0".equals(tag)) {
          return new ActivitySendSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS:  {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPDETAIL:  {
        if ("layout/activity_sleep_detail_0".equals(tag)) {
          return new ActivitySleepDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH:  {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO:  {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO:  {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY:  {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFISELECT:  {
        if ("layout/activity_wifi_select_0".equals(tag)) {
          return new ActivityWifiSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_select is invalid. Received: " + tag);
      }
      // Fragment layouts follow the same tag rule as activity layouts: the tag is "layout/" plus
      // the layout name plus "_0", whatever the name's own prefix.
      case  LAYOUT_FRAGMENTEMOTIONLAYOUT:  {
        if ("layout/fragment_emotion_layout_0".equals(tag)) {
          return new FragmentEmotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emotion_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHLAYOUT:  {
        if ("layout/fragment_health_layout_0".equals(tag)) {
          return new FragmentHealthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELAYOUT:  {
        if ("layout/fragment_message_layout_0".equals(tag)) {
          return new FragmentMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINELAYOUT:  {
        if ("layout/fragment_mine_layout_0".equals(tag)) {
          return new FragmentMineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLAYLAYOUT:  {
        if ("layout/fragment_replay_layout_0".equals(tag)) {
          return new FragmentReplayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLAYOUT:  {
        if ("layout/fragment_video_layout_0".equals(tag)) {
          return new FragmentVideoLayoutBindingImpl(component, view);
        }
        // Internal number 50 is the last case in this switch. A case for 51 or above added here
        // would never run, because getDataBinder sends those numbers to the second helper.
        throw new IllegalArgumentException("The tag for fragment_video_layout is invalid. Received: " + tag);
      }
    }
    // Returned only when internalId matches none of the cases above; getDataBinder passes this
    // null on to its own caller as "no binding".
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 55, with the same tag check and exception as the
   * first helper. Its five cases are the three list-item layouts and the two shared layouts.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: item_baby_diary_album has internal number 51, which getDataBinder maps to block
      // (51 - 1) / 50 = 1 and therefore to this switch.
      case  LAYOUT_ITEMBABYDIARYALBUM:  {
        if ("layout/item_baby_diary_album_0".equals(tag)) {
          return new ItemBabyDiaryAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_baby_diary_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBABYDIARYFOOTER:  {
        if ("layout/item_baby_diary_footer_0".equals(tag)) {
          return new ItemBabyDiaryFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_baby_diary_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAMILYMEMBER:  {
        if ("layout/item_family_member_0".equals(tag)) {
          return new ItemFamilyMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_member is invalid. Received: " + tag);
      }
      // The shared layouts keep the plain "layout/<name>_0" tag form even though their names
      // already begin with "layout_", giving tags such as "layout/layout_toolbar_0".
      case  LAYOUT_LAYOUTNETWORKEMPTY:  {
        if ("layout/layout_network_empty_0".equals(tag)) {
          return new LayoutNetworkEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBAR:  {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 55. The method returns null rather than throwing, so
    // the caller's result is simply no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, so the test below is the only filter that
    // separates this class's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts may carry any tag,
      // including none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here with RuntimeException before reaching the helpers, where it
        // would fail every string comparison and raise the per-layout IllegalArgumentException
        // instead.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are 1-based; each helper method handles a block of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Example: activity_main has internal number 30, giving (30 - 1) / 50 = 0, so it lands
        // here; 1 and 50 also give 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 55 give 1. There is no case 2, so a number from 101 upward would match no
        // case and the method would return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and for any internal number whose block has no case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below can never fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag still throws, the same rule as the
        // single-view method, even though no binding would be returned.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Result for every input that gets this far, known layout or not.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning early also means a null tag never touches InnerLayoutIdLookup, so that class is
    // not initialised by a null call.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initialiser, so the 55-entry map is
    // built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss is turned into 0 before any unboxing, so a missing key cannot cause a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper of the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Written with its full package name because that mapper class has the same simple name as
    // this class, DataBinderMapperImpl, and an import would clash.
    result.add(new com.cyrero.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is created on the first call to convertBrIdToString, because Java
   * initialises a nested class only when it is first used.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only id convertBrIdToString can resolve; every other id falls through to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. Its keys must be the exact strings the helper
   * methods compare against, or getLayoutId would return an id for a tag that getDataBinder then
   * rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 55 entries, one per bound layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Example: the tag "layout/activity_add_device_glide_1_0" leads back to
      // R.layout.activity_add_device_glide_1, which INTERNAL_LAYOUT_ID_LOOKUP turns into internal
      // number 1, handled by the first helper.
      sKeys.put("layout/activity_add_device_glide_1_0", R.layout.activity_add_device_glide_1);
      sKeys.put("layout/activity_add_device_glide_2_0", R.layout.activity_add_device_glide_2);
      sKeys.put("layout/activity_add_device_glide_3_0", R.layout.activity_add_device_glide_3);
      sKeys.put("layout/activity_ai_mode_setting_0", R.layout.activity_ai_mode_setting);
      sKeys.put("layout/activity_baby_detail_list_0", R.layout.activity_baby_detail_list);
      sKeys.put("layout/activity_baby_diary_layout_0", R.layout.activity_baby_diary_layout);
      sKeys.put("layout/activity_baby_pic_list_0", R.layout.activity_baby_pic_list);
      sKeys.put("layout/activity_bind_baby_info_0", R.layout.activity_bind_baby_info);
      sKeys.put("layout/activity_ble_bind_wifi_0", R.layout.activity_ble_bind_wifi);
      sKeys.put("layout/activity_ble_pair_confirm_0", R.layout.activity_ble_pair_confirm);
      sKeys.put("layout/activity_ble_select_0", R.layout.activity_ble_select);
      sKeys.put("layout/activity_boundary_monitor_0", R.layout.activity_boundary_monitor);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_check_account_bind_fail_0", R.layout.activity_check_account_bind_fail);
      sKeys.put("layout/activity_check_bind_fail_0", R.layout.activity_check_bind_fail);
      sKeys.put("layout/activity_check_bind_success_0", R.layout.activity_check_bind_success);
      sKeys.put("layout/activity_device_check_0", R.layout.activity_device_check);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_edit_baby_info_0", R.layout.activity_edit_baby_info);
      sKeys.put("layout/activity_edit_info_0", R.layout.activity_edit_info);
      sKeys.put("layout/activity_emotion_layout_0", R.layout.activity_emotion_layout);
      sKeys.put("layout/activity_family_member_add_0", R.layout.activity_family_member_add);
      sKeys.put("layout/activity_family_member_edit_0", R.layout.activity_family_member_edit);
      sKeys.put("layout/activity_family_member_invite_0", R.layout.activity_family_member_invite);
      sKeys.put("layout/activity_family_member_manage_0", R.layout.activity_family_member_manage);
      sKeys.put("layout/activity_get_sms_0", R.layout.activity_get_sms);
      sKeys.put("layout/activity_health_detail_0", R.layout.activity_health_detail);
      sKeys.put("layout/activity_health_report_0", R.layout.activity_health_report);
      sKeys.put("layout/activity_login_auth_0", R.layout.activity_login_auth);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_layout_0", R.layout.activity_mine_layout);
      sKeys.put("layout/activity_motion_detection_0", R.layout.activity_motion_detection);
      sKeys.put("layout/activity_privacy_occlusion_0", R.layout.activity_privacy_occlusion);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_privacy_settings_0", R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_scan_connect_0", R.layout.activity_scan_connect);
      sKeys.put("layout/activity_send_sms_0", R.layout.activity_send_sms);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_sleep_detail_0", R.layout.activity_sleep_detail);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_wifi_select_0", R.layout.activity_wifi_select);
      sKeys.put("layout/fragment_emotion_layout_0", R.layout.fragment_emotion_layout);
      sKeys.put("layout/fragment_health_layout_0", R.layout.fragment_health_layout);
      sKeys.put("layout/fragment_message_layout_0", R.layout.fragment_message_layout);
      sKeys.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
      sKeys.put("layout/fragment_replay_layout_0", R.layout.fragment_replay_layout);
      sKeys.put("layout/fragment_video_layout_0", R.layout.fragment_video_layout);
      sKeys.put("layout/item_baby_diary_album_0", R.layout.item_baby_diary_album);
      sKeys.put("layout/item_baby_diary_footer_0", R.layout.item_baby_diary_footer);
      sKeys.put("layout/item_family_member_0", R.layout.item_family_member);
      sKeys.put("layout/layout_network_empty_0", R.layout.layout_network_empty);
      // Last entry: getLayoutId("layout/layout_toolbar_0") returns R.layout.layout_toolbar, whose
      // internal number 55 is handled by internalGetViewDataBinding1.
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
