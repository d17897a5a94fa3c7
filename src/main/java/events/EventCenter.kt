package events

import android.os.Handler
import android.os.Looper

/**
 * The app's in-process events: screens subscribe to event names and get each posted event with
 * its arguments on the main thread.
 */
class EventCenter private constructor() {
    fun interface Receiver {
        fun onEvent(event: String, vararg args: Any?)
    }

    private class Subscription(val names: Set<String>, val receiver: Receiver)

    private val subscriptions = mutableListOf<Subscription>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(receiver: Receiver, names: Array<String>) {
        if (names.isEmpty()) return
        synchronized(subscriptions) {
            subscriptions.removeAll { it.receiver === receiver }
            subscriptions.add(Subscription(names.toSet(), receiver))
        }
    }

    fun unregister(receiver: Receiver) {
        synchronized(subscriptions) {
            subscriptions.removeAll { it.receiver === receiver }
        }
    }

    /** Hands [event] to each receiver subscribed to it, on the main thread. */
    fun post(event: String, vararg args: Any?) {
        val receivers = synchronized(subscriptions) {
            subscriptions.filter { event in it.names }.map { it.receiver }
        }
        if (receivers.isEmpty()) return
        val deliver = Runnable { receivers.forEach { it.onEvent(event, *args) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
    }

    fun send(event: String, vararg args: Any?) = post(event, *args)

    companion object {
        @JvmStatic
        val instance: EventCenter by lazy { EventCenter() }
    }
}
