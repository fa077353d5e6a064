/*
 * Holds the reminder switch state and the last error text for the privacy settings screen.
 * loadStatus reads the server's status, and setReminderEnabled writes a new one. On failure it
 * posts an error and reloads, so the switch returns to the server's state. Both run in
 * viewModelScope.
 */
package com.brisalor.robot.ui.privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import kotlinx.coroutines.launch

class PrivacySettingsViewModel : BaseViewModel<BaseModel>() {

    /**
     * Starts as true, so the switch shows on before the first load.
     */
    val reminderEnabled = MutableLiveData(true)
    val errorMsg = MutableLiveData<String>()

    fun loadStatus() {
        viewModelScope.launch {
            // A null result leaves the current value unchanged. Only a switch_status of 1 counts
            // as on.
            val result = RemoteDataSource.getPersonalizedRemindersStatus() ?: return@launch
            reminderEnabled.value = result.switch_status == 1
        }
    }

    fun setReminderEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // 1 turns reminders on, 2 turns them off
            val result = RemoteDataSource.operatePersonalizedReminders(if (enabled) 1 else 2)
            // A null result or any nonzero code is a failure, and a blank server message falls
            // back to the default text.
            if (result == null || result.code != 0) {
                errorMsg.value = result?.message?.takeIf { it.isNotBlank() } ?: "设置失败"
                loadStatus()
            }
        }
    }
}
