/*
 * Stand-in for the resource ids of Aliyun's number-auth SDK (com.mobile.auth.R), which no registry
 * serves. Written from the app's callers (ui/login/config/CustomXmlConfig.java looks these views up
 * in the auth page); AuthPageActivity gives its views these ids.
 */
package com.mobile.auth;

import android.view.View;

public final class R {
    public static final class id {
        public static int authsdk_login_view = View.generateViewId();
        public static int authsdk_protocol_view = View.generateViewId();
        public static int pns_protocol_textview = View.generateViewId();
    }
}
