/*
 * Tests the knowledge card list and the article screen. The list test binds a KnowledgeCardAdapter
 * over every KnowledgeItem into a RecyclerView laid out at 1080 by 1920, waits for the first
 * title, and checks that a card click is trapped by ProcessExit. The article test traps create,
 * then calls setupAdapter and sets currentType itself. refresh runs RefreshViewContinuation on the
 * IO dispatcher and waits for the adapter to be replaced. ReadRecords.readIds is cleared in setUp
 * and records which articles were read.
 */
package guide

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.KnowledgeItem
import app.data.ReadRecords
import app.data.base.AppContextHolder
import app.knowledge.detail.RefreshViewContinuation
import app.util.AppContextProvider
import com.android.module.framework.ui.KnowledgeDetailActivity
import com.android.module.framework.view.adapter.KnowledgeCardAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signature.ProcessExit

/**
 * The knowledge tab's cards and the article screen. Both the card's launch and the screen's setup
 * run a signature check that ends the process here; the article test begins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeTest {


    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // What the app's start (App, pending) sets for code without a context.
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // readIds is static and shared; clearing it lets the equality checks see only this test's
        // reads.
        ReadRecords.readIds.clear()
    }


    /**
     * Runs only tasks due now, without advancing the looper clock; 200 rounds with 20 ms sleeps,
     * about 4 s, before failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun infoListShowsEveryArticleAndACardGoesToTheArticlesCheck() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        val adapter = KnowledgeCardAdapter(activity, KnowledgeItem.loadAll(activity), activity)
        list.adapter = adapter
        // Measuring and laying out by hand makes the RecyclerView create and bind its visible
        // children, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // One card per KnowledgeItem value.
        assertEquals(KnowledgeItem.values().size, adapter.itemCount)
        val title = list.getChildAt(0).findViewById<TextView>(com.android.module.framework.R.id.vn)
        // The title text arrives after binding, so the test waits for it.
        idleUntil { title.text.isNotEmpty() }
        assertEquals(KnowledgeItem.KNOWLEDGE_1.getText(activity), title.text.toString())

        // ProcessExit.of reports Trapped when the call tries to end the process, as the first
        // card's click does here.
        assertTrue(ProcessExit.of { list.getChildAt(0).performClick() } is ProcessExit.Trapped)
    }

    @Test
    fun articleShowsItsRowsAndIsRecordedReadOnce() {
        val intent = Intent(app, KnowledgeDetailActivity::class.java).putExtra("knowledge", KnowledgeItem.KNOWLEDGE_3)
        val controller = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent)
        // create stops at the trap, so the remaining setup steps are called by hand below.
        assertTrue(ProcessExit.of { controller.create() } is ProcessExit.Trapped)
        val activity = controller.get()
        // Behind the check: what the screen's setup does next.
        activity.setupAdapter()
        activity.currentType = activity.defaultType
        controller.visible()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        // Counting events before the refreshes lets the test measure exactly what the refreshes
        // add.
        val events = FirebaseAnalytics.getInstance(app).events
        val readsBefore = events.count { it.name == "info_read_bottom" }
        refresh(activity, true)
        val rows = activity.knowledgeAdapter!!.data
        // Rows pair an int with content: article 3's title text is paired with 2, and the checked
        // body line with 5.
        assertTrue(rows.contains(Pair(2, "Article 3: about blood sugar")))
        assertTrue(rows.any { it.first == 5 && it.second.toString().startsWith("This is placeholder text for article 3") })
        assertEquals(setOf(3), ReadRecords.readIds)

        // A second read of the same article leaves the set at {3}, and over both refreshes the
        // info_read_bottom event is added only once.
        refresh(activity, true)
        assertEquals(setOf(3), ReadRecords.readIds)
        assertEquals(readsBefore + 1, events.count { it.name == "info_read_bottom" })

        // Article 2 has the chart row, whose level dots lay out with the rest.
        activity.currentType = KnowledgeItem.KNOWLEDGE_2
        // needRead is false here; only the chart row and the child count are checked.
        refresh(activity, false)
        assertTrue(activity.knowledgeAdapter!!.data.contains(Pair(6, "chart")))
        // Equal counts mean every row got a laid-out child view in the 1600-pixel-high list.
        assertEquals(activity.knowledgeAdapter!!.itemCount, activity.binding.rvList.childCount)
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun refresh(activity: KnowledgeDetailActivity, needRead: Boolean) {
        // Kept so completion can be detected by the adapter being replaced, compared by identity.
        val before = activity.knowledgeAdapter
        val job: Job = GlobalScope.launch(Dispatchers.IO) { RefreshViewContinuation(activity, needRead).invoke(this) }
        idleUntil { job.isCompleted && activity.knowledgeAdapter !== before }
        // After the swap the list is measured and laid out at 1080 by 1600, and idle runs posted
        // work so the children show the new rows.
        activity.binding.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        activity.binding.rvList.layout(0, 0, 1080, 1600)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
