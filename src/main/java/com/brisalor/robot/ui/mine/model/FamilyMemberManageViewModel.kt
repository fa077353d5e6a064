/*
 * Exposes the device member list and a busy flag as LiveData; loadMembers fetches the list in the
 * ViewModel's coroutine scope and raises the flag around the request.
 */
package com.brisalor.robot.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel
import com.brisalor.robot.data.RemoteDataSource
import com.brisalor.robot.entity.DeviceMemberItem
import kotlinx.coroutines.launch

class FamilyMemberManageViewModel : BaseViewModel<BaseModel>() {

    val members = MutableLiveData<List<DeviceMemberItem>>(emptyList())
    val loading = MutableLiveData(false)

    fun loadMembers() {
        viewModelScope.launch {
            loading.value = true
            val res = RemoteDataSource.getDeviceMemberList()
            // A null response becomes an empty list, so observers never receive null.
            members.value = res?.list ?: emptyList()
            loading.value = false
        }
    }
}
