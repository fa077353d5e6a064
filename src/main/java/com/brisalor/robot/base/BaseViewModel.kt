package com.brisalor.robot.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class BaseViewModel<M : BaseModel> : ViewModel(), DefaultLifecycleObserver {
    open var TAG: String = javaClass.simpleName
    lateinit var mModel: M
    var owner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.owner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The framework also calls onCleared when the ViewModel is cleared, so model cleanup must
        // tolerate running twice. Skipped while the owner is recreated for a configuration change.
        val changingConfigurations = when (owner) {
            is Fragment -> owner.activity?.isChangingConfigurations == true
            is Activity -> owner.isChangingConfigurations
            else -> false
        }
        if (!changingConfigurations) onCleared()
    }

    override fun onCleared() {
        super.onCleared()
        // Guarded because subclasses may never assign mModel.
        if (this::mModel.isInitialized) mModel.onCleared()
    }
}
