/*
 * Runs device requests on viewModelScope and posts their results to LiveData that the screen
 * observes. The fetch call posts whatever RemoteDataSource returns, and the delete call posts only
 * a non-null response. The TF fields are only declared here, and mTfInfoParam gives read access to
 * the private one.
 */
package com.brisalor.robot.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import com.brisalor.robot.entity.DeviceBaseInfo
import com.brisalor.robot.entity.TFInfoParam
import kotlinx.coroutines.launch

class DeviceViewModel : BaseViewModel<BaseModel>() {
    val deleteDeviceResult = MutableLiveData<BaseResponse<Any>>()
    val deviceBaseInfo = MutableLiveData<DeviceBaseInfo>()
    private val tfInfoParam = SingleLiveData<TFInfoParam>()
    val tfFormatParam = SingleLiveData<TFInfoParam>()
    val mTfInfoParam: SingleLiveData<TFInfoParam>
        get() {
            return tfInfoParam
        }

    fun getDeviceBaseInfo() {
        viewModelScope.launch {
            val result = RemoteDataSource.getDeviceBaseInfo()
            deviceBaseInfo.postValue(result)
        }
    }

    fun deleteDevice(deviceSn: String) {
        viewModelScope.launch {
            // A null response posts nothing, so observers of deleteDeviceResult get no update for
            // that call.
            RemoteDataSource.deleteDevice(deviceSn)?.let {
                deleteDeviceResult.postValue(it)
            }
        }

    }
}
