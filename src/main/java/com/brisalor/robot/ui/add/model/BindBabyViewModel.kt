/*
 * Sends baby bind and edit requests to the remote data source on the view model's coroutine scope.
 * Both calls publish into one shared live value, so an observer cannot tell from the value alone
 * whether a bind or an edit produced it.
 */
package com.brisalor.robot.ui.add.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.base.SingleLiveData
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.BaseResponse
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class BindBabyViewModel : BaseViewModel<BaseModel>() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Written by both bindBaby and editBaby. A null response posts nothing, so observers get no
     * update on that path.
     */
    var babyInfoResult: SingleLiveData<BaseResponse<Any>> = SingleLiveData()

    fun bindBaby(body: RequestBody) {
        viewModelScope.launch {
            val result = RemoteDataSource.bindBaby(body)
            result?.let {
                babyInfoResult.postValue(it)
            }
        }
    }

    /**
     * 编辑
     */
    fun editBaby(body: RequestBody) {
        viewModelScope.launch {
            val result = RemoteDataSource.editBaby(body)
            result?.let {
                babyInfoResult.postValue(it)
            }
        }
    }

    /**
     * Nothing in this class writes gender or custodyType.
     */
    var gender = SingleLiveData<Int>()

    var custodyType = SingleLiveData<Int>()


}
