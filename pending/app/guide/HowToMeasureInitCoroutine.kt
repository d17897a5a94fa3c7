/*
 * Sends the how-to-measure guide's opening analytics: a first-time event under one decoded name,
 * then a second decoded name reported as a first-time event, as a new-user event and as a measure
 * action with code 2.
 */
package app.guide

import actions.EventAction
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideHowToMeasureActivity
import app.events.EventReporter
import app.measure2.MeasureReporter
import strings.StringDecoder

class HowToMeasureInitCoroutine(val activity: GuideHowToMeasureActivity) {

    fun start() {
        EventReporter.sendFirstEvent(activity.applicationContext, StringDecoder.decode("", ""))
        val eventName = StringDecoder.decode("", "")
        EventReporter.sendFirstEvent(activity.applicationContext, eventName)
        EventReporter.reportNewUser(activity.applicationContext, eventName)
        MeasureReporter.report(activity.applicationContext, EventAction(eventName, 2))
    }
}
