/*
 * Runs when the guide Lottie animation starts. It clears that start callback, then reports a
 * first-time event once the home fragment reaches the resumed state.
 */
package app.settings

import strings.StringDecoder

import androidx.lifecycle.withResumed
import app.events.EventReporter
import com.android.module.framework.view.LottieViewWrapperView

class GuideStep3AnimCoroutine(
    private val view: LottieViewWrapperView,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        view.doOnAnimStart = null
        // A detached fragment has no context, so requireContext inside the resumed block would
        // throw.
        if (!fragment.isAdded) return
        // Waits until the fragment is resumed before reporting
        fragment.withResumed {
            val context = fragment.requireContext().applicationContext
            EventReporter.sendFirstEvent(context, StringDecoder.decode("", ""))
        }
    }
}
