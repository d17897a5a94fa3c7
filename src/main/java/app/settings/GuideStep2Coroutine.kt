/*
 * Finishes the second guide step after a 400 ms pause. It persists the done flag in
 * GuidePreferences before setting the view model's guideCompleted value.
 */
package app.settings

import app.prefs.GuidePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GuideStep2Coroutine(
    val fragment: MainFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(400L)
        val viewModel = fragment.viewModel
        GuidePreferences.instance.guideStep2Done = true
        viewModel.guideCompleted.value = true
    }
}
