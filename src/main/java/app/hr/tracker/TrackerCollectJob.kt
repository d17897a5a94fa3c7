/*
 * Draws the tracker card from each list of heart rate records that the state flow emits. Average,
 * maximum and minimum beats per minute are written first, with fixed figures when the list is null
 * or empty. Then, only while the fragment is added, the chart is loaded and up to maxItems rows
 * are reused, created or removed in the record container; when there is no data, five sample
 * records built here are used. Finally it posts an event saying whether the data was empty and
 * shows the history button only when there are more records than rows.
 */
package app.hr.tracker

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.view.RecordItemView
import com.android.module.hr.view.chart.TrackerChartLayout
import app.ui.callbacks.ActionLambda
import app.util5.TextUtils2.parseDateMillis
import app.util5.ClickUtils
import android.view.View
import android.widget.LinearLayout
import events.EventCenter
import kotlinx.coroutines.flow.FlowCollector

class TrackerCollectJob {

    class TrackerEmitter(private val fragment: HRTrackerFragment) : FlowCollector<List<HeartRateInfo>?> {

        override suspend fun emit(value: List<HeartRateInfo>?) {
            val list = value
            // binding is read before the isAdded check, so bindView must have run even if the
            // fragment is detached.
            val tv = fragment.binding
            val tvAvg = tv.avgText
            val tvMax = tv.maxText
            val tvMin = tv.minText

            // Null and empty lists get the same fixed figures and are handled the same way in
            // every branch below.
            if (list == null || list.isEmpty()) {
                tvAvg.text = "95"
                tvMax.text = "107"
                tvMin.text = "85"
            } else {
                // The minimum starts at Int.MAX_VALUE and the maximum at 0, so the first record
                // sets both; for 85, 120 and 128 the total is 333.
                var totalBpm = 0
                var minBpm = Int.MAX_VALUE
                var maxBpm = 0
                for (info in list) {
                    totalBpm += info.bpm
                    minBpm = Math.min(info.bpm, minBpm)
                    maxBpm = Math.max(info.bpm, maxBpm)
                }
                // Integer division truncates: 333 over 3 records shows 111, and 85 plus 120 shows
                // 102, not 102.5.
                tvAvg.text = (totalBpm / list.size).toString()
                tvMax.text = maxBpm.toString()
                tvMin.text = minBpm.toString()
            }

            // The chart and rows are touched only while the fragment is added, since
            // requireContext below throws IllegalStateException otherwise.
            if (fragment.isAdded) {
                val recordList: List<HeartRateInfo>

                if (list != null && list.isNotEmpty()) {
                    recordList = list
                    // Real data goes to the chart with true; the sample list below goes with
                    // false.
                    TrackerChartLayout.loadUserData(fragment.binding.chart, true, recordList)
                } else {
                    fragment.viewModel.value
                    val context = fragment.requireContext()
                    // Five records dated one day apart, newest first, from 85 to 170 bpm; only the
                    // first has a note, read from resources.
                    val mockList = ArrayList<HeartRateInfo>()
                    recordList = mockList

                    val r1 = HeartRateInfo()
                    r1.recordTime = "2021-01-16 10:13".parseDateMillis("yyyy-MM-dd HH:mm")
                    r1.bpm = 85
                    r1.age = 25
                    r1.gender = 0
                    r1.measureState = "resting"
                    r1.notes = listOf(context.getString(R.string.hr_tracker_sample_note))
                    mockList.add(r1)

                    val r2 = HeartRateInfo()
                    r2.recordTime = "2021-01-15 10:13".parseDateMillis("yyyy-MM-dd HH:mm")
                    r2.bpm = 120
                    r2.age = 25
                    r2.gender = 0
                    r2.measureState = "resting"
                    mockList.add(r2)

                    val r3 = HeartRateInfo()
                    r3.recordTime = "2021-01-14 10:13".parseDateMillis("yyyy-MM-dd HH:mm")
                    r3.bpm = 128
                    r3.age = 25
                    r3.gender = 0
                    r3.measureState = "resting"
                    mockList.add(r3)

                    val r4 = HeartRateInfo()
                    r4.recordTime = "2021-01-13 10:13".parseDateMillis("yyyy-MM-dd HH:mm")
                    r4.bpm = 165
                    r4.age = 20
                    r4.gender = 0
                    r4.measureState = "exercise"
                    mockList.add(r4)

                    val r5 = HeartRateInfo()
                    r5.recordTime = "2021-01-12 10:13".parseDateMillis("yyyy-MM-dd HH:mm")
                    r5.bpm = 170
                    r5.age = 20
                    r5.gender = 0
                    r5.measureState = "exercise"
                    mockList.add(r5)

                    TrackerChartLayout.loadUserData(fragment.binding.chart, false, recordList)
                }
                // index counts every record, but only the first max of them get a row; with max 3
                // and 5 records, indices 3 and 4 are skipped.
                var index = 0
                val max = fragment.maxItems
                for (info in recordList) {
                    val currentIndex = index
                    index++
                    if (currentIndex < max) {
                        // An existing child at this index is reused; it is rebound only if it is a
                        // RecordItemView, but it gets a new click listener either way.
                        if (currentIndex < fragment.binding.recordContainer.childCount) {
                            val childView = fragment.binding.recordContainer.getChildAt(currentIndex)
                            if (childView is RecordItemView) {
                                RecordItemView.bind(childView, info)
                            }
                            ClickUtils.setDefaultClickListener(
                                childView,
                                ActionLambda(1, fragment, info)
                            )
                        } else {
                            // New rows fill the container width (-1) and wrap their height (-2),
                            // with a bottom gap taken from resources; they get a 600 ms debounced
                            // listener, while reused rows get the default one.
                            val view = RecordItemView(fragment.requireContext(), null)
                            val layoutParams = LinearLayout.LayoutParams(-1, -2)
                            layoutParams.setMargins(0, 0, 0, fragment.resources.getDimensionPixelSize(R.dimen.hr_record_row_gap))
                            fragment.binding.recordContainer.addView(view, layoutParams)
                            RecordItemView.bind(view, info)
                            ClickUtils.setDebouncedClickListener(
                                view,
                                600L,
                                ActionLambda(1, fragment, info)
                            )
                        }
                    }
                }

                // Rows beyond the records now shown are removed.
                val shownRows = Math.min(recordList.size, max).coerceAtLeast(0)
                val container = fragment.binding.recordContainer
                // With 3 rows left from before and 2 records now, shownRows is 2 and the one row
                // at index 2 is removed.
                if (container.childCount > shownRows) {
                    container.removeViews(shownRows, container.childCount - shownRows)
                }

                // The boolean is true exactly when list was null or empty, even though sample rows
                // are shown in that case.
                EventCenter.instance.post("NULL_NOTIFITY", list == null || list.isEmpty(), 0)

                // The button shows only when there are more records than the row cap: 3 records
                // hide it, and the 5 sample records show it.
                if (recordList.size <= max) {
                    tv.historyButton.visibility = View.GONE
                } else {
                    tv.historyButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
