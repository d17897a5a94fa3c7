/*
 * Reports a core event as a new-user event and passes it to InstallTracker for retention tracking.
 * Called with an AppCompatActivity, both calls run on the IO dispatcher in the activity's
 * lifecycleScope. Any other context runs them on the caller's thread.
 */
package app.events

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util.InstallTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NewUserEventUtils {
    fun sendCoreEvent(context: Context, eventName: String) {
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                val applicationContext = context.applicationContext
                sendNewUser(applicationContext, eventName)
                InstallTracker.trackRetention(applicationContext, eventName)
            }
            // Returning here keeps the event from being sent a second time by the synchronous path
            // below.
            return
        }
        val applicationContext = context.applicationContext
        sendNewUser(applicationContext, eventName)
        InstallTracker.trackRetention(applicationContext, eventName)
    }

    fun sendNewUser(context: Context, eventName: String) {
        EventReporter.reportNewUser(context.applicationContext, eventName)
    }
}
