/*
 * Runs one of several deferred actions chosen by kind, on an untyped target with an untyped
 * argument. Kinds 0 and 3 forward a name or counters to an analytics reporter, kind 2 delivers a
 * hub event to its receiver, kind 1 applies a seek mapping to a progressive period, and any other
 * kind passes an event to ActivityHandler.N. Target and argument are cast when run, so a kind that
 * does not match their types throws ClassCastException.
 */
package app.dispatch2

import app.dispatch.Counters
import app.events.CounterEventDispatcher
import app.extract.SeekMapping
import app.hub.EventHub
import app.media.ProgressivePeriod
import app.model.HubEvent
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustEvent

class RunnableTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        val c = argument
        val b = target
        when (kind) {
            0 -> (b as NameEventDispatcher).listener.outer.analytics.reportName(c as String?)
            1 -> {
                val period = b as ProgressivePeriod
                val seekMapping = c as SeekMapping
                // A period that already has headers gets a non-seekable mapping carrying the same
                // sentinel duration, but durationUs below still comes from the incoming mapping.
                period.seekMapping = if (period.headers == null) seekMapping else SeekMapping.NotSeekable(-9223372036854775807L)
                period.durationUs = seekMapping.durationUs()
                // Live only when the length is not known and the mapping reports that same
                // sentinel duration; live also picks dataType 7 over 1.
                val live = !period.lengthKnown && seekMapping.durationUs() == -9223372036854775807L
                period.live = live
                period.dataType = if (live) 7 else 1
                // A prepared period reports the refreshed duration, seekability and live flag to
                // its listener; otherwise this step may complete preparation.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMapping.seekable(), period.live)
                } else {
                    period.maybeFinishPrepare()
                }
            }
            2 -> (b as EventHub).getReceiver().onEvent(c as HubEvent)
            3 -> (b as CounterEventDispatcher).listener.outer.analytics.reportCounters(c as Counters?)
            else -> ActivityHandler.N(b as ActivityHandler?, c as AdjustEvent?)
        }
    }
}
