/*
 * Implementations return their hosting Activity from getHostActivity; the interface holds no
 * state.
 */
package com.obtenia.easyandroid.mvp

import android.app.Activity

/**
 * MVP 中的 View：向 [MVPPresenter] 提供宿主 Activity。
 */
interface MVPView {
    fun getHostActivity(): Activity
}
