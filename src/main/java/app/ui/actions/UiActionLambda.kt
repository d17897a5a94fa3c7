/*
 * Runs one of five screen callbacks chosen by caseIndex, casting target and the argument to that
 * branch's types, so a mismatched pairing throws ClassCastException. The branches confirm or leave
 * the result screen, advance and persist the history screen's statistics mode, hand a Boolean
 * wrapped in q_2 to o0_2, open BsHistoryActivity from BsTrackerFragment, and report a reward click
 * for the current page. Every index above 3 or below 0 takes the last branch.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import T.o0_2
import analytics.AnalyticsHolder
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.base2.NavigationBaseMainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import com.android.module.bs.ui.BsHistoryActivity
import com.android.module.bs.ui.BsTrackerFragment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import strings.StringDecoder
import app.dialog2.SimpleMessageDialog
import app.events.EventReporter
import app.alarm.UserPrefs
import app.startup.StatisticsMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * Callbacks of several screens in one class; [caseIndex] picks the action run on [target].
 */
class UiActionLambda(
    val target: Any,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (caseIndex) {
            0 -> {
                val textView = event as TextView
                val activity = target as BPResultActivity
                // Only this pageFrom value asks for confirmation; the activity finishes only when
                // the user picks OK.
                if (activity.pageFrom == StringDecoder.decode("", "")) {
                    SimpleMessageDialog(
                        activity,
                        null,
                        R.string.confirm_are_you_sure,
                        R.string.confirm_ok,
                        R.string.common_cancel,
                        { activity.finish() },
                        null
                    ).show()
                } else {
                    // Every other origin sends a home event and a back_from_result count of 1,
                    // then finishes without asking.
                    val context = activity.applicationContext
                    EventReporter.sendHomeEvent(context, StringDecoder.decode("", ""), "")
                    AnalyticsHolder.instance.logCount("back_from_result", 1)
                    activity.finish()
                }
            }
            1 -> {
                val imageView = event as AppCompatImageView
                val activity = target as HistoryWithTrackerActivity
                val current = activity.statisticsMode
                // Step to the next history mode (the tracker card's statistics mode)
                val next = when (current.ordinal) {
                    0 -> StatisticsMode.AVERAGE_ALL
                    1 -> StatisticsMode.LATEST
                    2 -> StatisticsMode.MAX
                    3 -> StatisticsMode.MIN
                    4 -> StatisticsMode.DEFAULT
                    5 -> StatisticsMode.SAMPLE
                    else -> throw NoWhenBranchMatchedException()
                }
                // The field changes at once while the preference write runs later on IO, so
                // updateRecords can run before the ordinal is saved.
                activity.statisticsMode = next
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    UserPrefs.trackerDimensionalityOrdinal = next.ordinal
                }
                // Refreshes the records shown using the mode just set.
                activity.updateRecords()
            }
            2 -> {
                val isPlaying = event as Boolean
                // The Boolean is wrapped in q_2 and passed to setValue on target.
                val result = q_2(isPlaying)
                (target as o0_2).setValue(result)
            }
            3 -> {
                val view = event as View
                val fragment = target as BsTrackerFragment
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val fragmentActivity = fragment.requireActivity()
                val intent = Intent(fragmentActivity, BsHistoryActivity::class.java)
                fragmentActivity.startActivity(intent)
            }
            else -> {
                val isAdView = event as Boolean
                val activity = target as NavigationBaseMainActivity
                val context = activity.applicationContext
                // A page named X yields the tag X_reward_click.
                val eventTag = activity.pageName() + "_reward_click"
                if ("".isBlank()) {
                    // The report always carries "home" as its second argument, whatever page
                    // produced the tag.
                    ErrorReporter.report(context.applicationContext, "home", eventTag)
                } else {
                    ErrorReporter.report(
                        context.applicationContext,
                        "home",
                        "$eventTag#"
                    )
                }
            }
        }
    }
}
