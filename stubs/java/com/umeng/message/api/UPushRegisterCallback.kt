/*
 * Stand-in for com.umeng.message.api.UPushRegisterCallback of Umeng push, whose only served
 * version (6.0.1) lacks it. Written from its callers (ws/PushManager): the result of a
 * registration, the device token or the error code and text.
 */
package com.umeng.message.api

interface UPushRegisterCallback {
    fun onSuccess(deviceToken: String)
    fun onFailure(errCode: String, errDesc: String)
}
