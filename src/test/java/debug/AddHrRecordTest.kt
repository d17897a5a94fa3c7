/*
 * Checks that AddHrRecordActivity's view model emits the newest heart-rate record taken during
 * exercise that has chart data, and that the activity then finishes. The test empties the
 * heart-rate table, inserts four readings a minute apart, and starts collecting the view model's
 * flow before create so the first emission is not missed. It then advances the main looper until
 * that emission completes.
 */
package debug

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.data.base.AppContextHolder
import app.heartrate.data.DaoUtil
import app.util.AppContextProvider
import com.android.module.hr.AddHrRecordActivity
import com.android.module.hr.db.HeartRateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The debug add-heart-rate screen: it fetches the newest exercise reading with chart data, then closes. */
@RunWith(RobolectricTestRunner::class)
class AddHrRecordTest {

    @Test
    fun screenFetchesTheNewestExerciseReadingWithChartDataAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        val dao = DaoUtil.session.heartRateInfoDao
        // Clearing the table means only the four rows below can be picked.
        dao.deleteAll()
        // Each reading uses its time as id, record time and update time, so the asserted id names
        // the reading that was chosen.
        fun reading(time: Long, state: String, chart: List<Float>) = dao.insert(HeartRateInfo().apply {
            id = time; recordTime = time; updateTime = time; bpm = 90
            measureState = state; chartData = ArrayList(chart)
        })
        // The third reading is newer but has an empty chart, and the fourth is newest but resting,
        // so the expected pick is the second, id 1_700_000_060_000.
        reading(1_700_000_000_000L, "exercise", listOf(5f, -12f))
        reading(1_700_000_060_000L, "exercise", listOf(15f, -6f, 0f))
        reading(1_700_000_120_000L, "exercise", emptyList())
        reading(1_700_000_180_000L, "resting", listOf(81f, -81f))

        val controller = Robolectric.buildActivity(AddHrRecordActivity::class.java)
        // Fetched through ViewModelProvider on the uncreated activity, so the activity receives
        // this same instance when create runs.
        val viewModel = ViewModelProvider(controller.get())[AddHrRecordActivity.AddViewModel::class.java]
        // Unconfined starts collecting on this thread at once, so first() is already waiting when
        // create triggers the emission.
        val emitted = CoroutineScope(Dispatchers.Unconfined).async { viewModel.flow.first() }
        controller.create()
        // Up to 200 rounds of 50 ms looper time plus a 10 ms sleep; return@repeat only ends the
        // current round, so once complete the remaining rounds pass doing nothing.
        repeat(200) {
            if (emitted.isCompleted) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(emitted.isCompleted)
        assertEquals(1_700_000_060_000L, emitted.getCompleted()?.id)
        // The screen is expected to be closing once its reading has been emitted.
        assertTrue(controller.get().isFinishing)
    }
}
