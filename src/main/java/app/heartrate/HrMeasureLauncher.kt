/*
 * Starts a heart-rate measurement. It first sends first-use, core and new-user events plus a
 * measure report, then opens one of two measure screens chosen by the remote measure_type setting,
 * passing the caller's integer as an intent extra.
 */
package app.heartrate

import android.app.Activity
import android.content.Intent
import app.events.EventReporter
import app.events.NewUserEventUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRMeasureActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRNewMeasureActivity
import log.Logger
import app.config.AdConfig2
import app.measure2.MeasureReporter
import strings.StringDecoder

object HrMeasureLauncher {

    fun launchMeasure(activity: Activity, i: Int) {
        // The events are sent before the screen starts, and getHrActivity as written always
        // returns an intent.
        activity.sendFirst()
        activity.getHrActivity(i)
            ?.let {
                activity.startActivity(it)
            }
    }

    private fun Activity.sendFirst() {
        val ctx = applicationContext
        EventReporter.sendFirstAndHomeEvent(ctx, StringDecoder.decode("", ""))
        NewUserEventUtils.sendCoreEvent(ctx, StringDecoder.decode("", ""))
        NewUserEventUtils.sendNewUser(ctx, StringDecoder.decode("", ""))
        MeasureReporter.report(ctx, MeasureReportCallbacks(0))
    }

    private fun getMeasureActivity(): Class<*> {
        // Any exception from AdConfig2, or an empty value, falls back to "0", so the classic
        // screen is the default.
        val measureType = try {
            AdConfig2.get(
                "measure_type", "0"
            ).let {
                if (it.isEmpty()) {
                    "0"
                } else {
                    it
                }
            }
        } catch (e: Exception) {
            "0"
        }
        var i = 0
        try {
            i = measureType.toInt()
        } catch (e: Exception) {
            Logger.instance.error("getMeasureType error $e")
        }
        // Only a parsed value of exactly 1 selects HRNewMeasureActivity. A non-number such as
        // "abc" is logged and leaves i at 0, which gives HRMeasureActivity.
        return if (i == 1) {
            HRNewMeasureActivity::class.java
        } else {
            HRMeasureActivity::class.java
        }
    }

    /**
     * Builds the intent for the measure screen.
     */
    private fun Activity.getHrActivity(i: Int): Intent? {
        val intent = Intent(this, getMeasureActivity())
        intent.putExtra(
            StringDecoder.decode("", ""), i
        )
        return intent

    }
}
