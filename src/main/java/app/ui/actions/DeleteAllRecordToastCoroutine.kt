/*
 * Logs an analytics event and shows a short toast; it must run on the main thread.
 */
package app.ui.actions

import analytics.AnalyticsHolder
import android.widget.Toast
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import strings.StringDecoder

fun DebugActivity.deleteAllRecordToast() {
    AnalyticsHolder.instance.logEvent(StringDecoder.decode("", ""))
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this, StringDecoder.decode("", ""), 0).show()
}
