/*
 * Reads the stored tag index string and draft text on the caller's thread, parses the tags, then
 * switches to the main thread to publish both into the view model's flows.
 */
package feedback

import app.alarm.AppDataPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLastContentAction(
    private val viewModel: FeedbackViewModel
) {

    suspend fun run() {
        val tagIndexString = AppDataPrefs.lastFeedbackTags
        val content = AppDataPrefs.lastFeedbackTContent
        val tags = FeedbackViewModel.parseTagIndexes(tagIndexString)

        withContext(Dispatchers.Main) {
            ApplyLastContentAction(viewModel, tags, content).run()
        }
    }

}
