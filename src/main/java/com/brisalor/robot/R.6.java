package com.brisalor.robot;

public final class R {

    public static final class string {
        public static int sensitivity=2131886738;

        public static int setting=2131886739;
        public static int setting_cam_no_sleep=2131886740;
        public static int setting_clock_begin=2131886741;
        public static int setting_ling_ming_du=2131886742;
        public static int setting_message_record_time=2131886743;
        public static int setting_sensitivity=2131886744;
        public static int share=2131886745;
        public static int shared_list=2131886746;

        public static int sign_up_input_password_again_error_tip=2131886749;
        public static int sign_up_input_phone_number_or_email=2131886750;
        public static int smart_night_vision=2131886751;
        public static int sound_alert=2131886752;
        public static int sound_and_light_linkage=2131886753;
        public static int sound_detection=2131886754;
        public static int sound_sensitivity=2131886755;
        public static int start_audio=2131886756;
        public static int start_download=2131886757;
        public static int start_play=2131886758;
        public static int start_record=2131886759;
        public static int start_talk=2131886760;
        public static int start_video=2131886761;

        public static int status_indicator=2131886763;
        public static int stop_audio=2131886764;
        public static int stop_play=2131886765;
        public static int stop_record=2131886766;
        public static int stop_talk=2131886767;
        public static int stop_video=2131886768;
        public static int string_activity_count=2131886769;
        public static int string_activity_status=2131886770;
        public static int string_add_peripherals=2131886771;
        public static int string_add_peripherals_failed=2131886772;
        public static int string_add_peripherals_toast=2131886773;
        public static int string_ai_placation=2131886774;
        public static int string_ai_setting=2131886775;
        public static int string_alarm_reminder=2131886776;
        public static int string_alarm_reminder_toast=2131886777;
        public static int string_alarm_volume=2131886778;
        public static int string_all_sleep=2131886779;
        public static int string_automatic_tracking=2131886780;
        public static int string_automatic_tracking_toast=2131886781;
        public static int string_awake=2131886782;
        public static int string_baby_eventing=2131886783;
        public static int string_baby_sleeping=2131886784;
        public static int string_basic_setting=2131886785;
        public static int string_boundary=2131886786;
        public static int string_boundary_toast=2131886787;
        public static int string_chat_select_music=2131886788;
        public static int string_comfort_time=2131886789;
        public static int string_comfort_time_title=2131886790;
        public static int string_cover_face=2131886791;
        public static int string_cry_count=2131886792;
        public static int string_cry_detection_warn_1=2131886793;
        public static int string_cry_detection_warn_2=2131886794;
        public static int string_cry_detection_warn_3=2131886795;
        public static int string_cry_inform=2131886796;
        public static int string_delete_reminder=2131886797;
        public static int string_detected_crying=2131886798;
        public static int string_detection_time=2131886799;
        public static int string_detection_time_title=2131886800;
        public static int string_detector=2131886801;
        public static int string_electronic_fence_height=2131886802;
        public static int string_electronic_fence_low=2131886803;
        public static int string_electronic_fence_mid=2131886804;
        public static int string_electronic_fence_title=2131886805;
        public static int string_electronic_fence_toast=2131886806;
        public static int string_events_monitor=2131886807;
        public static int string_events_monitor_title=2131886808;
        public static int string_fell_asleep=2131886809;
        public static int string_hit_the_fence=2131886810;
        public static int string_light_color=2131886811;
        public static int string_light_effects=2131886812;
        public static int string_light_reminder=2131886813;
        public static int string_light_select=2131886814;
        public static int string_max_sleep=2131886815;
        public static int string_monitor_sleep=2131886816;
        public static int string_musical_comfort=2131886817;
        public static int string_musical_comfort_detail_title=2131886818;
        public static int string_musical_comfort_title=2131886819;
        public static int string_night_light=2131886820;
        public static int string_night_light_color=2131886821;
        public static int string_night_light_title=2131886822;
        public static int string_no_baby=2131886823;
        public static int string_one_key_stealth=2131886824;
        public static int string_one_key_stealth_desc=2131886825;
        public static int string_open_height=2131886826;
        public static int string_open_low=2131886827;
        public static int string_open_mid=2131886828;
        public static int string_peripheral=2131886829;
        public static int string_play_comfort_music=2131886830;
        public static int string_privacy_explain=2131886831;
        public static int string_privacy_occlusion=2131886832;
        public static int string_privacy_occlusion_desc=2131886833;
        public static int string_privacy_occlusion_instruction=2131886834;
        public static int string_privacy_occlusion_title=2131886835;
        public static int string_privacy_occlusion_toast=2131886836;
        public static int string_privacy_setting_title=2131886837;
        public static int string_random=2131886838;
        public static int string_reminder=2131886839;
        public static int string_reminder_duration=2131886840;
        public static int string_reminder_mode=2131886841;
        public static int string_reset=2131886842;
        public static int string_ringtone=2131886843;
        public static int string_ringtone_reminder=2131886844;
        public static int string_ringtone_select=2131886845;
        public static int string_select_music=2131886846;
        public static int string_select_music_first=2131886847;
        public static int string_sensitivity_height=2131886848;
        public static int string_sensitivity_low=2131886849;
        public static int string_sensitivity_mid=2131886850;
        public static int string_shelter_monitor=2131886851;
        public static int string_shelter_monitor_height=2131886852;
        public static int string_shelter_monitor_low=2131886853;
        public static int string_shelter_monitor_mid=2131886854;
        public static int string_shelter_monitor_title=2131886855;
        public static int string_sleep_monitor=2131886856;
        public static int string_sleep_monitor_title=2131886857;
        public static int string_sleep_quality=2131886858;
        public static int string_sleep_quality_title=2131886859;
        public static int string_sleep_record=2131886860;
        public static int string_support_off=2131886861;
        public static int string_upload_bottom=2131886862;
        public static int string_upload_failed=2131886863;
        public static int string_upload_success=2131886864;
        public static int string_vibration_reminder=2131886865;
        public static int string_visible_boundary=2131886866;
        public static int string_visible_boundary_title=2131886867;
        public static int string_wake_up=2131886868;
        public static int string_wake_up_height=2131886869;
        public static int string_wake_up_low=2131886870;
        public static int string_wake_up_mid=2131886871;
        public static int string_wake_up_title=2131886872;
        public static int string_wonderful_snap=2131886873;
        public static int string_wonderful_video=2131886874;
        public static int string_working_hours=2131886875;
        public static int string_working_hours_toast=2131886876;

