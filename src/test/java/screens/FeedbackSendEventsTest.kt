package screens

import android.content.Intent
import app.alarm.FeedbackTag
import app.knowledge.detail.sendEvent
import com.android.module.framework.ui.FeedbackActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The feedback screen's submit (opened by a two-star rating with subData 2): it logs the send and,
 * for each selected tag, the tag and the tag under the rating's key. The screen's setup runs a
 * signature check first, so its submit step is driven on the screen as its setup leaves it
 * (subData read from the intent, tags picked through the view model).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackSendEventsTest {

    @Test
    fun submitLogsTheSendAndEachPickedTagUnderTheRating() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FeedbackActivity::class.java).putExtra("subData", 2)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).get()
        activity.subData = activity.intent.getIntExtra("subData", 0)
        activity.viewModel.selectedTagsState.tryEmit(linkedSetOf(FeedbackTag.ADS, FeedbackTag.MEASURE))
        val events = FirebaseAnalytics.getInstance(app).events
        val before = events.size

        runBlocking { activity.sendEvent() }

        val logged = events.drop(before).map { it.name + ":" + it.params.getString("value") }
        assertEquals(
            listOf("feedback:send", "feedback:tag_ADS", "feedback:two_star_tag#ADS",
                "feedback:tag_MEASURE", "feedback:two_star_tag#MEASURE"),
            logged
        )
    }
}
