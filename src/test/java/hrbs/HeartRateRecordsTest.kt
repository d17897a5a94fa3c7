/*
 * Checks stored heart-rate readings as they appear on the heart-rate tracker page
 * (InnerHomeActivity with EXTRA_TYPE 2 hosting HRTrackerFragment) and on HRHistoryActivity. setUp
 * points the static context holders at this test's application and empties the readings table.
 * store inserts readings through DaoUtil.insertRecord on an IO coroutine, so every check goes
 * through await. await advances the main looper and also sleeps in real time, giving background
 * threads time to finish. Assertions read the tracker's binding texts, or the history rows' text
 * views after a manual layout.
 */
package hrbs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.base.AppContextHolder
import app.heartrate.data.DaoUtil
import app.hr.tracker.HRTrackerFragment
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRResultDetailActivity
import com.android.module.hr.db.HeartRateInfo
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stored heart-rate readings on the open heart-rate tracker page (avg/max/min) and the history screen. */
@RunWith(RobolectricTestRunner::class)
class HeartRateRecordsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // What the app's start sets for code without a context.
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // The database session outlives each test's application: start from no readings.
        DaoUtil.session.heartRateInfoDao.deleteAll()
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, about four seconds of real
     * time, before failing.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // The real sleep lets IO-dispatcher threads progress, which idling the looper alone
            // does not.
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** Stores readings as the measure screen does (DaoUtil.insertRecord, off the main thread), oldest first. */
    private fun store(vararg bpms: Int) {
        // Inserts run off the main thread, in order, inside one job.
        val job = CoroutineScope(Dispatchers.IO).launch {
            bpms.forEachIndexed { i, value ->
                DaoUtil.insertRecord(HeartRateInfo().apply {
                    // Ids start at a fixed base and are spaced one minute apart, so index 0 is
                    // oldest; the second reading gets 1_700_000_060_000. The id also serves as the
                    // record and update time.
                    id = 1_700_000_000_000L + i * 60_000L
                    bpm = value
                    recordTime = id
                    updateTime = id
                    measureState = "resting"
                    chartData = arrayListOf(10f, -12f, 6f)
                })
            }
        }
        // Waiting on the job also idles the main looper, so main-thread work triggered by the
        // inserts gets to run.
        await { job.isCompleted }
    }

    @Test
    fun openTrackerShowsAverageMaxAndMinOfNewReadings() {
        // EXTRA_TYPE 2 selects the heart-rate tracker; the cast on the next line depends on that.
        val page = Robolectric.buildActivity(InnerHomeActivity::class.java,
            Intent(app, InnerHomeActivity::class.java).putExtra(InnerHomeActivity.EXTRA_TYPE, 2)).setup().get()
        val tracker = page.supportFragmentManager.findFragmentById(R.id.inner_home_container) as HRTrackerFragment
        // Waits for the first load before storing, so the values checked next come from a reload.
        await { tracker.binding.avgText.text.isNotEmpty() }
        // Readings stored while the page is open ("hr_data_changed" reloads it).
        store(80, 85, 100)
        // The max text reaching "100" is the signal that the reload has finished.
        await { tracker.binding.maxText.text.toString() == "100" }
        // 265 / 3 truncates to 88.
        assertEquals("88", tracker.binding.avgText.text.toString())
        // 80 is the smallest of 80, 85 and 100.
        assertEquals("80", tracker.binding.minText.text.toString())
    }

    @Test
    fun firstReadingReplacesTheSampleRows() {
        val page = Robolectric.buildActivity(InnerHomeActivity::class.java,
            Intent(app, InnerHomeActivity::class.java).putExtra(InnerHomeActivity.EXTRA_TYPE, 2)).setup().get()
        val tracker = page.supportFragmentManager.findFragmentById(R.id.inner_home_container) as HRTrackerFragment
        // More than one row means the sample rows are shown while nothing is stored.
        await { tracker.binding.recordContainer.childCount > 1 } // sample readings while none is stored
        store(72)
        await { tracker.binding.maxText.text.toString() == "72" }
        // Exactly one row remains: the stored reading has replaced every sample row.
        assertEquals(1, tracker.binding.recordContainer.childCount)
    }

    @Test
    fun historyListsReadingsNewestFirstAndOpensOne() {
        // Readings are stored before the history screen opens, so its first load already sees
        // both.
        store(64, 91)
        val history = Robolectric.buildActivity(HRHistoryActivity::class.java).setup().get()
        // The list lives somewhere inside the fragment container's view tree, so it is searched
        // for rather than looked up by id.
        val list = findList(history.findViewById<android.view.ViewGroup>(R.id.hr_fragment_container)!!)!!
        await { list.adapter?.itemCount == 2 }
        // A manual 1080×1920 measure and layout makes the RecyclerView create and bind its rows;
        // itemCount alone creates no child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val bpmTexts = (0 until 2).map { texts(list.getChildAt(it) as android.view.ViewGroup) }
        // Newest first: 91 was stored one minute after 64, so it should be the first row.
        assertTrue(bpmTexts.toString(), bpmTexts[0].contains("91") && bpmTexts[1].contains("64"))

        // Clicks the older reading's row.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(history).nextStartedActivity
        assertEquals(HRResultDetailActivity::class.java.name, next.component!!.className)
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private fun findList(group: android.view.ViewGroup): RecyclerView? {
        if (group is RecyclerView) return group
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is android.view.ViewGroup) findList(child)?.let { return it }
        }
        return null
    }

    /**
     * Collects every TextView's text in the subtree, in child order.
     */
    private fun texts(group: android.view.ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is android.widget.TextView -> listOf(child.text.toString())
            is android.view.ViewGroup -> texts(child)
            else -> emptyList()
        }
    }
}
