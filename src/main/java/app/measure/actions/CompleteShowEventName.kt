/*
 * Zero-argument function object that always yields the same event name; MeasureAnimatorListener
 * passes it to MeasureReporter.reportEvent when a measurement completes.
 */
package app.measure.actions

object CompleteShowEventName : () -> String {

    override fun invoke() = "hr_complete_show"
}
