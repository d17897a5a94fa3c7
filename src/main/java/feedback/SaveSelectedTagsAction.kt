/*
 * Publishes a tag set to the selection flow without persisting it.
 */
package feedback

import app.alarm.FeedbackTag

class SaveSelectedTagsAction(
    private val viewModel: FeedbackViewModel,
    private val tags: Set<FeedbackTag>
) {

    suspend fun run() {
        viewModel.selectedTagsState.tryEmit(tags)
    }

}
