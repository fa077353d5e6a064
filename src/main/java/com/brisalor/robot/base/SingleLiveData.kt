/*
 * One shared pending flag gates delivery: setValue raises it, and the first wrapped observer to
 * run clears it, so with several observers only one is notified.
 */
package com.brisalor.robot.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off results: each value set reaches an observer once, so a screen that is
 * re-created does not act on an old result again.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Raised before dispatch, so observers called by super.setValue see it set.
        pending.set(true)
        super.setValue(value)
    }
}
