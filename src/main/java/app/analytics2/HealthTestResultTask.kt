/*
 * Logs the health-test event pair under the category "result_show" for the given type id.
 */
package app.analytics2

import android.content.Context

class HealthTestResultTask(private val context: Context, private val typeId: String) {

    fun run() {
        AIEventUtils.sendHealthTestEvent(context, "result_show", typeId)
    }
}
