/*
 * Stand-in for the number-auth SDK's AuthUIConfig (Aliyun, no registry serves it), written from the
 * app's callers (ui/login/config). The builder takes every setting the app sets; the stand-in's auth
 * page (AuthPageActivity) uses the login button and agreement line ones (names, addresses and the
 * action that opens them) and leaves the styling of the carrier page (colours, fonts, animations,
 * privacy alert) aside.
 */
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    final String logBtnText;
    final int logBtnHeight;
    final int logBtnOffsetY;
    final Drawable logBtnBackgroundDrawable;
    final String privacyBefore;
    final int privacyOffsetY;
    final String appPrivacyOneName;
    final String appPrivacyTwoName;
    final String appPrivacyOneUrl;
    final String appPrivacyTwoUrl;
    final String protocolAction;
    final String packageName;

    private AuthUIConfig(Builder b) {
        logBtnText = b.logBtnText;
        logBtnHeight = b.logBtnHeight;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnBackgroundDrawable = b.logBtnBackgroundDrawable;
        privacyBefore = b.privacyBefore;
        privacyOffsetY = b.privacyOffsetY;
        appPrivacyOneName = b.appPrivacyOneName;
        appPrivacyTwoName = b.appPrivacyTwoName;
        appPrivacyOneUrl = b.appPrivacyOneUrl;
        appPrivacyTwoUrl = b.appPrivacyTwoUrl;
        protocolAction = b.protocolAction;
        packageName = b.packageName;
    }

    public static class Builder {
        private String logBtnText = "本机号码一键登录";
        private int logBtnHeight = 50;
        private int logBtnOffsetY = 300;
        private Drawable logBtnBackgroundDrawable;
        private String privacyBefore = "";
        private int privacyOffsetY = 420;
        private String appPrivacyOneName = "";
        private String appPrivacyTwoName = "";
        private String appPrivacyOneUrl = "";
        private String appPrivacyTwoUrl = "";
        private String protocolAction;
        private String packageName;

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }

        // Used by the stand-in's page.
        public Builder setLogBtnText(String text) { logBtnText = text; return this; }
        public Builder setLogBtnHeight(int dp) { logBtnHeight = dp; return this; }
        public Builder setLogBtnOffsetY(int dp) { logBtnOffsetY = dp; return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { logBtnBackgroundDrawable = d; return this; }
        public Builder setPrivacyBefore(String text) { privacyBefore = text; return this; }
        public Builder setPrivacyOffsetY(int dp) { privacyOffsetY = dp; return this; }
        public Builder setAppPrivacyOne(String name, String url) { appPrivacyOneName = name; appPrivacyOneUrl = url; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { appPrivacyTwoName = name; appPrivacyTwoUrl = url; return this; }
        public Builder setProtocolAction(String action) { protocolAction = action; return this; }
        public Builder setPackageName(String name) { packageName = name; return this; }

        // Styling of the carrier page, taken and not applied by the stand-in.
        public Builder privacyAlertProtocolNameUseUnderLine(boolean b) { return this; }
        public Builder protocolNameUseUnderLine(boolean b) { return this; }
        public Builder setAppPrivacyColor(int base, int color) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setBottomNavColor(int color) { return this; }
        public Builder setCheckBoxShakePath(String path) { return this; }
        public Builder setCheckboxHidden(boolean hidden) { return this; }
        public Builder setCheckedImgDrawable(Drawable d) { return this; }
        public Builder setUncheckedImgDrawable(Drawable d) { return this; }
        public Builder setHiddenLoading(boolean hidden) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setLoadingBackgroundDrawable(Drawable d) { return this; }
        public Builder setLoadingImgPath(String path) { return this; }
        /**
         * In the SDK this sets the login button background from a drawable resource name, but here
         * it is dropped. The button gets a background only through setLogBtnBackgroundDrawable and
         * otherwise gets a fixed colour in AuthPageActivity.
         */
        public Builder setLogBtnBackgroundPath(String path) { return this; }
        public Builder setLogBtnToastHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setNumFieldOffsetY(int dp) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSizeDp(int dp) { return this; }
        public Builder setNumberTextSpace(float space) { return this; }
        public Builder setNumberTypeface(Typeface typeface) { return this; }
        public Builder setPageBackgroundPath(String path) { return this; }
        public Builder setPrivacyAlertAlignment(int gravity) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int color) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable d) { return this; }
        public Builder setPrivacyAlertBtnContent(String text) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int dp) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int color) { return this; }
        public Builder setPrivacyAlertBtnTextColorPath(String path) { return this; }
        public Builder setPrivacyAlertBtnWidth(int dp) { return this; }
        public Builder setPrivacyAlertContentAlignment(int gravity) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int color) { return this; }
        public Builder setPrivacyAlertContentColor(int color) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int dp) { return this; }
        public Builder setPrivacyAlertContentTextSize(int sp) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int dp) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String anim) { return this; }
        public Builder setPrivacyAlertExitAnimation(String anim) { return this; }
        public Builder setPrivacyAlertHeight(int dp) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean b) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean b) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float alpha) { return this; }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean b) { return this; }
        public Builder setPrivacyAlertOneColor(int color) { return this; }
        public Builder setPrivacyAlertOperatorColor(int color) { return this; }
        public Builder setPrivacyAlertThreeColor(int color) { return this; }
        public Builder setPrivacyAlertTitleColor(int color) { return this; }
        public Builder setPrivacyAlertTitleContent(String text) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int sp) { return this; }
        public Builder setPrivacyAlertTitleTypeface(Typeface typeface) { return this; }
        public Builder setPrivacyAlertTwoColor(int color) { return this; }
        public Builder setPrivacyAlertWidth(int dp) { return this; }
        public Builder setPrivacyOperatorColor(int color) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setProtocolNameTypeface(Typeface typeface) { return this; }
        public Builder setProtocolShakePath(String path) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganText(String text) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setStatusBarUIFlag(int flag) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setWebHiddeProgress(boolean hidden) { return this; }
        public Builder setWebNavTextSizeDp(int dp) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }
    }
}
