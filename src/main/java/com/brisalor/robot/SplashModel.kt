/*
 * Empty splash view model; its onCreate only defers to BaseViewModel.
 */
package com.brisalor.robot

import androidx.lifecycle.LifecycleOwner
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel

class SplashModel : BaseViewModel<BaseModel>() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
