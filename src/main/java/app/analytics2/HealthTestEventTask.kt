/*
 * Logs the health-test event pair for the given category and type id, all on the calling thread.
 */
package app.analytics2

import androidx.activity.ComponentActivity

class HealthTestEventTask(private val activity: ComponentActivity, private val category: String, private val typeId: String) {

    fun run() {
        AIEventUtils.sendHealthTestEvent(activity, category, typeId)
    }
}