        public static int submit_intro=2131886877;
        public static int sun=2131886878;
        public static int sure_delete=2131886879;
        public static int switch_msg=2131886880;

        public static int tf_card_manual_recording=2131886882;
        public static int tf_info=2131886883;
        public static int tf_status=2131886884;
        public static int thu=2131886885;
        public static int time_j=2131886886;
        public static int time_out=2131886887;
        public static int time_setting_reset_time_intro=2131886888;
        public static int to_mp_file=2131886889;
        public static int token_invalid=2131886890;
        public static int total_space=2131886891;
        public static int tue=2131886892;
        public static int turn_on=2131886893;
        public static int tv_life_report=2131886894;
        public static int tv_play_music=2131886895;
        public static int tv_play_next=2131886896;
        public static int tv_play_up=2131886897;
        public static int tv_time_album=2131886898;
        public static int twinkle=2131886899;

        public static int umeng_channel=2131886910;

        public static int uninit=2131886912;
        public static int unused_space=2131886913;
        public static int update=2131886914;
        public static int update_download_soft=2131886915;
        public static int update_now=2131886916;
        public static int update_success=2131886917;
        public static int update_to=2131886918;
        public static int upgrade_failed=2131886919;
        public static int used_space=2131886920;
        public static int username_format_error_tip=2131886921;
        public static int value_empty=2131886922;
        public static int verification_code=2131886923;
        public static int vertical_flip=2131886924;
        public static int video_device_offline_check=2131886925;
        public static int video_device_offline_hint=2131886926;
        public static int video_device_offline_refresh=2131886927;
        public static int video_image_flip=2131886928;
        public static int video_quality=2131886929;
        public static int video_record=2131886930;
        public static int voice_detection_push=2131886931;
        public static int voice_notice_help=2131886932;
        public static int voice_pei=2131886933;
        public static int volume=2131886934;
        public static int vphoto_add_notice_lamp=2131886935;
        public static int waiting_for_answer=2131886936;
        public static int wake_plan=2131886937;
        public static int websocket=2131886938;
        public static int wen=2131886939;

