/*
 * Stand-in for the number-auth SDK's AbstractPnsViewDelegate (Aliyun, no registry serves it),
 * written from the app's callers (ui/login/config): the auth page calls onViewCreated with the
 * view it inflated from the app's registered layout.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
