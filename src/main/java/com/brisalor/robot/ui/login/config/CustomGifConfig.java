/*
 * Sets up the phone-number auth login page with a custom layout whose background comes from a
 * NativeBackgroundAdapter. The constructor builds a cache, a bounded thread pool and the adapter.
 * configAuthPage then installs a click listener, removes earlier registered layout and view
 * configs, sizes the page from the screen, registers the custom layout and finally applies the UI
 * config. It uses mAuthHelper, mActivity, mContext and the screen size fields inherited from
 * BaseUIConfig, and updateScreenSize has to run before those size fields are read.
 */
package com.brisalor.robot.ui.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.brisalor.robot.R;
import com.brisalor.robot.ui.login.CacheManage;
import com.brisalor.robot.ui.login.NativeBackgroundAdapter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomGifConfig extends BaseUIConfig {
    private final String TAG = "CustomGifConfig";
    private CacheManage mCacheManage;
    private ExecutorService mThreadExecutor;
    private NativeBackgroundAdapter nativeBackgroundAdapter;
    public CustomGifConfig(Activity mActivity, PhoneNumberAuthHelper mAuthHelper) {
        super(mActivity, mAuthHelper);
        mCacheManage = new CacheManage(mActivity.getApplication());
        // Core and maximum size are both the processor count with zero keep-alive, and the queue
        // holds at most 10 tasks. Once all threads are busy and the queue is full,
        // CallerRunsPolicy runs the task on the submitting thread instead of rejecting it. With 4
        // processors, a fifteenth task submitted while the first fourteen are still pending runs
        // on the caller.
        mThreadExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 0
                , TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10), new ThreadPoolExecutor.CallerRunsPolicy());
        // The adapter receives the cache, the executor and the host activity, along with the two
        // strings gifPath and background_gif.gif.
        nativeBackgroundAdapter = new NativeBackgroundAdapter(mCacheManage, mThreadExecutor, mActivity, "gifPath", "background_gif.gif");
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // jsonObject stays null when the payload is null or empty, and it becomes an empty
                // object when the payload is not valid JSON. In both cases optBoolean yields
                // false, and the null checks below keep the lookups from failing.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Codes 700000, 700010 and 700011 close the login page and then finish the host
                // activity. Codes 700001, 700003 and 700004 only log, and any other code is
                // ignored.
                switch (code) {
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":
                        // The toast shows whenever isChecked is false, including when the key or the
                        // whole payload is absent.
                        if (jsonObject == null || !jsonObject.optBoolean("isChecked")) {
                            Toast.makeText(mContext, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + (jsonObject != null && jsonObject.optBoolean("isChecked")));
                        break;
                    case "700004":
                        // With an empty object the name and url parts log as empty strings, the
                        // same as with no payload.
                        Log.e(TAG, "点击协议"
                                + "，name: " + (jsonObject == null ? "" : jsonObject.optString("name"))
                                + ", url: " + (jsonObject == null ? "" : jsonObject.optString("url")));
                        break;
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // All four removals run before the new layout is added below, so each call starts from no
        // registered XML or view config.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // API level 26 gets SCREEN_ORIENTATION_BEHIND instead of sensor portrait; the same value
        // goes to updateScreenSize and to setScreenOrientation below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        updateScreenSize(orientation);

        // Fifty dp is taken off the screen height. With an 800 dp high screen, designHeight is 750
        // and unit is 75 after integer division, placing the number field at 450 and the login
        // button at 525.
        int designHeight = mScreenHeightDp - 50;
        // vertical layout step: the usable height split into ten parts
        int unit = designHeight / 10;

        // Half the screen height, truncated; 800 dp gives 400.
        int privacyHeight = (int) (mScreenHeightDp / 2.0F);

        // The width times 3 is an int product before the float division; a 360 dp wide screen
        // gives 1080 / 4.0 = 270.
        int privacyWidth = (int) (mScreenWidthDp * 3 / 4.0F);

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.authsdk_widget_custom_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The custom layout's fly_container frame and the color string go to the
                        // adapter made in the constructor, which thus shares its cache and
                        // executor with this page.
                        FrameLayout frameLayout = view.findViewById(R.id.fly_container);
                        nativeBackgroundAdapter.solveView(frameLayout, "#3F51B5");

                    }
                })
                .build());


        // Applied last, after the custom layout is registered. The vertical offsets use unit, the
        // privacy alert uses privacyWidth and privacyHeight, and the orientation matches the one
        // passed to updateScreenSize. Images, backgrounds and animations are given as name
        // strings.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》", "file:///android_asset/privacy_policy.html")
                .setAppPrivacyTwo("《百度》", "file:///android_asset/privacy_policy.html")
                .setAppPrivacyColor(Color.GRAY,Color.parseColor("#FFFFFF"))
                .setNavHidden(true)
                //logo
                .setLogoHidden(true)
                //slogan
                .setSloganHidden(true)
                //切换按钮
                .setSwitchAccHidden(true)
                //隐私条款
                .setPrivacyState(false)
                //勾选框
                .setCheckboxHidden(true)
                .setLoadingBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_page_background))
                //自定义加载
                .setLoadingImgPath("icon_notification")
                .setLightColor(true)
                .setNumFieldOffsetY(unit * 6)
                .setLogBtnOffsetY(unit * 7)
                .setWebViewStatusBarColor(0)
                .setStatusBarColor(0)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                //手机号尺寸
                .setNumberSizeDp(20)
                //手机号颜色
                .setNumberColor(Color.parseColor("#FFFFFF"))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                //隐私条款
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //背景
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(orientation)
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.BLUE)
                .setPrivacyAlertTwoColor(Color.BLACK)
                .setPrivacyAlertThreeColor(Color.GRAY)
                .setPrivacyAlertOperatorColor(Color.RED)
                .setPrivacyAlertWidth(privacyWidth)
                .setPrivacyAlertHeight(privacyHeight)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.GREEN)
                .setPrivacyAlertContentBaseColor(Color.GRAY)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(30)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create());

    }
}
