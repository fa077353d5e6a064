/*
 * The auth page of the number-auth SDK stand-in (see PhoneNumberAuthHelper): the app's registered
 * layout (its delegate's onViewCreated runs on the inflated view), and above it the login button
 * (id com.mobile.auth.R.id.authsdk_login_view) and the agreement line
 * (com.mobile.auth.R.id.pns_protocol_textview), placed at the offsets of the app's AuthUIConfig.
 * The agreement names in that line can be tapped (see PhoneNumberAuthHelper.onProtocolClicked).
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.auth.R;

/**
 * Unlike the SDK's one-click login page, this page shows no masked phone number, logo, slogan,
 * navigation bar or agreement checkbox. It has only the app's layout, a login button and the
 * agreement line.
 */
public class AuthPageActivity extends Activity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);

        AuthRegisterXmlConfig xml = helper.xmlConfig;
        if (xml != null) {
            View custom = getLayoutInflater().inflate(xml.layoutId, root, false);
            root.addView(custom);
            xml.delegate.onViewCreated(custom);
        }

        AuthUIConfig ui = helper.uiConfig != null ? helper.uiConfig : new AuthUIConfig.Builder().create();
        TextView login = new TextView(this);
        login.setId(R.id.authsdk_login_view);
        login.setText(ui.logBtnText);
        login.setGravity(Gravity.CENTER);
        login.setTextColor(Color.WHITE);
        if (ui.logBtnBackgroundDrawable != null) {
            login.setBackground(ui.logBtnBackgroundDrawable);
        } else {
            login.setBackgroundColor(0xFF7E79FF);
        }
        login.setOnClickListener(v -> helper.onLoginClicked(this));
        root.addView(login, params(ViewGroup.LayoutParams.MATCH_PARENT, dp(ui.logBtnHeight), ui.logBtnOffsetY));

        TextView protocol = new TextView(this);
        protocol.setId(R.id.pns_protocol_textview);
        // The SDK's agreement line also names the carrier's own service agreement, while this one
        // joins only the app's two agreements with "和".
        SpannableStringBuilder line = new SpannableStringBuilder(ui.privacyBefore);
        appendAgreement(line, ui.appPrivacyOneName, ui.appPrivacyOneUrl);
        line.append("和");
        appendAgreement(line, ui.appPrivacyTwoName, ui.appPrivacyTwoUrl);
        protocol.setText(line);
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setTextColor(0xFF333333);
        root.addView(protocol, params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, ui.privacyOffsetY));

        helper.onPageShown(this);
    }

    @Override
    public void onBackPressed() {
        helper.onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        helper.onPageDestroyed(this);
        super.onDestroy();
    }

    private void appendAgreement(SpannableStringBuilder line, String name, String url) {
        int start = line.length();
        line.append(name);
        if (name.isEmpty()) {
            return;
        }
        line.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                helper.onProtocolClicked(AuthPageActivity.this, name, url);
            }
        }, start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private FrameLayout.LayoutParams params(int width, int height, int topDp) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(topDp);
        lp.leftMargin = dp(32);
        lp.rightMargin = dp(32);
        return lp;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
