/*
 * Watches global layout changes of a view while its lifecycle is resumed, through a
 * KeyboardLayoutListener built from this helper, which exposes callback and keyboardVisible to it.
 * A fresh listener is installed on each resume and removed on stop and on destroy.
 */
package com.android.module.framework.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import keyboard.KeyboardLayoutListener

class SoftInputHelper(val callback: (Boolean) -> Unit, val view: View) :
    LifecycleObserver {

    var keyboardVisible = false
    var layoutListener: KeyboardLayoutListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Removing the previous listener first keeps repeated resumes from leaving several
        // listeners attached.
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = KeyboardLayoutListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
