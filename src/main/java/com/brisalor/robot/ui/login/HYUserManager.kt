/*
 * Holds the signed-in user in memory and mirrors it to a private SharedPreferences file. init must
 * run before any other call, because prefs is lateinit and every method reads or writes it. init
 * restores a user only when nickname, token and uuid were all stored. login and updateUser write
 * fields back and logout wipes the file, while the getters derive login state from the in-memory
 * HYUserInfo.
 */
package com.brisalor.robot.ui.login

import android.content.Context
import android.content.SharedPreferences
import com.brisalor.robot.entity.HYUser
import com.brisalor.robot.entity.HYUserInfo

object HYUserManager {

    private const val PREF_NAME = "user_prefs"

    private const val KEY_AVATAR_URL = "avatarUrl"
    private const val KEY_DEVICE_REGISTERED = "isDeviceRegistered"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_NICKNAME = "nickname"
    private const val KEY_USER_UUID = "user_uuid"
    private const val KEY_TOKEN = "token"
    private const val KEY_DEVICE_SN_LIST = "deviceSNList"
    private const val KEY_DEVICE_ACCESS_ROLE = "deviceAccessRole"
    private const val KEY_CUSTODY_TYPE = "custodyType"

    /**
     * Null means logged out; isLoggedIn and every getter read this field.
     */
    private var mHYUserInfo: HYUserInfo? = null
    private var mHYUser: HYUser? = null

    private lateinit var prefs: SharedPreferences

    // 初始化偏好设置并恢复已保存的用户
    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        loadUser()
    }

    private fun loadUser() {
        val avatarUrl = prefs.getString(KEY_AVATAR_URL, null)
        val account = prefs.getString(KEY_ACCOUNT, null)
        val nickname = prefs.getString(KEY_NICKNAME, null)
        val token = prefs.getString(KEY_TOKEN, null)
        val uuid = prefs.getString(KEY_USER_UUID, null)
        // Registration is stored as the text "true" or "false" and defaults to "false" when the
        // key is absent.
        val isDeviceRegistered = prefs.getString(KEY_DEVICE_REGISTERED, "false")
        val deviceSNList = prefs.getStringSet(KEY_DEVICE_SN_LIST, emptySet())?.toList() ?: emptyList()
        // The contains check keeps a missing role as null instead of 0, matching
        // putRoleAndCustody, which removes the key for null.
        val deviceAccessRole = if (prefs.contains(KEY_DEVICE_ACCESS_ROLE)) {
            prefs.getInt(KEY_DEVICE_ACCESS_ROLE, 0)
        } else {
            null
        }
        val custodyType = if (prefs.contains(KEY_CUSTODY_TYPE)) {
            prefs.getInt(KEY_CUSTODY_TYPE, 0)
        } else {
            null
        }

        // If any of the three is missing, both fields stay null and the user counts as logged out;
        // for example, a stored token without a uuid restores nothing.
        if (nickname != null && token != null && uuid != null) {
            this.mHYUser = HYUser(
                avatarUrl = avatarUrl,
                account = account,
                nickname = nickname,
                uuid = uuid,
                isDeviceRegistered = isDeviceRegistered,
                deviceSNList = deviceSNList,
                deviceAccessRole = deviceAccessRole,
                custodyType = custodyType
            )

            // The message is set empty on restore because it is not stored.
            this.mHYUserInfo = HYUserInfo(
                message = "",
                token = token,
                user = this.mHYUser!!
            )
        }
    }

    // 保存登录信息
    fun login(userInfo: HYUserInfo?) {
        this.mHYUserInfo = userInfo

        // 保存到SharedPreferences
        prefs.edit().apply {
            // A null avatar is stored as an empty string, so it comes back as "" rather than null.
            putString(KEY_AVATAR_URL, userInfo?.user?.avatarUrl ?: "")
            putString(KEY_NICKNAME, userInfo?.user?.nickname)
            putString(KEY_ACCOUNT, userInfo?.user?.account)
            putString(KEY_TOKEN, userInfo?.token)
            putString(KEY_USER_UUID, userInfo?.user?.uuid)
            putString(KEY_DEVICE_REGISTERED, userInfo?.user?.isDeviceRegistered ?: "false")
            // Storing as a set drops duplicates and order; ["A","B","A"] is read back as two
            // entries in no fixed order.
            putStringSet(KEY_DEVICE_SN_LIST, userInfo?.user?.deviceSNList?.toSet())
            putRoleAndCustody(userInfo?.user)
            apply()
        }
    }

    fun updateUser(user: HYUser) {
        // Does nothing when no user is logged in, and the token key is not rewritten, so the
        // stored token stays.
        val currentInfo = this.mHYUserInfo ?: return
        currentInfo.user = user
        this.mHYUser = user

        prefs.edit().apply {
            putString(KEY_AVATAR_URL, user.avatarUrl ?: "")
            putString(KEY_NICKNAME, user.nickname)
            putString(KEY_ACCOUNT, user.account)
            putString(KEY_USER_UUID, user.uuid)
            putString(KEY_DEVICE_REGISTERED, user.isDeviceRegistered ?: "false")
            putStringSet(KEY_DEVICE_SN_LIST, user.deviceSNList?.toSet())
            putRoleAndCustody(user)
            apply()
        }
    }

    /**
     * Removing the key for a null value stops an earlier user's role or custody from being
     * restored later.
     */
    private fun android.content.SharedPreferences.Editor.putRoleAndCustody(user: HYUser?) {
        val role = user?.deviceAccessRole
        if (role != null) {
            putInt(KEY_DEVICE_ACCESS_ROLE, role)
        } else {
            remove(KEY_DEVICE_ACCESS_ROLE)
        }

        val custody = user?.custodyType
        if (custody != null) {
            putInt(KEY_CUSTODY_TYPE, custody)
        } else {
            remove(KEY_CUSTODY_TYPE)
        }
    }

    // 退出登录，清除已保存的信息
    fun logout() {
        this.mHYUserInfo = null
        // Clears every key, including the device SN list, so a later init restores no user.
        prefs.edit().clear().apply()
    }

    // 保存设备SN列表
    fun saveDeviceSNList(context: Context, list: List<String>) {
        prefs.edit().putStringSet(KEY_DEVICE_SN_LIST, list.toSet()).apply()
    }

    // 读取设备SN列表
    fun getDeviceSNList(context: Context): List<String> {
        return prefs.getStringSet(KEY_DEVICE_SN_LIST, emptySet())?.toList() ?: emptyList()
    }

    fun isLoggedIn(): Boolean = mHYUserInfo != null

    // 已登录且token和uuid均非空白
    fun hasValidToken(): Boolean = isLoggedIn() && !getToken().isBlank() && !getUuid().isBlank()


    /**
     * Only the exact text "true" counts; a null user or any other value gives false.
     */
    fun isUserRegistered(): Boolean = mHYUserInfo?.user?.isDeviceRegistered == "true"

    fun getUser(): HYUserInfo? = mHYUserInfo

    fun getToken(): String = mHYUserInfo?.token ?: ""

    fun getUuid(): String = mHYUserInfo?.user?.uuid ?: ""
}
