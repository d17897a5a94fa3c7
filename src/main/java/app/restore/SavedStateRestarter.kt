/*
 * Holds saved-state bookkeeping for one LifecycleOwner. attach() must be called once while the
 * owner is still INITIALIZED, and it runs the attach callback before registering a StateObserver.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.layout.measure.PendingRestoreQueue

internal class SavedStateRestarter(
    val owner: LifecycleOwner,
    val attachCallback: () -> Unit
) {
    var attached = false
    var savedState: Bundle? = null
    var restored = false
    val pendingRestores = PendingRestoreQueue()
    val savedComponents = linkedMapOf<String, SavedStateProvider>()

    var restartable = true

    fun attach() {
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        attachCallback()
        owner.lifecycle.addObserver(StateObserver(this))

        // Set last, so if the callback or the observer registration throws, attached stays false
        // and a later attach() is not blocked by the check.
        attached = true
    }

}
