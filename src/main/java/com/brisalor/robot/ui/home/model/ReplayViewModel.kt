/*
 * A ViewModel on the shared base whose onCreate only calls the base implementation.
 */
package com.brisalor.robot.ui.home.model

import androidx.lifecycle.LifecycleOwner
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel

class ReplayViewModel : BaseViewModel<BaseModel>(){
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }
}
