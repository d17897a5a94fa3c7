/*
 * Erases the stored draft by blanking the saved text and saving an empty tag list; the flows keep
 * their current values.
 */
package feedback

import app.alarm.AppDataPrefs

class ClearContentAction(
    private val viewModel: FeedbackViewModel
) {

    fun run() {
        AppDataPrefs.lastFeedbackTContent = ""
        FeedbackViewModel.saveTagIndexes(viewModel, setOf())
    }

}
