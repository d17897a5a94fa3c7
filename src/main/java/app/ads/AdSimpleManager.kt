package app.ads

import android.content.Context
import app.ads2.AdState
import strings.StringDecoder
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object AdSimpleManager {

    val logger = StringDecoder()
    @Volatile var initialized: AtomicBoolean = AtomicBoolean(false)
    init {
        StringDecoder.b("", "")
    }

    val pendingTasks = ConcurrentLinkedQueue<() -> Unit>()

    fun runPendingTasks() {
        synchronized(pendingTasks) {
            while (pendingTasks.isNotEmpty()) {
                try { pendingTasks.poll()?.invoke() } catch (e: Exception) {
                    StringDecoder.b("", "") + e.message
                    e.printStackTrace()
                }
            }
        }
    }
    fun log(context: Context?, message: String) = logMessage(context, message)

    /** No other ad is to start now: a full-screen ad is on screen (its own screen is being created). */
    fun isBlocked(): Boolean = AdState.isAdShowing

    fun logMessage(context: Context?, message: String) {
        if (context == null) return
        // Log output is disabled.
    }
}
