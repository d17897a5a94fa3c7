/*
 * Ties a global-layout listener on the view to the lifecycle owner it observes. Each resume
 * registers a new GlobalLayoutListener built from this observer, and stop and destroy remove it.
 */
package app.events

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class GlobalLayoutObserver(
    val view: View,
    val callback: (Boolean) -> Unit
) : LifecycleObserver {
    var listener: GlobalLayoutListener? = null
    var wasVisible = false

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this.listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Removing the previous listener first keeps a second resume without a stop from leaving
        // two listeners attached.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this.listener)
        listener = GlobalLayoutListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this.listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this.listener)
    }
}
