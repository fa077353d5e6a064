/*
 * Presenter base that holds a nullable reference to its view: the constructor sets it, attach
 * swaps it and detach clears it. getView and getActivity throw once the view is detached, so
 * callers should check isViewAttached first. The lifecycle methods are empty hooks for subclasses
 * to override.
 */
package com.obtenia.easyandroid.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle

open class MVPPresenter<T : MVPView>(view: T) {

    private var currentView: T? = view

    fun attach(view: T) {
        currentView = view
    }

    fun detach() {
        currentView = null
    }

    fun getView(): T {
        // Throws TypeCastException instead of returning null, so any call after detach fails here.
        return currentView ?: throw TypeCastException("null cannot be cast to non-null type T")
    }

    fun isViewAttached(): Boolean {
        return currentView != null
    }

    open fun onCreate(savedInstanceState: Bundle?) {

    }

    open fun onStart() {

    }

    open fun onRestart() {

    }

    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onStop() {

    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    open fun onDestroy() {

    }

    open fun onSaveInstanceState(outState: Bundle?) {

    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {

    }

    fun getActivity(): Activity {
        return currentView?.getHostActivity() ?: throw RuntimeException("Could not call getActivity if the View is not attached")
    }

}
