/*
 * Sends the "hr_result_show" event to EventReporter and NewUserEventUtils, then reports
 * QuerySupplier(1) to MeasureReporter.
 */
package app.measure

import app.events.EventReporter
import app.events.NewUserEventUtils
import app.measure2.MeasureReporter
import app.query.QuerySupplier

/**
 * Fires the "hr_result_show" tracking event and notifies MeasureReporter.
 */
fun HeartRateResultActivity.showAddResultCoroutine() {
    // All three reports are skipped when there is no application context.
    if (this.applicationContext != null) {
        EventReporter.sendFirstAndHomeEvent(this.applicationContext, "hr_result_show")
        NewUserEventUtils.sendCoreEvent(this, "hr_result_show")
        MeasureReporter.report(this.applicationContext, QuerySupplier(1))
    }
}
