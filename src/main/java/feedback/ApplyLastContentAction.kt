/*
 * Pushes a restored tag set and draft text into the view model's two replaying flows, tags first.
 */
package feedback

import app.alarm.FeedbackTag

class ApplyLastContentAction(
    private val viewModel: FeedbackViewModel,
    private val tags: Set<FeedbackTag>,
    private val content: String
) {

    suspend fun run() {
        viewModel.selectedTagsState.tryEmit(tags)
        viewModel.contentState.tryEmit(content)
    }

}