        public static int yes=2131886940;

        private string() {}
    }

    public static final class style {
        public static int AgoraTestButton=2131951617;
        public static int AgoraTestInput=2131951618;
        public static int AgoraTestLabel=2131951619;

        public static int AppThemeNoActionBar=2131951633;

        public static int CustomBottomSheetDialog=2131951915;
        public static int CustomDialog=2131951916;
        public static int CustomProgressDialog=2131951917;
        public static int CustomShapeBottomSheet=2131951918;
        public static int DeviceVolumeBottomSheetDialog=2131951919;
        public static int DeviceVolumeBottomSheetStyle=2131951920;
        public static int DialogScaleAnimation=2131951921;
        public static int DialogTheme=2131951922;

        public static int MusicSelectBottomSheetDialog=2131951945;
        public static int MusicSelectBottomSheetStyle=2131951946;

        public static int TransparentActivityTheme=2131952388;
        public static int VideoQualityBottomSheetDialog=2131952389;
        public static int VideoQualityBottomSheetStyle=2131952390;
        public static int anim_menu_bottombar=2131952768;

        public static int dev_setting_main_=2131952774;
        public static int main_ver_line_style=2131952775;

        public static int style_common_text_28px_7pt=2131952777;
        public static int style_common_text_36px_9pt=2131952778;

        private style() {}
    }

    public static final class styleable {
        public static int BaseScaleBar_baselinePosition=0;
        public static int BaseScaleBar_cursorLineColor=1;
        public static int BaseScaleBar_cursorPosition=2;
        public static int BaseScaleBar_keyTickHeight=3;
        public static int BaseScaleBar_lineBgColor=4;
        public static int BaseScaleBar_maxScaleValueSize=5;
        public static int BaseScaleBar_normalTickRatio=6;
        public static int BaseScaleBar_showCursorLine=7;
        public static int BaseScaleBar_showTickLine=8;
        public static int BaseScaleBar_showTickValue=9;
        public static int BaseScaleBar_tickColor=10;
        public static int BaseScaleBar_tickDirectionUp=11;
        public static int BaseScaleBar_tickValueOffset=12;
        public static int[] BaseScaleBar={
            2130968682,  2130968942,  2130968943,
            2130969245,  2130969337,  2130969448,
            2130969532,  2130969699,  2130969705,
            2130969706,  2130969933,  2130969936,
            2130969943
        };

        public static int BindStatusView_txt=0;
        public static int[] BindStatusView={
            2130970001
        };

        public static int CheckVeiw_firstCircleColor=0;
        public static int CheckVeiw_maxRadius=1;
        public static int CheckVeiw_midRadius=2;
        public static int CheckVeiw_minRadius=3;
        public static int CheckVeiw_secondCircleColor=4;
        public static int CheckVeiw_thirdCircleColor=5;
        public static int[] CheckVeiw={
            2130969070,  2130969447,  2130969456,
            2130969461,  2130969668,  2130969920
        };

