/*
 * Adapts a plain function into a LiveData Observer, with equality and hash taken from the wrapped
 * function.
 */
package com.brisalor.robot.ui.home.fragment

import androidx.lifecycle.Observer

/**
 * 把 LiveData 的 [onChanged] 转交给传入的函数；相等性按所包装的函数判断。
 */
internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    /**
     * Two wrappers around the same function instance compare equal and hash alike, so a newly
     * built wrapper can match one that is already registered.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
