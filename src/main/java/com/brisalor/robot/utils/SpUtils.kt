package com.brisalor.robot.utils

import android.content.Context
import android.content.SharedPreferences
import com.brisalor.robot.QiNuoApplication

/**
 * The app's small stored settings (download ids, one-time prompts, switches), in one
 * SharedPreferences file of the application context. Keys: common/SpKey and the callers' own.
 */
object SpUtils {
    private const val PREF_NAME = "app_prefs"

    private val prefs: SharedPreferences
        get() = QiNuoApplication.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