        public static int DirectionControlView_background=0;
        public static int[] DirectionControlView={
            2130968650
        };
        public static int FadeImageView_fadeHeight=0;
        public static int[] FadeImageView={
            2130969063
        };
        public static int GosMagnifierLayout_GosConner=0;
        public static int GosMagnifierLayout_btHeight=1;
        public static int GosMagnifierLayout_btMarginLeft=2;
        public static int GosMagnifierLayout_btMarginTop=3;
        public static int GosMagnifierLayout_btWidth=4;
        public static int GosMagnifierLayout_gosCircleRadius=5;
        public static int[] GosMagnifierLayout={
            2130968576,  2130968720,  2130968721,
            2130968722,  2130968723,  2130969129
        };

        public static int GuideView_gravity=0;
        public static int GuideView_guide_image=1;
        public static int GuideView_layout_mode=2;
        public static int GuideView_lower_layout_view_id=3;
        public static int GuideView_margin_bottom=4;
        public static int GuideView_margin_left=5;
        public static int GuideView_margin_right=6;
        public static int GuideView_margin_top=7;
        public static int GuideView_preference_key=8;
        public static int[] GuideView={
            2130969130,  2130969131,  2130969323,
            2130969383,  2130969388,  2130969389,
            2130969390,  2130969391,  2130969581
        };
        public static int IosSwitch_ios_animDuration=0;
        public static int IosSwitch_ios_checked=1;
        public static int IosSwitch_ios_offColor=2;
        public static int IosSwitch_ios_onColor=3;
        public static int IosSwitch_ios_thumbColor=4;
        public static int[] IosSwitch={
            2130969204,  2130969205,  2130969206,
            2130969207,  2130969208
        };
        public static int ItemView_i_bottom_line=0;
        public static int ItemView_i_left_image=1;
        public static int ItemView_i_left_image_show=2;
        public static int ItemView_i_left_txt=3;
        public static int ItemView_i_left_txt_show=4;
        public static int ItemView_i_left_txt_size=5;
        public static int ItemView_i_right_image=6;
        public static int ItemView_i_right_image_show=7;
        public static int ItemView_i_right_image_two=8;
        public static int ItemView_i_right_image_two_show=9;
        public static int ItemView_i_right_txt=10;
        public static int ItemView_i_right_txt_show=11;
        public static int ItemView_i_switch_btn_show=12;
        public static int ItemView_i_top_line=13;
        public static int[] ItemView={
            2130969155,  2130969156,  2130969157,
            2130969158,  2130969159,  2130969160,
            2130969161,  2130969162,  2130969163,
            2130969164,  2130969165,  2130969166,
            2130969167,  2130969168
        };

        public static int LineView_dot_num=0;
        public static int[] LineView={
            2130968982
        };
        public static int MotionLevelView_motion_bottom_line_visible=0;
        public static int MotionLevelView_motion_left_text=1;
        public static int MotionLevelView_motion_middle_text=2;
        public static int MotionLevelView_motion_right_text=3;
        public static int MotionLevelView_motion_top_line_visible=4;
        public static int[] MotionLevelView={
            2130969514,  2130969515,  2130969516,
            2130969518,  2130969519
        };
        public static int NetCheckStatusView_address=0;
        public static int NetCheckStatusView_pb_color=1;
        public static int NetCheckStatusView_txt_color=2;
        public static int[] NetCheckStatusView={
            2130968618,  2130969565,  2130970002
        };
        public static int PtzCheckSelectView_cycRadius=0;
        public static int[] PtzCheckSelectView={
            2130968957
        };

        public static int RoundBorderImageView_rbiv_borderColor=0;
        public static int RoundBorderImageView_rbiv_borderWidth=1;
        public static int RoundBorderImageView_rbiv_cornerRadius=2;
        public static int[] RoundBorderImageView={
            2130969605,  2130969606,  2130969607
        };

        public static int RoundFrameLayout_cornerRadius=0;
        public static int[] RoundFrameLayout={
            2130968925
        };

