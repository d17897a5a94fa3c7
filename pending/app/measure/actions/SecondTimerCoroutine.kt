/*
 * Reports a ReportCallback with code 4, shows the activity's exit dialog and returns the
 * activity's retry count.
 */
package app.measure.actions

import app.measure2.MeasureReporter
import com.android.module.hr.measure.MeasureNewActivity
import report.ReportCallback

class SecondTimerCoroutine(private val activity: MeasureNewActivity) {

    fun execute(): Int {
        MeasureReporter.report(activity.applicationContext, ReportCallback(4))
        activity.showExitDialog()
        // The postfix increment returns the count before it rises, so a stored 2 returns 2 and
        // leaves 3.
        return activity.retryCount++
    }
}
