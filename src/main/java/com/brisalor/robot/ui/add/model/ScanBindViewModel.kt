/*
 * Forwards a scanned bind string to the remote device-bind call and posts the response to
 * bindResult from the view model's coroutine scope.
 */
package com.brisalor.robot.ui.add.model

import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import kotlinx.coroutines.launch

class ScanBindViewModel : BaseViewModel<BaseModel>() {
    val bindResult = SingleLiveData<BaseResponse<Any>>()

    fun bindDevice(bindData: String) {
        viewModelScope.launch {
            val response = RemoteDataSource.appBindDevice(bindData)
            // Posted as returned, without any status check, so observers must inspect the response
            // themselves.
            bindResult.postValue(response)
        }
    }
}
