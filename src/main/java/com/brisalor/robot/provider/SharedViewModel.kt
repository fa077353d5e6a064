/*
 * Exposes one MutableLiveData Boolean, null until first set, for every observer sharing this
 * ViewModel instance.
 */
package com.brisalor.robot.provider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel: ViewModel() {
    // 跨 Provider 共享：记录滚动隐藏状态
    val scrollHide = MutableLiveData<Boolean>()


}
