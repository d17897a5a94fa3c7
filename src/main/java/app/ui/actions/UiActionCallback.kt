/*
 * Works like a second multi-purpose callback, choosing the action by the kind code given at
 * construction and casting the target to the type that kind expects. Its branches cover leaving
 * the result screen, cycling the history tracker's statistics mode, finishing note editing,
 * filling the glucose tracker card, and logging a reward ad event. The tracker card branch also
 * records whether data was missing and falls back to fixed placeholder readings. Most branches
 * return Unit, while kind 3 and the fallback return their delegated call's result.
 */
package app.ui.actions

import androidx.lifecycle.lifecycleScope
import reporting.ErrorReporter
import app.base2.ExclusiveAdviceMainActivity
import analytics.AnalyticsHolder
import app.alarm.UserPrefs
import app.startup.StatisticsMode
import records.GlucoseRecord
import app.util.NumberFormatter
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import com.android.module.bs.ui.BsTrackerFragment
import com.android.module.framework.ui.tag.EditNotesActivity
import com.inmobi.media.W_2
import com.inmobi.media.ub_2
import com.inmobi.media.vb_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UiActionCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as BPResultActivity
                // The back handling runs before finish, while the activity is still active.
                activity.handleBack()
                activity.finish()
                Unit
            }
            1 -> {
                val activity = target as HistoryWithTrackerActivity
                // Cycle to the next view type (the tracker card's statistics mode)
                activity.statisticsMode = when (activity.statisticsMode.ordinal) {
                    0 -> StatisticsMode.MIN
                    1 -> StatisticsMode.DEFAULT
                    2 -> StatisticsMode.AVERAGE_ALL
                    3 -> StatisticsMode.LATEST
                    4 -> StatisticsMode.MAX
                    5 -> StatisticsMode.SAMPLE
                    else -> throw NoWhenBranchMatchedException()
                }
                UserPrefs.trackerDimensionalityOrdinal = activity.statisticsMode.ordinal
                activity.updateRecords()
                Unit
            }
            2 -> {
                (target as EditNotesActivity).finishWithResult()
                Unit
            }
            3 -> {
                ub_2.a(target as vb_2, value as W_2)
            }
            4 -> {
                val records = value as List<GlucoseRecord>?
                val fragment = target as BsTrackerFragment
                val binding = fragment.binding
                // The placeholder texts match the placeholder readings below: 75, 80, 85, 75 and
                // 85 sum to 400, and 400 / 5 gives an average of 80, with a minimum of 75 and a
                // maximum of 85.
                if (records == null || records.isEmpty()) {
                    binding.tvAverage.text = "80"
                    binding.tvMin.text = "75"
                    binding.tvMax.text = "85"
                } else {
                    // Average, minimum and maximum come from bloodSugar. For readings 90, 100 and
                    // 110, the sum is 300, the average is 300 / 3 = 100, the minimum is 90 and the
                    // maximum is 110.
                    binding.tvAverage.text = records.sumOf { it.bloodSugar }
                        .let {
                            if (records.size > 0) it / records.size else 0.0
                        }
                        .let { NumberFormatter.format(it, null, 3).toString() }
                    binding.tvMin.text = NumberFormatter.format(records.minOf { it.bloodSugar }, null, 3)
                        .toString()
                    binding.tvMax.text = NumberFormatter.format(maxOf(records.maxOf { it.bloodSugar }, Double.MIN_VALUE), null, 3)
                        .toString()
                }
                // The flag is true exactly when the placeholder readings are about to be shown.
                AnalyticsHolder.instance.putBoolean("NULL_NOTIFITY", records == null || records.isEmpty(), 2)
                if (records == null || records.isEmpty()) {
                    // Placeholder records shown while there is no data
                    val finalList = listOf(
                        GlucoseRecord(75.0, 1).apply { age = 25; gender = 1 },
                        GlucoseRecord(80.0, 1).apply { age = 25; gender = 1 },
                        GlucoseRecord(85.0, 1).apply { age = 25; gender = 1 },
                        GlucoseRecord(75.0, 1).apply { age = 25; gender = 1 },
                        GlucoseRecord(85.0, 1).apply { age = 25; gender = 1 }
                    )
                    // The chart and the list both receive the same list, so they always show the
                    // same readings.
                    fragment.binding.chartView.setData(finalList)
                    fragment.showRecords(finalList)
                } else {
                    fragment.binding.chartView.setData(records)
                    fragment.showRecords(records)
                }
                Unit
            }
            5 -> {
                val activity = target as ExclusiveAdviceMainActivity
                val applicationContext = activity.applicationContext
                // The event name is the ad unit id with "_reward_show" appended. For example, an
                // id of abc gives abc_reward_show, logged under "home".
                val eventName = activity.getAdUnitId() + "_reward_show"
                if ("".isBlank()) {
                    ErrorReporter.logEvent(applicationContext.applicationContext, "home", eventName)
                } else {
                    ErrorReporter.logEvent(applicationContext.applicationContext, "home", eventName + "#")
                }
                Unit
            }
            else -> (target as ug.f_2.b).c(value as Int)
        }
    }
}
