/*
 * Stand-in for PhoneNumberAuthHelper of Aliyun's number-auth SDK (carrier one-tap login), which no
 * registry serves. Written from the app's callers (ui/login/activity/OneKeyActivity,
 * ui/login/config); it has only the members they call and makes no carrier check.
 *
 * getLoginToken shows AuthPageActivity, built from the layout and config the app registered, and
 * reports 600001 (page shown). A tap on the page's login button (id
 * com.mobile.auth.R.id.authsdk_login_view) reports click 700002 to the UI click listener and hands
 * the token listener {"code":"600000","token":"pns:<simPhoneNumber>:<random>"}; the app sends that
 * token to the company server (api/v1/auth/mobileLogin), whose stand-in reads the number from it.
 * Back on the page reports 700011 to the UI click listener when the app took over cancelling
 * (userControlAuthPageCancel), else 700000 to onTokenFailed. A tap on an agreement's name reports
 * 700004 ({"name","url"}) to the UI click listener and starts the config's protocol action (in its
 * package) with extras "name" and "url"; without an action the stand-in opens no page of its own.
 * With failTokenRequests set (by a test), getLoginToken reports 600011 to onTokenFailed instead of
 * showing the page.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** When set, getLoginToken fails as when the carrier gives no token; tests set it. */
    public static volatile boolean failTokenRequests = false;
    /** The number that the carrier would vouch for on this device; the token carries it. */
    public static volatile String simPhoneNumber = "13800000000";

    /** The helper of the latest getInstance call: the one the auth page reports to. */
    static PhoneNumberAuthHelper current;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private boolean appControlsCancel;
    AuthUIConfig uiConfig;
    AuthRegisterXmlConfig xmlConfig;
    private AuthPageActivity page;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        current = new PhoneNumberAuthHelper(listener);
        return current;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public boolean checkEnvAvailable() {
        return !failTokenRequests;
    }

    /**
     * timeoutMillis is ignored here; the SDK uses it as the limit for getting a token and reports
     * a failure when it passes.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (failTokenRequests) {
            mainHandler.post(() -> reportFailure(json("600011", "no token from the carrier", null)));
            return;
        }
        if (page != null && !page.isFinishing()) {
            mainHandler.post(() -> reportSuccess(json("600002", "auth page already shown", null)));
            return;
        }
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    /** The stand-in's page shows no loading of its own. */
    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    /** The page has no agreement checkbox: a tap on its login button is the consent. */
    public void setProtocolChecked(boolean checked) {
    }

    public void userControlAuthPageCancel() {
        this.appControlsCancel = true;
    }

    // The stand-in takes no view or privacy-page configs and has one page layout, so these are no-ops.
    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    void onPageShown(AuthPageActivity activity) {
        page = activity;
        reportSuccess(json("600001", "auth page shown", null));
    }

    void onLoginClicked(AuthPageActivity activity) {
        if (uiClickListener != null) {
            uiClickListener.onClick("700002", activity, "{\"isChecked\":true}");
        }
        String token = "pns:" + simPhoneNumber + ":" + UUID.randomUUID();
        reportSuccess(json("600000", "token issued", token));
    }

    void onProtocolClicked(AuthPageActivity activity, String name, String url) {
        if (uiClickListener != null) {
            try {
                uiClickListener.onClick("700004", activity, new JSONObject().put("name", name).put("url", url).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        String action = uiConfig != null ? uiConfig.protocolAction : null;
        if (action == null || action.isEmpty()) {
            return;
        }
        Intent intent = new Intent(action).putExtra("name", name).putExtra("url", url);
        if (uiConfig.packageName != null) {
            intent.setPackage(uiConfig.packageName);
        }
        activity.startActivity(intent);
    }

    void onBackPressed(AuthPageActivity activity) {
        if (appControlsCancel) {
            if (uiClickListener != null) {
                uiClickListener.onClick("700011", activity, "{}");
            }
            return;
        }
        activity.finish();
        reportFailure(json("700000", "user cancelled", null));
    }

    void onPageDestroyed(AuthPageActivity activity) {
        if (page == activity) {
            page = null;
        }
    }

    private void reportSuccess(String ret) {
        if (listener != null) {
            listener.onTokenSuccess(ret);
        }
    }

    private void reportFailure(String ret) {
        if (listener != null) {
            listener.onTokenFailed(ret);
        }
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
