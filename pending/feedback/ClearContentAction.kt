package feedback

import app.alarm.AppDataPrefs

class ClearContentAction(
    private val viewModel: FeedbackViewModel
) {

    fun run() {
        // Clears only stored text and tags; the flows keep their values.
        AppDataPrefs.lastFeedbackContent = ""
        FeedbackViewModel.saveTagIndexes(viewModel, setOf())
    }

}
