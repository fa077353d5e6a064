/*
 * Exposes device settings, save outcomes and the latest device screenshot to the screen as
 * LiveData. Each public call launches a coroutine in viewModelScope, asks RemoteDataSource for
 * data and posts the result. A successful save emits saveSuccess and then starts a fresh
 * loadSettings, so settingsData is refreshed after every successful save.
 */
package com.brisalor.robot.ui.aiset.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.DeviceSettingEntry
import com.brisalor.robot.entity.DeviceSettingsData
import com.brisalor.robot.entity.UploadImg
import kotlinx.coroutines.launch

class AiSetViewModel : BaseViewModel<BaseModel>() {

    val settingsData = MutableLiveData<DeviceSettingsData?>()
    val saveSuccess = SingleLiveData<Unit>()
    val saveError = SingleLiveData<String>()
    val screenshot = MutableLiveData<UploadImg?>()

    /** 拉取所有设备配置 */
    fun loadSettings() {
        viewModelScope.launch {
            settingsData.postValue(RemoteDataSource.getDeviceSettingsList())
        }
    }

    /** 上传单条配置，成功后刷新列表 */
    fun saveSetting(entry: DeviceSettingEntry) {
        viewModelScope.launch {
            val resp = RemoteDataSource.saveDeviceSettings(listOf(entry))
            // Only response code 0 counts as success; a null response goes to the error branch and
            // posts a null message.
            if (resp?.code == 0) {
                saveSuccess.postValue(Unit)
                // 保存成功后刷新列表
                loadSettings()
            } else {
                saveError.postValue(resp?.message)
            }
        }
    }

    /** 拉取设备最近一次抓拍的画面，作为框选区域的底图 */
    fun loadScreenshot() {
        viewModelScope.launch {
            // Posts null when the response or its data is missing, which clears any screenshot
            // shown before.
            screenshot.postValue(RemoteDataSource.getScreenshot()?.data)
        }
    }
}
