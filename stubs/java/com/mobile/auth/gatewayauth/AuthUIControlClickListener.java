/*
 * Stand-in for the number-auth SDK's AuthUIControlClickListener (Aliyun, no registry serves it),
 * written from the app's callers (ui/login/config): the auth page reports its clicks here by code.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
