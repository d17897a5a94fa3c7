/*
 * Sends guide page analytics when an application context exists: a first-time event named by the
 * log tag plus the page number, and a new-user event with the page number between two decoded
 * parts.
 */
package app.guide

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import app.events.EventReporter
import strings.StringDecoder

class GuideEventCoroutine(val activity: GuideActivity, val page: Int) {
    fun send() {
        if (activity.applicationContext != null) {
            EventReporter.sendFirstEvent(activity.applicationContext, activity.logTag + page)
            EventReporter.reportNewUser(activity.applicationContext, StringDecoder.decode("", "") + page + StringDecoder.decode("", ""))
        }
    }
}
