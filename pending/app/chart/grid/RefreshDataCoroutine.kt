/*
 * Reloads a TrackerChartLayout's chart with new heart-rate records while holding the layout's
 * scope lock, so overlapping refreshes run one after another. Chart data is built by
 * buildChartData on the calling dispatcher. The chart is then hidden, reset and given the data on
 * the main thread, scaled to the record count, and shown again after 200 ms. Finally the stored
 * highlight is re-applied when it is nonzero.
 */
package app.chart.grid

import android.graphics.Matrix
import android.view.View
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.view.chart.TrackerChartLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import p8.j_2

suspend fun TrackerChartLayout.refreshData(
    forceUpdate: Boolean,
    records: List<HeartRateInfo>
) = scope.withLock {
    highlight
    val data = buildChartData(forceUpdate, records)
    // Every view change below runs on the main thread, because buildChartData may have run on
    // another dispatcher.
    withContext(Dispatchers.Main) {
        chart.apply{
            // The chart stays GONE until the delayed post further down makes it visible again.
            visibility = View.GONE
            b = null
            z = false
            A = null
            n.b = null
            invalidate()
        }.setData(
            data
        )
        chart.apply {
            setMaxVisibleValueCount(8)
            m(8f, 8f)
            // The horizontal scale is recordTimes.size / 16, so about 16 records fill the viewport
            // width; 48 records give a scale of 3.
            val wth = 16
            viewPortHandler.j(
                Matrix().apply {
                    postScale(
                        recordTimes.size/wth.toFloat() ,
                        1f,
                    )
                },
                this,
                false
            )

            postDelayed({ this@refreshData.chart.visibility = View.VISIBLE }, 200)

            // A highlight of 0f means no value is re-applied.
            if (this@refreshData.highlight != 0f) {
                j(
                    this@refreshData.highlight, if (this@refreshData.useRightAxis) j_2.a_2.RIGHT else j_2.a_2.LEFT
                )
                d(
                    this@refreshData.highlight
                )
            }
        }
    }

}
