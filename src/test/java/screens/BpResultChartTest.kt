package screens

import android.content.Intent
import android.os.Looper
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import com.github.mikephil.charting.data.BarDataSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The blood-pressure result screen: the records its view model loads are drawn on the screen's
 * tracker chart (BPResultObserveCoroutine -> UiEventCallback kind 0 -> BPResultChartCoroutine),
 * one bar per reading, oldest first. (Stored readings never arrive, see README "Known limits",
 * so the test hands the view model its records as loadAllData does.)
 */
@RunWith(RobolectricTestRunner::class)
class BpResultChartTest {

    @Test
    fun recordsOfTheResultScreenAreDrawnOnItsChart() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        val now = System.currentTimeMillis()
        val reading = UserRecord(now, 165, 100, 80)
        val intent = Intent(RuntimeEnvironment.getApplication(), BPResultActivity::class.java)
            .putExtra("", reading)
        val activity = Robolectric.buildActivity(BPResultActivity::class.java, intent).setup().get()
        val older = UserRecord(now - 3_600_000L, 112, 72, 66)
        activity.resultViewModel.records.value = listOf(reading, older) // newest first, as the stored records come
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.binding.trackerChart.chart.data != null) break
            Thread.sleep(20)
        }
        val bars = (activity.binding.trackerChart.chart.data.getDataSetByIndex(0) as BarDataSet).values
        assertEquals(2, bars.size)
        assertSame(older, bars[0].data)
        assertSame(reading, bars[1].data)
    }
}
