package app.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lets the restarter restart while its owner is started, and not after it stops.
 */
internal class StateObserver(val restarter: SavedStateRestarter) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            restarter.restartable = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            restarter.restartable = false
        }
    }
}