        public static int RoundProgressBar_progress_Color=0;
        public static int RoundProgressBar_ring_Color=1;
        public static int[] RoundProgressBar={
            2130969589,  2130969621
        };

        public static int RoundedProgressBar_rpbCornerRadius=0;
        public static int RoundedProgressBar_rpbProgressColor=1;
        public static int RoundedProgressBar_rpbShowPercentage=2;
        public static int RoundedProgressBar_rpbTextColor=3;
        public static int RoundedProgressBar_rpbTextSize=4;
        public static int RoundedProgressBar_rpbTrackColor=5;
        public static int RoundedProgressBar_rpbTrackHeight=6;
        public static int[] RoundedProgressBar={
            2130969626,  2130969627,  2130969628,
            2130969629,  2130969630,  2130969631,
            2130969632
        };
        public static int SettingItemView_bottom_line_visible=0;
        public static int SettingItemView_left_image=1;
        public static int SettingItemView_left_image_height=2;
        public static int SettingItemView_left_image_width=3;
        public static int SettingItemView_left_text=4;
        public static int SettingItemView_middle_text=5;
        public static int SettingItemView_middle_text_color=6;
        public static int SettingItemView_right_image=7;
        public static int SettingItemView_right_text=8;
        public static int SettingItemView_text_color=9;
        public static int SettingItemView_text_size1=10;
        public static int SettingItemView_top_line_visible=11;
        public static int SettingItemView_type=12;
        public static int[] SettingItemView={
            2130968707,  2130969329,  2130969330,
            2130969331,  2130969332,  2130969457,
            2130969458,  2130969619,  2130969620,
            2130969910,  2130969913,  2130969975,
            2130970003
        };
        public static int ShadeView_color=0;
        public static int ShadeView_icon=1;
        public static int ShadeView_select_icon=2;
        public static int ShadeView_text=3;
        public static int ShadeView_text_icon_margin=4;
        public static int ShadeView_text_size=5;
        public static int[] ShadeView={
            2130968829,  2130969169,  2130969670,
            2130969848,  2130969911,  2130969912
        };
        public static int ShadowCardImageView_sciv_borderColor=0;
        public static int ShadowCardImageView_sciv_borderWidth=1;
        public static int ShadowCardImageView_sciv_cornerRadius=2;
        public static int ShadowCardImageView_sciv_shadowBlurRadius=3;
        public static int ShadowCardImageView_sciv_shadowColor=4;
        public static int ShadowCardImageView_sciv_shadowDx=5;
        public static int ShadowCardImageView_sciv_shadowDy=6;
        public static int[] ShadowCardImageView={
            2130969654,  2130969655,  2130969656,
            2130969657,  2130969658,  2130969659,
            2130969660
        };

