/*
 * Keeps the feedback page's chosen tags and draft text in two replaying shared flows and mirrors
 * both into AppDataPrefs. A tag toggle runs on IO under a mutex, saves the tag index string, then
 * publishes the new set on the main thread; loadLastContent fills the flows from the stored draft.
 * submitFeedback mails the current tags and text, and clears the stored draft only once the intent
 * has started.
 */
package feedback

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.AppDataPrefs
import app.alarm.FeedbackTag
import app.crash.FeedbackController
import app.util.AppContextProvider
import com.android.module.framework.ui.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

class FeedbackViewModel : ViewModel() {

    /**
     * replay = 1 keeps the latest selection in replayCache, which toggleTag and submitFeedback
     * read as the current value and which new collectors receive at once.
     */
    val selectedTagsState = MutableSharedFlow<Set<FeedbackTag>>(replay = 1)
    val selectedTags = selectedTagsState.asSharedFlow()

    /**
     * Serializes toggleTag's read-modify-write, so two quick toggles cannot both start from the
     * same old set and lose one change.
     */
    private val tagMutex = Mutex()

    val contentState = MutableSharedFlow<String>(replay = 1)
    val content = contentState.asSharedFlow()

    fun toggleTag(v: FeedbackTag) {
        viewModelScope.launch(Dispatchers.IO) {
            tagMutex.withLock {
                // Before the first emission the cache is empty, so the first toggle starts from an
                // empty set; for example, {ADS} toggled with ADS gives {}.
                val set = selectedTagsState.replayCache.firstOrNull() ?: setOf()
                val newSet = set.toMutableSet()
                if (newSet.contains(v)) {
                    newSet.remove(v)
                } else {
                    newSet.add(v)
                }

                saveTagIndexes(this@FeedbackViewModel, newSet)

                withContext(Dispatchers.Main) {
                    SaveSelectedTagsAction(this@FeedbackViewModel, newSet).run()
                }
            }
        }
    }

    /** Restores the saved draft's tags and text into the flows. */
    fun loadLastContent() {
        viewModelScope.launch(Dispatchers.IO) { LoadLastContentAction(this@FeedbackViewModel).run() }
    }

    /** Keeps [content] as the draft. */
    fun saveContent(content: String) {
        viewModelScope.launch(Dispatchers.IO) { SaveContentAction(content).run() }
    }

    /** Styles the page's tags after each published selection. */
    suspend fun bindTagUI(activity: FeedbackActivity) {
        // collect on a shared flow never completes, so this suspends until the calling coroutine
        // is cancelled.
        selectedTags.collect { activity.renderTags(it) }
    }

    /** Draws the page's photo slots. */
    suspend fun bindPhotoUI(activity: FeedbackActivity) {
        activity.refreshPhotoView()
    }

    /**
     * Sends the feedback as a mail to FeedbackController's address: the picked categories and
     * [text] as its body, [photos] attached; then clears the saved draft.
     */
    fun submitFeedback(text: String, photos: List<File>) {
        val tags = selectedTagsState.replayCache.firstOrNull() ?: emptySet()
        // Gives one line per tag name, then the trimmed text, with blank entries dropped; tags
        // {ADS} and text "  hi " give "ADS\nhi".
        val body = (tags.map { it.name } + text.trim()).filter { it.isNotEmpty() }.joinToString("\n")
        val context = AppContextProvider.getContext()
        val uris = ArrayList<Uri>(photos.map {
            FileProvider.getUriForFile(context, context.packageName + ".feedbackfiles", it)
        })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(FeedbackController.feedbackEmail))
            .putExtra(Intent.EXTRA_TEXT, body)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no activity accepts the intent, the error is only logged and the early return keeps
        // the stored draft.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        viewModelScope.launch(Dispatchers.IO) { ClearContentAction(this@FeedbackViewModel).run() }
    }

    companion object {
        fun saveTagIndexes(viewModel: FeedbackViewModel, set: Set<FeedbackTag>) {
            val s = toTagIndexString(set)
            AppDataPrefs.lastFeedbackTags = s
        }

        // Tags are stored as a comma-separated list of their indexes.
        fun toTagIndexString(set: Set<FeedbackTag>): String {
            // An empty set gives "", which parseTagIndexes turns back into an empty set.
            return if (set.isEmpty()) {
                ""
            } else {
                set.map { it.index }.joinToString(",")
            }
        }

        fun parseTagIndexes(tagIndexString: String): LinkedHashSet<FeedbackTag> {
            val set = LinkedHashSet<FeedbackTag>()

            try {
                // Entries that are not numbers or not 1 to 4 are skipped; "2,x,4" gives ADS then
                // OTHERS, in that order.
                tagIndexString.split(",").forEach {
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
