/*
 * Logs a feedback-send event, then reports each selected tag, adding a per-rating event for
 * ratings one to four.
 */
package app.knowledge.detail

import app.events.EventReporter
import reporting.ErrorReporter
import com.android.module.framework.ui.FeedbackActivity

suspend fun FeedbackActivity.sendEvent(){
    val context = applicationContext
    if("".isBlank()){
        ErrorReporter.logEvent(context.applicationContext,"feedback","send")
    } else {
        ErrorReporter.logEvent(context.applicationContext,"feedback","send#")
    }

    // Reads the replay buffer without suspending; if nothing was emitted yet, no tag events are
    // sent.
    val tagSet = viewModel.selectedTags.replayCache.firstOrNull()
    tagSet?.let{ set ->
        val key = when(subData){
            1->"one_star_tag"
            2->"two_star_tag"
            3->"three_star_tag"
            4->"four_star_tag"
            else->""
        }
        set.forEach { data ->
            EventReporter.sendFeedbackEvent(applicationContext, "tag_"+data.name, "")
            if(key.length > 0){
                EventReporter.sendFeedbackEvent(applicationContext, key, data.name)
            }
        }
    }
}
