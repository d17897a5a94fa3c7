package app.heartrate.zone

import app.analytics.AnalyticsHub
import app.analytics.EventSink
import app.analytics.TrackEvent
import app.coroutine.DispatcherRegistry
import app.coroutine.MainDispatchers
import app.stream.DataStream
import app.stream.DataStreams
import kotlin.random.Random
import kotlin.random.nextInt

class EventTracker : EventSink {

    companion object {
        @JvmField
        var instance: EventTracker? = null

        // Re-dispatches the stream onto the main dispatcher
        fun observeOnMain(stream: DataStream): DataStream {
            val prepared = DataStreams.prepare(DataStreams.withCapacity(stream, -1))
            val defaultDispatcher = DispatcherRegistry.defaultDispatcher
            return DataStreams.onDispatcher(prepared, MainDispatchers.dispatcher)
        }

        // Random magnitude in 5..15, negated unless positive is set
        fun randomOffset(positive: Boolean): Float {
            // Both ends of 5..15 can come up, so a draw of 9 gives -9f when positive is false.
            return Random.nextInt(5..15).toFloat() * (if (!positive) -1 else 1)
        }

        fun trackEvent(eventName: String?) {
            try {
                // Null or empty names return before the analytics session is read.
                if (eventName.isNullOrEmpty()) return
                val session = AnalyticsHub.get().session
                val currentTime = System.currentTimeMillis()
                // The event carries milliseconds since the session started, not the wall-clock
                // time.
                val timeSinceStart = currentTime - session.startTime
                val eventDispatcher = session.queue
                val event = TrackEvent(eventDispatcher, timeSinceStart, eventName)
                eventDispatcher.dispatcher.enqueue(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun getInstance(): EventTracker {
            if (instance == null) {
                instance = EventTracker()
            }
            return instance!!
        }

    }
}
