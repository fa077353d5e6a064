/*
 * Keeps settings data that needs no network: the OTA auto-update switch, persisted through SpUtils
 * under a fixed key, and a fixed mapping from each agreement type to its document URL.
 */
package com.brisalor.robot.ui.mine.model

import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.utils.SpUtils

class SettingsModel : BaseModel() {

    enum class AgreementType {
        USER_SERVICE,
        PRIVACY_POLICY,
        CHILDREN_PRIVACY,
        LLM_SERVICE,
        THIRD_PARTY_SHARE
    }

    companion object {
        const val KEY_OTA_AUTO_UPDATE = "settings_ota_auto_update"

        const val URL_USER_SERVICE = "https://robot-vendor.example/user-service-agreement/"
        const val URL_PRIVACY_POLICY = "https://robot-vendor.example/privacy-policy/"
        const val URL_CHILDREN_PRIVACY = "https://robot-vendor.example/child-privacy-policy/"
        const val URL_LLM_SERVICE = "https://robot-vendor.example/large-model-service-agreement/"
        const val URL_THIRD_PARTY_SHARE = "https://robot-vendor.example/third-party-information-sharing-list/"
    }

    /**
     * Reads default to true when the key has never been written, so auto-update starts enabled;
     * each assignment writes straight through to storage.
     */
    var isOtaAutoUpdateEnabled: Boolean
        get() = SpUtils.getBoolean(KEY_OTA_AUTO_UPDATE, true)
        set(value) {
            SpUtils.put(KEY_OTA_AUTO_UPDATE, value)
        }

    fun agreementUrl(type: AgreementType): String {
        // The when covers every enum value with no else branch, so adding an AgreementType without
        // a URL fails to compile.
        return when (type) {
            AgreementType.USER_SERVICE -> URL_USER_SERVICE
            AgreementType.PRIVACY_POLICY -> URL_PRIVACY_POLICY
            AgreementType.CHILDREN_PRIVACY -> URL_CHILDREN_PRIVACY
            AgreementType.LLM_SERVICE -> URL_LLM_SERVICE
            AgreementType.THIRD_PARTY_SHARE -> URL_THIRD_PARTY_SHARE
        }
    }

    override fun onCleared() = Unit
}
