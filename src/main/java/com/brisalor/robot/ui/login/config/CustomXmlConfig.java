/*
 * Sets up the phone-number one-tap auth page: it registers an SDK click listener, a custom
 * full-screen layout and the page style, then manages a loading overlay and a switch button on
 * that page. The overlay view from the custom layout is moved into its own panel window, tied to
 * the host view's window token once that host attaches. It is shown on login clicks and through
 * showLoginLoading, and hidden on the back and exit paths. The switch button starts at a fallback
 * margin worked out from the same offsets handed to the SDK. After each layout pass it is
 * re-placed midway between the SDK's login button and its protocol text. The overlay and host
 * fields are set only inside the layout's onViewCreated callback, so the loading methods do
 * nothing until configAuthPage has registered that layout and the page has built it.
 */
package com.brisalor.robot.ui.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.brisalor.robot.R;
import com.brisalor.robot.ui.login.activity.SendSmsActivity;
import com.brisalor.robot.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义交互样式 - 自定义布局
 * 自定义授权页布局
 */
public class CustomXmlConfig extends BaseUIConfig {
    /**
     * Root view of the custom layout; set in bindOverlayHost and used by showAuthPageLoading to
     * re-attach the overlay window.
     */
    private View authHostView;
    /**
     * The fl_auth_loading view; after attachment its parent is the WindowManager, not the layout.
     */
    private View authLoadingOverlay;
    /**
     * Set only after a successful addView, so detach removes from the same manager that added the
     * view.
     */
    private WindowManager authWindowManager;
    /**
     * Guards against adding the overlay twice; a second addView of the same view would fail.
     */
    private boolean overlayAttachedToWm;
    private final String TAG = "CustomXmlConfig";

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Only the listed codes are handled; any other code falls through the switch with no
        // effect.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {

            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Stays null when the payload is empty. A payload that does not parse becomes an
                // empty object, so has("isChecked") is false and code 700002 still shows the
                // loading.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    case "700002":
                        // 协议未勾选时不显示loading
                        if (jsonObject == null || !jsonObject.has("isChecked") || jsonObject.optBoolean("isChecked")) {
                            showAuthPageLoading();
                        }
                        break;
                    case "700008":
                        // Marks the protocol as accepted before showing loading, so that the login
                        // flow can go on.
                        mAuthHelper.setProtocolChecked(true);
                        showAuthPageLoading();
                        break;
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Each exit path hides the overlay first, so it is not left visible in its
                        // separate window after the page closes.
                        hideAuthPageLoading();
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;

                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + (jsonObject != null && jsonObject.optBoolean("isChecked")));
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + (jsonObject == null ? "" : jsonObject.optString("name")) + ", url: " + (jsonObject == null ? "" : jsonObject.optString("url")));
                        break;
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        hideAuthPageLoading();
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        hideAuthPageLoading();
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                }

            }
        });
        // Clears any layout or view registrations already held by the helper, so the one added
        // below is the only custom layout.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        Drawable btnDrawable = mContext.getDrawable(R.drawable.login_btn_bg);

        Drawable alertBtnDrawable = mContext.getDrawable(R.drawable.bg_circle_50_7e79ff);

        // Fixed to portrait, so updateScreenSize(1) is the branch that runs.
        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (authPageOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            updateScreenSize(1);
        } else {
            updateScreenSize(2);
        }
        int mBarHeight;
        int mOffsetY_Title = 50;
        // Worked example: mScreenHeightDp 750 gives mBarHeight (750-50)/10 = 70. Heights of 50 or
        // less fall back to 59.
        if (mScreenHeightDp > mOffsetY_Title) {
            mBarHeight = (mScreenHeightDp - mOffsetY_Title) / 10;
        } else {
            mBarHeight = 59;
        }

        // 手机掩码向下偏移
        int mNumberOffset = 5;
        // With mBarHeight 70 the number field sits at 350, the login button at 392, the switch
        // reference at 392+54+12 = 458, and the privacy bar at 458+54+12 = 524.
        int mNumFieldOffsetY = mBarHeight * mNumberOffset;

        // 登录按钮在掩码基础上自适应间隔
        int mHeightDifLoginOffset = 42;
        int mLogBtnHeightDif = 54;
        int mYLoginOffset = mNumFieldOffsetY + mHeightDifLoginOffset;
        int mLogBtnOffsetY = mYLoginOffset;

        // 切换账号在登录按钮基础上自适应间隔
        int mHeightDifSwitchOffset = 12;
        int mSwitchHeightDif = 54;
        int mYSwitchOffset = mYLoginOffset + mLogBtnHeightDif + mHeightDifSwitchOffset;
        // The 458-84 = 374 is treated as dp by dp2px. It is the switch's top margin until the
        // measured placement succeeds.
        int switchMarginTopFallback = AppUtils.dp2px(mContext, mYSwitchOffset - 84);

        // 协议在切换按钮基础上自适应间隔
        int PrivacyAutoHeight1 = mSwitchHeightDif;
        int PrivacyAutoHeight2 = mHeightDifSwitchOffset;
        int PrivacyOffsetY = mYSwitchOffset + PrivacyAutoHeight1 + PrivacyAutoHeight2;

        // 添加自定义全屏授权页面布局
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(
                        R.layout.custom_full_port,
                        new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // Binds the overlay first, so that loading can be shown as soon as
                                // the page is attached.
                                CustomXmlConfig.this.bindOverlayHost(view);

                                View rlBack = view.findViewById(R.id.rl_back);
                                if (rlBack != null) {
                                    rlBack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideAuthPageLoading();
                                            mAuthHelper.quitLoginPage();
                                            mActivity.finish();
                                        }
                                    });
                                }

                                View tvSwitch = view.findViewById(R.id.tv_switch);
                                if (tvSwitch != null) {
                                    // Applies the fallback margin at once, so the switch has a
                                    // sensible spot before the SDK views are measured.
                                    CustomXmlConfig.this.applyTopMargin(tvSwitch, switchMarginTopFallback);
                                    CustomXmlConfig.this.bindSwitchBetweenLoginAndPrivacy(tvSwitch, switchMarginTopFallback);
                                    // The click handler disables the switch to block double taps.
                                    // Regaining focus, for example after returning from
                                    // SendSmsActivity, enables it again and re-runs the placement.
                                    tvSwitch.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                                        @Override
                                        public void onWindowFocusChanged(boolean hasFocus) {
                                            if (hasFocus) {
                                                tvSwitch.setEnabled(true);
                                                CustomXmlConfig.this.pinSwitchBetweenLoginAndPrivacy(tvSwitch);
                                            }
                                        }
                                    });
                                    tvSwitch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!v.isEnabled()) {
                                                return;
                                            }
                                            v.setEnabled(false);
                                            Intent pIntent = new Intent(mActivity, SendSmsActivity.class);
                                            // Starts from the view's own Activity when it has one,
                                            // so the new screen opens from the auth page's task
                                            // and not only from mActivity.
                                            Context host = v.getContext();
                                            if (host instanceof Activity) {
                                                ((Activity) host).startActivity(pIntent);
                                            } else {
                                                mActivity.startActivity(pIntent);
                                            }
                                        }
                                    });
                                }
                            }
                        }).build());

        String package_name=mContext.getPackageName();
        // 通用UI配置
        AuthUIConfig authUIConfig = new AuthUIConfig.Builder()
                // 隐藏导航栏
                .setNavHidden(true)
                // 去掉授权页默认的slogan
                .setSloganText(" ")
                .setPrivacyBefore("为保障您的合法权益，请阅读并同意")
                .setAppPrivacyOne("《服务协议》","https://company.example/user-service-agreement/")
                .setAppPrivacyTwo("《隐私政策》","https://company.example/privacy-policy/")
                .setProtocolAction("com.brisalor.robot.protocolWeb")
                .setPackageName(package_name)
                .setAppPrivacyColor(Color.parseColor("#8C8C8C"), Color.parseColor("#333333"))
                .setPrivacyOperatorColor(Color.parseColor("#333333"))
                .setCheckedImgDrawable(mContext.getDrawable(R.mipmap.ic_select_check))
                .setUncheckedImgDrawable(mContext.getDrawable(R.mipmap.ic_select_uncheck))

                .setNumberTextSpace(0F)

                // 授权页掩码自定义字体属性设置
                .setNumberTypeface(createTypeface(mContext,"DINPro-Bold.otf"))

                .setNumFieldOffsetY(mNumFieldOffsetY)
                .setLogBtnOffsetY(mLogBtnOffsetY)

                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(mLogBtnHeightDif)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setSwitchAccHidden(true)

                .setLogBtnToastHidden(true)

                // 设置是否隐藏页面点击后的loading
                .setHiddenLoading(true)

                //授权页导航栏颜色
                .setNavColor(Color.parseColor("#FFFFFF"))
                //授权页状态栏颜色
                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                //替换跳转后的页面的状态栏颜色
                .setWebViewStatusBarColor(Color.parseColor("#FFFFFF"))

                //隐藏webview加载协议的进度条
                .setWebHiddeProgress(true)

                //设置app 协议名称字体(只针对默认协议)
                .setProtocolNameTypeface(Typeface.SANS_SERIF)

                //设置协议名称是否显示下划线
                .protocolNameUseUnderLine(true)
                .privacyAlertProtocolNameUseUnderLine(false)

                //设置隐私栏默认选择状态
                .setPrivacyState(false)

                // 页面自适应协议栏位置，不设置布局位置遮盖标题栏
                .setPrivacyOffsetY(PrivacyOffsetY)
                .setLightColor(true)
                .setBottomNavColor(0)
                .setWebNavTextSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setProtocolShakePath("protocol_shake")
                .setCheckBoxShakePath("protocol_shake")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(authPageOrientation)
                .setLogBtnBackgroundDrawable(
                        btnDrawable)
                .setPrivacyAlertBtnBackgroundImgDrawable(
                        alertBtnDrawable)
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertBackgroundColor(0xffffffff)
                .setPrivacyAlertMaskAlpha(0.5f)
                // 协议栏敏感词默认提示弹窗 默认弹窗样式的一些自定义
                .setPrivacyAlertAlignment
                        (Gravity.CENTER)
                .setPrivacyAlertWidth(310)
                .setPrivacyAlertHeight(232)
                .setPrivacyAlertCornerRadiusArray(new int[]{14, 14, 14, 14})
                .setPrivacyAlertTitleTextSize(18)
                .setPrivacyAlertTitleContent("服务协议及隐私保护")
                .setPrivacyAlertTitleColor(0xff000000)
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                .setPrivacyAlertContentTextSize(15)
                .setPrivacyAlertContentColor(0xff0000ff)
                .setPrivacyAlertContentHorizontalMargin(33)
                .setPrivacyAlertContentVerticalMargin(15)
                .setPrivacyAlertBtnContent("同意并登录")
                .setPrivacyAlertBtnWidth(244)
                .setPrivacyAlertBtnHeigth(50)
                .setPrivacyAlertBtnBackgroundImgDrawable
                        (alertBtnDrawable)
                .setPrivacyAlertBtnTextColor(0xffffffff)
                // 协议弹窗的进入及退出动画
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create();
        // The style is applied last; the layout and listener registered above are set on the same
        // helper.
        mAuthHelper.setAuthUIConfig(authUIConfig);
    }

    /**
     * Keeps the switch placed on every global layout while the view is attached. Once a real
     * placement has worked, pinned stays true, so a later pass that cannot measure keeps the last
     * margin and does not drop back to the fallback.
     */
    private void bindSwitchBetweenLoginAndPrivacy(final View tvSwitch, final int fallbackMarginPx) {
        // A one-element array, so that the anonymous listener can change the flag.
        final boolean[] pinned = new boolean[]{false};
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CustomXmlConfig.this.pinSwitchBetweenLoginAndPrivacy(tvSwitch)) {
                    pinned[0] = true;
                } else if (!pinned[0]) {
                    CustomXmlConfig.this.applyTopMargin(tvSwitch, fallbackMarginPx);
                }
            }
        };

        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                final ViewTreeObserver observer = v.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnGlobalLayoutListener(layoutListener);
                }
                // Runs once right away, because the layout pass that triggered attachment may
                // already be over.
                layoutListener.onGlobalLayout();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                final ViewTreeObserver observer = v.getViewTreeObserver();
                if (observer.isAlive()) {
                    // Removed on detach so the listener does not keep the view alive through a
                    // dead observer.
                    observer.removeOnGlobalLayoutListener(layoutListener);
                }
            }
        };
        tvSwitch.addOnAttachStateChangeListener(attachListener);
        // The attach callback does not fire for a view that is already attached, so it is called
        // by hand here.
        if (tvSwitch.isAttachedToWindow()) {
            attachListener.onViewAttachedToWindow(tvSwitch);
        }
    }

    /**
     * Returns true only when it has worked out and applied a margin. It returns false while the
     * parent has no width, while either SDK view is missing or unmeasured, or when there is no
     * positive gap below the login button.
     */
    private boolean pinSwitchBetweenLoginAndPrivacy(View tvSwitch) {
        if (!(tvSwitch.getParent() instanceof View)) {
            return false;
        }
        View parent = (View) tvSwitch.getParent();
        if (parent.getWidth() <= 0) {
            return false;
        }

        View root = tvSwitch.getRootView();
        // Looks up by SDK view id first, then falls back to a tree search for the button text set
        // in configAuthPage.
        View loginBtn = findAuthPageView(tvSwitch, com.mobile.auth.R.id.authsdk_login_view);
        if (loginBtn == null) {
            loginBtn = findViewByExactText(root, "本机号码一键登录");
        }
        View protocolView = findAuthPageView(tvSwitch, com.mobile.auth.R.id.pns_protocol_textview);
        if (protocolView == null) {
            // The text search comes before the second id because it matches the text passed to
            // setPrivacyBefore.
            protocolView = findViewByTextContains(root, "为保障您的合法权益");
        }
        if (protocolView == null) {
            protocolView = findAuthPageView(tvSwitch, com.mobile.auth.R.id.authsdk_protocol_view);
        }
        if (loginBtn == null || protocolView == null || loginBtn.getHeight() <= 0 || protocolView.getHeight() <= 0) {
            return false;
        }

        int[] loginLoc = new int[2];
        int[] protocolLoc = new int[2];
        int[] parentLoc = new int[2];
        loginBtn.getLocationOnScreen(loginLoc);
        protocolView.getLocationOnScreen(protocolLoc);
        parent.getLocationOnScreen(parentLoc);

        int loginBottom = loginLoc[1] + loginBtn.getHeight();
        int protocolTop = protocolLoc[1];
        int space = protocolTop - loginBottom;
        // A gap of zero or less means the view found is not below the button. The text match is
        // tried as a second candidate, and only if it is a different view.
        if (space <= 0) {
            View protocolByText = findViewByTextContains(root, "为保障您的合法权益");
            if (protocolByText == null || protocolByText == protocolView) {
                return false;
            }
            protocolView = protocolByText;
            protocolView.getLocationOnScreen(protocolLoc);
            space = protocolLoc[1] - loginBottom;
            if (space <= 0) {
                return false;
            }
        }

        int switchHeight = tvSwitch.getHeight() > 0 ? tvSwitch.getHeight() : AppUtils.dp2px(mContext, 54F);
        // Worked example: a button at y=800 with height 150 has its bottom at 950. Protocol text
        // at 1250 gives a space of 300. A switch of height 150 then has its top at 950+75 = 1025.
        // With the parent at y=100 and no padding, the margin is 925.
        int switchTopOnScreen = loginBottom + (space - switchHeight) / 2;
        int marginTop = switchTopOnScreen - parentLoc[1] - parent.getPaddingTop();
        // Clamped, because a negative margin would push the switch above its parent when the gap
        // is smaller than the switch.
        if (marginTop < 0) {
            marginTop = 0;
        }
        applyTopMargin(tvSwitch, marginTop);
        return true;
    }

    /**
     * Tries the root of the view's window, then the Activity's content; returns null when the
     * context is not an Activity.
     */
    private View findAuthPageView(View start, int viewId) {
        View root = start.getRootView();
        if (root != null) {
            View found = root.findViewById(viewId);
            if (found != null) {
                return found;
            }
        }
        Context ctx = start.getContext();
        if (ctx instanceof Activity) {
            return ((Activity) ctx).findViewById(viewId);
        }
        return null;
    }

    /**
     * A depth-first, pre-order search; the first TextView whose whole text equals exactText wins.
     * An empty text or a null root gives null.
     */
    private View findViewByExactText(View root, String exactText) {
        if (root == null || TextUtils.isEmpty(exactText)) {
            return null;
        }
        if (root instanceof TextView && exactText.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewByExactText(group.getChildAt(i), exactText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same traversal as findViewByExactText, but matches any TextView whose text contains the
     * keyword.
     */
    private View findViewByTextContains(View root, String keyword) {
        if (root == null || TextUtils.isEmpty(keyword)) {
            return null;
        }
        if (root instanceof TextView) {
            CharSequence text = ((TextView) root).getText();
            if (text != null && text.toString().contains(keyword)) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewByTextContains(group.getChildAt(i), keyword);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void bindOverlayHost(View hostView) {
        this.authHostView = hostView;
        this.authLoadingOverlay = hostView.findViewById(R.id.fl_auth_loading);

        // Adds the overlay when the host attaches and removes it on detach, so the overlay
        // window's life follows the host's window.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                CustomXmlConfig.this.attachOverlayToWindowManager(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                CustomXmlConfig.this.detachOverlayFromWindowManager();
            }
        };
        hostView.addOnAttachStateChangeListener(listener);
        if (hostView.isAttachedToWindow()) {
            attachOverlayToWindowManager(hostView);
        }
    }

    private void attachOverlayToWindowManager(final View hostView) {
        if (this.authLoadingOverlay == null || this.overlayAttachedToWm) {
            return;
        }
        // Before the host's window exists the token is null. The attempt is reposted until a token
        // appears, unless overlayAttachedToWm is already set or the overlay view is null.
        IBinder token = hostView.getWindowToken();
        if (token == null) {
            hostView.post(new Runnable() {
                @Override
                public void run() {
                    CustomXmlConfig.this.attachOverlayToWindowManager(hostView);
                }
            });
            return;
        }
        // A view that still has a parent cannot be added to a WindowManager, so it is first taken
        // out of the inflated layout.
        ViewParent p = this.authLoadingOverlay.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(this.authLoadingOverlay);
        }
        WindowManager wm = (WindowManager) hostView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        // Tries a sub-panel first and falls back to a panel; both are tied to the host's window by
        // its token. If both fail, the flag stays false, so a later show can try again.
        boolean attached = addOverlayWindow(wm, hostView, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
                || addOverlayWindow(wm, hostView, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        if (attached) {
            this.authWindowManager = wm;
            this.overlayAttachedToWm = true;
        }
    }

    private boolean addOverlayWindow(WindowManager wm, View hostView, int type) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
        );
        lp.token = hostView.getWindowToken();
        lp.gravity = Gravity.FILL;
        try {
            wm.addView(this.authLoadingOverlay, lp);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "attach overlay type=" + type + " failed", e);
            return false;
        }
    }

    private void detachOverlayFromWindowManager() {
        // Also resets the flag when the overlay was never added, so that a later attach is not
        // blocked.
        if (!this.overlayAttachedToWm || this.authWindowManager == null || this.authLoadingOverlay == null) {
            this.overlayAttachedToWm = false;
            return;
        }
        try {
            // Removes at once rather than later, because the host window is going away; errors
            // here are ignored.
            this.authWindowManager.removeViewImmediate(this.authLoadingOverlay);
        } catch (RuntimeException ignored) {
        }
        this.overlayAttachedToWm = false;
        this.authWindowManager = null;
    }

    @Override
    public void showLoginLoading() {
        showAuthPageLoading();
    }

    @Override
    public void hideLoginLoading() {
        hideAuthPageLoading();
    }

    private void showAuthPageLoading() {
        // Re-attaches if an earlier detach or a failed add left the overlay outside any window.
        if (this.authHostView != null && !this.overlayAttachedToWm) {
            attachOverlayToWindowManager(this.authHostView);
        }
        if (this.authLoadingOverlay != null) {
            this.authLoadingOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only changes visibility; the overlay window stays added until the host detaches.
     */
    private void hideAuthPageLoading() {
        if (this.authLoadingOverlay != null) {
            this.authLoadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Calls setLayoutParams only when the margin really changes. This matters because the
     * global-layout listener calls this method, and an unconditional relayout would trigger it
     * again without end. Parameters with no margins are left as they are.
     */
    private void applyTopMargin(View targetView, int topMarginPx) {
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
            if (lp.topMargin != topMarginPx) {
                lp.topMargin = topMarginPx;
                targetView.setLayoutParams(lp);
            }
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            if (lp.topMargin != topMarginPx) {
                lp.topMargin = topMarginPx;
                targetView.setLayoutParams(lp);
            }
        }
    }
}
