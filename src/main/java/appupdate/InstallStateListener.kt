/*
 * Receives install states: onStateUpdate for every state, plus one call each for the downloaded,
 * installed and canceled outcomes.
 */
package appupdate

import com.google.android.play.core.install.InstallState

interface InstallStateListener {
    fun onStateUpdate(state: InstallState)

    fun onDownloaded()

    fun onInstalled()

    fun onCanceled()
}
