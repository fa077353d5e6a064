/*
 * Stand-in for the number-auth SDK's TokenRet (Aliyun, no registry serves it), written from the
 * app's caller (ui/login/activity/OneKeyActivity): the JSON that TokenResultListener receives,
 * {"code": "...", "msg": "...", "token": "..."}.
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String token;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
