/*
 * Gson fills nullable private fields from snake_case or camelCase keys, and public getters turn
 * missing values into 0 or an empty string, so callers never see null.
 */
package com.brisalor.robot.entity

import com.google.gson.annotations.SerializedName

data class AppInfo(
    @SerializedName(value = "apk_url",alternate = ["apkUrl"]) private val rawApkUrl: String? = null,
    @SerializedName(value = "forced_upgrade",alternate = ["forcedUpgrade"]) private val rawForcedUpgrade: Int? = null,
    @SerializedName(value = "latest_version_code",alternate = ["latestVersionCode"]) private val rawLatestVersionCode: Int? = null,
    @SerializedName(value = "latest_version_name",alternate = ["latestVersionName"]) private val rawLatestVersionName: String? = null,
    @SerializedName(value = "update_flag",alternate = ["updateFlag"]) private val rawUpdateFlag: Int? = null,
    @SerializedName(value = "apk_size",alternate = ["apkSize"]) private val rawApkSize: Int? = null
) {
    val apk_url: String
        get() = rawApkUrl.orEmpty()
    val forced_upgrade: Int
        get() = rawForcedUpgrade ?: 0

    val latest_version_code: Int
        get() = rawLatestVersionCode ?: 0

    val latest_version_name: String
        get() = rawLatestVersionName.orEmpty()

    val update_flag: Int
        get() = rawUpdateFlag ?: 0

    val apk_size: Int
        get() = rawApkSize ?: 0

    /**
     * True only if update_flag and forced_upgrade both equal 1 and the URL has non-whitespace
     * text; flag 1, forced 1 and apk_url "  " give false.
     */
    fun requiresForcedUpdate(): Boolean {
        return update_flag == 1 && forced_upgrade == 1 && apk_url.isNotBlank()
    }
}
