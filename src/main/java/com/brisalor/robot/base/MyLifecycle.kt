/*
 * Declares create and destroy callbacks that receive a LifecycleOwner.
 */
package com.brisalor.robot.base

import androidx.lifecycle.LifecycleOwner

interface MyLifecycle {
    fun onCreate(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}
