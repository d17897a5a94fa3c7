/*
 * Runnable that reports a new-user event for the stored name through EventReporter.reportNewUser,
 * using the activity's application context.
 */
package app.events

import androidx.appcompat.app.AppCompatActivity

internal class SendNewUserEventJob(private val context: AppCompatActivity, private val eventName: String) : Runnable {
    override fun run() {
        EventReporter.reportNewUser(this.context.applicationContext, this.eventName)
    }
}
