/*
 * Stores the given text as the feedback draft in AppDataPrefs.
 */
package feedback

import app.alarm.AppDataPrefs

class SaveContentAction(
    private val content: String
) {

    fun run() {
        AppDataPrefs.lastFeedbackTContent = content
    }

}
