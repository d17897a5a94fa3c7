package app.analytics

import android.util.Log

/**
 * The process's breadcrumb session: events queued with their time since the session began, the
 * last [EventDispatcher.CAPACITY] of them kept for crash and feedback reports.
 */
class AnalyticsHub private constructor() {

    class EventDispatcher {
        private val events = ArrayDeque<TrackEvent>()

        fun enqueue(event: TrackEvent) {
            synchronized(events) {
                events.addLast(event)
                if (events.size > CAPACITY) events.removeFirst()
            }
            Log.d(TAG, "${event.timeSinceStart} ${event.name}")
        }

        /** The kept events, oldest first. */
        fun snapshot(): List<TrackEvent> = synchronized(events) { events.toList() }

        companion object {
            const val CAPACITY = 64
        }
    }

    class EventQueue {
        val dispatcher = EventDispatcher()
    }

    class Session(val startTime: Long) {
        val queue = EventQueue()
    }

    val session = Session(System.currentTimeMillis())

    companion object {
        private const val TAG = "Breadcrumbs"
        private val hub by lazy { AnalyticsHub() }

        @JvmStatic
        fun get(): AnalyticsHub = hub
    }
}
