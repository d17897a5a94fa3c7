package app.measure

import app.events.EventReporter

/**
 * Reports [event] with the application context.
 */
fun HeartRateResultActivity.sendHomeEventCoroutine(event: String) {
    // Despite the name this is a plain call and does not suspend.
    EventReporter.sendFirstAndHomeEvent(this.applicationContext, event)
}
