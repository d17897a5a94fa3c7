/*
 * Runs one of four screen callbacks chosen by caseIndex, casting target and the argument to the
 * types that branch expects, so an index paired with the wrong target or argument fails with
 * ClassCastException. Index 0 finishes the welcome screen, 1 toggles the OTHERS feedback tag on
 * the view model, 2 logs and reports an install-flow outcome, and any other index runs back
 * navigation on the record screen.
 */
package app.ui.actions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.framework.ui.FeedbackActivity
import com.kproduce.roundcorners.RoundTextView
import com.moloco.sdk.acm.d_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2
import app.alarm.FeedbackTag

/**
 * Callbacks of several screens in one class; [caseIndex] picks the action run on [target].
 */
class ActivityActionLambda(
    val target: Any,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws before finish runs if the argument is not a View.
                val v = view as View
                (target as WelcomeActivity).finish()
            }
            1 -> {
                val v = view as RoundTextView
                val vm = (target as FeedbackActivity).viewModel
                vm.toggleTag(FeedbackTag.OTHERS)
            }
            2 -> {
                val eventType = view as h_2
                // An event equal to h_2.c_2.a does nothing; only the other two values log and
                // report.
                if (eventType != h_2.c_2.a) {
                    val isFullsheet = eventType == h_2.a_2.a
                    // f may be null; the log line still runs, but the ?. calls skip reporting.
                    val metricsReporter = (target as g_2).f
                    if (isFullsheet) {
                        MolocoLogger.info("InlineInstallLauncher", "auto_fullsheet_shown")
                        // Both outcomes pass a d_2 named store_launch_complete whose result entry
                        // matches the logged message.
                        metricsReporter?.a(
                            d_2("store_launch_complete").apply { a("result", "auto_fullsheet_shown") }
                        )
                    } else {
                        // Any value other than the handled ones reaches this throw, so a new h_2
                        // value needs its own branch.
                        if (eventType != h_2.b_2.a) throw NoWhenBranchMatchedException()
                        MolocoLogger.info("InlineInstallLauncher", "auto_fallback_shown")
                        metricsReporter?.a(
                            d_2("store_launch_complete").apply { a("result", "auto_fallback_shown") }
                        )
                    }
                }
            }
            else -> {
                // Every caseIndex other than 0, 1 or 2, negatives included, lands here.
                val v = view as AppCompatImageView
                (target as AddBsRecordActivity).onBackPressed()
            }
        }
    }
}
