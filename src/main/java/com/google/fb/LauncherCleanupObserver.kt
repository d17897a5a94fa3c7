/*
 * On the owner's destroy event, unregisters the shared pick and camera launchers in MediaLaunchers
 * and clears both fields; every other event is ignored.
 */
package com.google.fb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LauncherCleanupObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                MediaLaunchers.pickLauncher?.unregister()
                // Clearing each field after unregister means a later destroy finds null and skips
                // the unregister call.
                MediaLaunchers.pickLauncher = null
                MediaLaunchers.cameraLauncher?.unregister()
                MediaLaunchers.cameraLauncher = null
            }

            else -> {}
        }
    }
}
