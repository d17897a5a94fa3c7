package feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.AppDataPrefs
import app.alarm.FeedbackTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel : ViewModel() {

    /**
     * Replay of one keeps the latest selection, so toggleTag can read it back from replayCache.
     */
    val selectedTagsState = MutableSharedFlow<Set<FeedbackTag>>(replay = 1)
    val selectedTags = selectedTagsState.asSharedFlow()

    val contentState = MutableSharedFlow<String>(replay = 1)
    val content = contentState.asSharedFlow()

    fun toggleTag(v: FeedbackTag) {
        viewModelScope.launch(Dispatchers.IO) {
            // Before any emission the cache is empty and the selection starts as no tags.
            val set = selectedTagsState.replayCache.firstOrNull() ?: setOf()
            val newSet = set.toMutableSet()
            if (newSet.contains(v)) {
                newSet.remove(v)
            } else {
                newSet.add(v)
            }

            // Preferences are written before the new set is published on the main thread.
            saveTagIndexes(this@FeedbackViewModel, newSet)

            withContext(Dispatchers.Main) {
                SaveSelectedTagsAction(this@FeedbackViewModel, newSet).run()
            }
        }
    }

    companion object {
        fun saveTagIndexes(viewModel: FeedbackViewModel, set: Set<FeedbackTag>) {
            val s = toTagIndexString(set)
            AppDataPrefs.lastFeedbackTags = s
        }

        // Tags are stored as a comma-separated list of their indexes.
        fun toTagIndexString(set: Set<FeedbackTag>): String {
            // An empty set is stored as an empty string, which parses back to no tags.
            return if (set.isEmpty()) {
                ""
            } else {
                // Indexes 1 and 3 give "1,3".
                set.map { it.index }.joinToString(",")
            }
        }

        /**
         * Keeps the order of the string and drops duplicates: "3,1,3,x" gives FLASHLIGHTS,
         * MEASURE.
         */
        fun parseTagIndexes(tagIndexString: String): LinkedHashSet<FeedbackTag> {
            val set = LinkedHashSet<FeedbackTag>()

            try {
                tagIndexString.split(",").forEach {
                    // Non-numeric entries and numbers outside 1 to 4 are skipped.
                    when (it.toIntOrNull()) {
                        1 -> set.add(FeedbackTag.MEASURE)
                        2 -> set.add(FeedbackTag.ADS)
                        3 -> set.add(FeedbackTag.FLASHLIGHTS)
                        4 -> set.add(FeedbackTag.OTHERS)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return set
        }
    }

}
