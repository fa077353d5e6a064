/*
 * Stand-in for the number-auth SDK's TokenResultListener (Aliyun, no registry serves it), written
 * from the app's caller (ui/login/activity/OneKeyActivity). Each call carries a TokenRet JSON string.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