        public static int ShadowCardRelativeLayout_cardBackgroundColor=0;
        public static int ShadowCardRelativeLayout_cardCornerRadius=1;
        public static int ShadowCardRelativeLayout_shadowBlurRadius=2;
        public static int ShadowCardRelativeLayout_shadowColor=3;
        public static int ShadowCardRelativeLayout_shadowDx=4;
        public static int ShadowCardRelativeLayout_shadowDy=5;
        public static int ShadowCardRelativeLayout_shadowPaddingBottom=6;
        public static int ShadowCardRelativeLayout_shadowPaddingLeft=7;
        public static int ShadowCardRelativeLayout_shadowPaddingRight=8;
        public static int ShadowCardRelativeLayout_shadowPaddingTop=9;
        public static int[] ShadowCardRelativeLayout={
            2130968740,  2130968741,  2130969676,
            2130969677,  2130969678,  2130969679,
            2130969680,  2130969681,  2130969682,
            2130969683
        };
        public static int ShadowLayout_sl_cornerRadius=0;
        public static int ShadowLayout_sl_dx=1;
        public static int ShadowLayout_sl_dy=2;
        public static int ShadowLayout_sl_shadowColor=3;
        public static int ShadowLayout_sl_shadowRadius=4;
        public static int[] ShadowLayout={
            2130969719,  2130969720,  2130969721,
            2130969722,  2130969723
        };
        public static int ShadowRelativeLayout_srl_backgroundColor=0;
        public static int ShadowRelativeLayout_srl_bottomLeftCornerRadius=1;
        public static int ShadowRelativeLayout_srl_bottomRightCornerRadius=2;
        public static int ShadowRelativeLayout_srl_cornerRadius=3;
        public static int ShadowRelativeLayout_srl_shadowBlurRadius=4;
        public static int ShadowRelativeLayout_srl_shadowColor=5;
        public static int ShadowRelativeLayout_srl_topLeftCornerRadius=6;
        public static int ShadowRelativeLayout_srl_topRightCornerRadius=7;
        public static int[] ShadowRelativeLayout={
            2130969764,  2130969765,  2130969766,
            2130969767,  2130969768,  2130969769,
            2130969770,  2130969771
        };
        public static int SlantedTextView_slantedBackgroundColor=0;
        public static int SlantedTextView_slantedLength=1;
        public static int SlantedTextView_slantedMode=2;
        public static int SlantedTextView_slantedText=3;
        public static int SlantedTextView_slantedTextColor=4;
        public static int SlantedTextView_slantedTextSize=5;
        public static int[] SlantedTextView={
            2130969724,  2130969725,  2130969726,
            2130969727,  2130969728,  2130969729
        };
        public static int SleepQualityView_sq_animationTime=0;
        public static int SleepQualityView_sq_marginBottomRatio=1;
        public static int SleepQualityView_sq_marginLeftRatio=2;
        public static int SleepQualityView_sq_marginRightRatio=3;
        public static int SleepQualityView_sq_marginTopRatio=4;
        public static int SleepQualityView_sq_marginYRatio=5;
        public static int SleepQualityView_sq_vwidthRatio=6;
        public static int SleepQualityView_sq_widthRatio=7;
        public static int SleepQualityView_sq_xTextRatio=8;
        public static int SleepQualityView_sq_yTextRatio=9;
        public static int[] SleepQualityView={
            2130969752,  2130969753,  2130969754,
            2130969755,  2130969756,  2130969757,
            2130969758,  2130969759,  2130969760,
            2130969761
        };
        public static int SpreadView_spread_center_color=0;
        public static int SpreadView_spread_delay_milliseconds=1;
        public static int SpreadView_spread_distance=2;
        public static int SpreadView_spread_max_radius=3;
        public static int SpreadView_spread_radius=4;
        public static int SpreadView_spread_spread_color=5;
        public static int SpreadView_spread_text_color=6;
        public static int SpreadView_spread_text_size=7;
        public static int[] SpreadView={
            2130969739,  2130969740,  2130969741,
            2130969742,  2130969743,  2130969744,
            2130969745,  2130969746
        };
        public static int TimeRulerBar_colorScaleBackground=0;
        public static int TimeRulerBar_cursorBackgroundColor=1;
        public static int TimeRulerBar_cursorTextColor=2;
        public static int TimeRulerBar_cursorValueSize=3;
        public static int TimeRulerBar_drawCursorContent=4;
        public static int TimeRulerBar_tickValueColor=5;
        public static int TimeRulerBar_tickValueSize=6;
        public static int TimeRulerBar_videoAreaHeight=7;
        public static int TimeRulerBar_videoAreaOffset=8;
        public static int[] TimeRulerBar={
            2130968870,  2130968939,  2130968944,
            2130968945,  2130968986,  2130969942,
            2130969944,  2130970027,  2130970028
        };
        public static int VerificationCodeView_codeLength=0;
        public static int[] VerificationCodeView={
            2130968817
        };
        public static int WheelView_bg_type=0;

        public static int[] WheelView={
            2130968695
        };

        private styleable() {}
    }

    public static final class xml {

        public static int file_paths=2132082688;

        private xml() {}
    }
}
