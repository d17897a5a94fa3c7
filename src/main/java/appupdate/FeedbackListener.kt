/*
 * Turns each in-app update callback into a feedback-log line prefixed "update ".
 */
package appupdate

import app.crash.FeedbackController
import app.crash.FeedbackLogger
import com.google.android.play.core.install.InstallState

/** Puts the in-app update's progress into the feedback log. */
class FeedbackListener : AbstractUpdateListener() {
    /**
     * Writes nothing when FeedbackController has no application.
     */
    private fun log(message: String) {
        FeedbackController.application?.let { FeedbackLogger.log(it, "update $message") }
    }

    /**
     * Logs the numeric install status as returned.
     */
    override fun onStateUpdate(state: InstallState) = log("state ${state.installStatus()}")

    override fun onDownloaded() = log("downloaded")

    override fun onInstalled() = log("installed")

    override fun onCanceled() = log("canceled")
}
