/*
 * Sends the given event name as a first event through EventReporter, using the fragment's
 * application context.
 */
package app.settings

import app.events.EventReporter

class SendFirstEventCoroutine(
    private val fragment: HomeFragment, private val eventName: String
) {
    suspend fun run() {
        val eventReporter = EventReporter
        val applicationContext = fragment.requireContext().applicationContext
        eventReporter.sendFirstEvent(applicationContext, eventName)
    }
}
