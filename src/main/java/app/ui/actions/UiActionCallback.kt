package app.ui.actions

import androidx.lifecycle.lifecycleScope
import app.analytics.ErrorReporter
import app.base2.ExclusiveAdviceMainActivity
import app.config.AnalyticsHolder
import records.GlucoseRecord
import app.history.HistoryViewType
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
                activity.handleBack()
                activity.finish()
                Unit
            }
            1 -> {
                val activity = target as HistoryWithTrackerActivity
                // Cycle to the next view type
                activity.viewType = when (activity.viewType.ordinal) {
                    0 -> HistoryViewType.FIFTH
                    1 -> HistoryViewType.FIRST
                    2 -> HistoryViewType.SECOND
                    3 -> HistoryViewType.THIRD
                    4 -> HistoryViewType.FOURTH
                    5 -> HistoryViewType.SIXTH
                    else -> throw NoWhenBranchMatchedException()
                }
                activity.lifecycleScope.launch(Dispatchers.IO) { HistoryLoadCoroutine(activity).run() }
                activity.refreshViews()
                Unit
            }
            2 -> {
                (target as EditNotesActivity).onButtonClicked()
                Unit
            }
            3 -> {
                ub_2.a(target as vb_2, value as W_2)
            }
            4 -> {
                val records = value as List<GlucoseRecord>?
                val fragment = target as BsTrackerFragment
                val binding = fragment.binding
                if (records == null || records.isEmpty()) {
                    binding.tvAverage.text = "80"
                    binding.tvMin.text = "75"
                    binding.tvMax.text = "85"
                } else {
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
                val eventName = activity.eventPrefix() + "_reward_show"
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
