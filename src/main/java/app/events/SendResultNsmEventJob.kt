/*
 * Runnable that logs an "NSM" analytics event for the activity with the record type, trigger
 * source and a fixed "free" sub status.
 */
package app.events

import android.os.Bundle
import app.base2.ExclusiveAdviceMainActivity
import app.util.AnalyticsLogger

internal class SendResultNsmEventJob(private val context: ExclusiveAdviceMainActivity, private val recordType: String, private val triggerSource: String?) : Runnable {
    override fun run() {
        val stringBundle = Bundle()
        stringBundle.putString("record_type", this.recordType)
        // Bundle accepts a null string, so a missing trigger source is stored as a null value
        // under its key.
        stringBundle.putString("trigger_source", this.triggerSource)
        stringBundle.putString("sub_status", "free")
        AnalyticsLogger.logEvent(this.context, "NSM", stringBundle, true)
    }
}
