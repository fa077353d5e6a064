/*
 * A base class for one-tap login auth page configs. The static init picks a subclass by page type,
 * each subclass registers its page with the auth helper in configAuthPage, and updateScreenSize
 * gives it the screen size in dp that the page will have. The loading and resume hooks do nothing
 * unless a subclass overrides them.
 */
package com.brisalor.robot.ui.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置基类：子类在 configAuthPage 中向 SDK 注册自己的页面布局与 UI 配置。
 */
public abstract class BaseUIConfig {
    /**
     * The page type codes that init accepts.
     */
    public static final int UI_TYPE_CUSTOM_XML = 6;
    public static final int UI_TYPE_CUSTOM_GIF = 7;

    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // The application context, kept beside the activity for reading resources and display
        // metrics.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * Creates the config of the given page type; null for a type that has none.
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        switch (type) {
            case UI_TYPE_CUSTOM_XML:
                return new CustomXmlConfig(activity, authHelper);
            case UI_TYPE_CUSTOM_GIF:
                return new CustomGifConfig(activity, authHelper);
            default:
                // Any other type gives null, so callers must check the result.
                return null;
        }
    }

    /**
     * 从 assets 加载字体
     */
    public static Typeface createTypeface(Context context, String assetFontName) {
        return Typeface.createFromAsset(context.getAssets(), assetFontName);
    }

    /**
     * Screen size in dp as the auth page will have it: the longer side is the height unless the
     * page is locked to a landscape orientation.
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Pixels are divided by density and truncated: 1080×2340 px at density 3.0 gives 360×780
        // dp.
        int widthDp = (int) (dm.widthPixels / dm.density);
        int heightDp = (int) (dm.heightPixels / dm.density);
        boolean landscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        // From the example above, a portrait page gets 360 wide and 780 high, and a landscape page
        // 780 wide and 360 high, whatever the device's current orientation.
        mScreenWidthDp = landscape ? Math.max(widthDp, heightDp) : Math.min(widthDp, heightDp);
        mScreenHeightDp = landscape ? Math.min(widthDp, heightDp) : Math.max(widthDp, heightDp);
    }

    public abstract void configAuthPage();

    /**
     * The hooks below do nothing by default; subclasses override the ones they need.
     */
    public void showLoginLoading() {
    }

    public void hideLoginLoading() {
    }

    public void onResume() {
    }
}
