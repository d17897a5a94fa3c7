/*
 * Coroutine body that looks up the saved language selection and shows the language list with that
 * choice passed to its adapter.
 */
package app.ui.actions

import locale.LocaleApplier
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.LanguageAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageSetInitCoroutine(
    private val activity: LanguageSetActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val languageIndex = LocaleApplier.getSelectedIndex(activity)

        // The adapter is built and attached on the main dispatcher because views may only be
        // touched there; the lookup above runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            val languageAdapter = LanguageAdapter(activity, languageIndex)
            with(activity.binding) {
                with(recyclerView) {
                    adapter = languageAdapter
                }
            }
        }
    }
}
