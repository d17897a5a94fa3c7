/*
 * Logs a health-list click synchronously as two events, "reply_hc_click" and "hc_list_click", both
 * carrying the index as value.
 */
package app.analytics2

import androidx.activity.ComponentActivity

class HealthListClickTask(private val activity: ComponentActivity, private val index: Int) {

    fun run() {
        val indexString = index.toString()
        AIEventUtils.sendEvent(activity, "reply_hc_click", indexString)
        AIEventUtils.sendEvent(activity, "hc_list_click", index.toString())
    }
}
