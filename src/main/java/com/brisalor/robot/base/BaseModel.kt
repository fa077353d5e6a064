/*
 * Abstract data layer that BaseViewModel clears from its own onCleared.
 */
package com.brisalor.robot.base

abstract class BaseModel{

    abstract fun onCleared()
}
