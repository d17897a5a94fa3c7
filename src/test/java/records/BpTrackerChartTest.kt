package records

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout
import com.github.mikephil.charting.data.BarDataSet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The BP tracker page's chart (layout "tracker"; TrackerFragment hands it its readings behind a
 * signature check, so the chart is driven as the fragment's observer drives it): one bar per
 * reading, oldest first, from diastolic up to systolic.
 */
@RunWith(RobolectricTestRunner::class)
class BpTrackerChartTest {

    @Test
    fun twoReadingsGetOneBarEachFromDiastolicToSystolic() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(R.style.AppTheme)
        val page = LayoutInflater.from(activity).inflate(R.layout.tracker, null)
        val chart = page.findViewById<TrackerChartLayout>(R.id.tracker_chart)!!
        val now = System.currentTimeMillis()
        val high = UserRecord(now, 165, 100, 80)
        val ideal = UserRecord(now - 3_600_000L, 112, 72, 66)

        runBlocking { chart.updateChart(listOf(high, ideal)) }

        val bars = (chart.chart.data.getDataSetByIndex(0) as BarDataSet).values
        assertEquals(2, bars.size)
        assertSame(ideal, bars[0].data)
        assertArrayEquals(floatArrayOf(72f, 40f), bars[0].yVals, 0f)
        assertSame(high, bars[1].data)
        assertArrayEquals(floatArrayOf(100f, 65f), bars[1].yVals, 0f)
        assertEquals(180f, chart.chart.axisLeft.axisMaximum, 0f) // widened by 20s until 165 fits
    }
}
