/*
 * Lifecycle-aware view model with no state; onCreate only delegates to BaseViewModel.
 */
package com.brisalor.robot.ui.aiset.model

import androidx.lifecycle.LifecycleOwner
import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel

class MotionViewModel : BaseViewModel<BaseModel>() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
