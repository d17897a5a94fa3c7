/*
 * Records "tab_hc_click" with the index through EventReporter, then logs "hc_list_click#<index>"
 * through ErrorReporter, both synchronously.
 */
package app.analytics2

import androidx.activity.ComponentActivity

class TabHealthClickTask(private val activity: ComponentActivity, private val index: Int) {

    fun run() {
        val indexString = index.toString()
        AIEventUtils.recordEvent(activity, "tab_hc_click", indexString)
        AIEventUtils.sendEvent(activity, "hc_list_click", index.toString())
    }
}
