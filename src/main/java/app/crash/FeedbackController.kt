/*
 * Builds a mail intent from the user's text, with the feedback log appended when asked, and starts
 * the app that handles mailto. feedbackEmail must be set before send.
 */
package app.crash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

/** Sends the user's feedback as a mail to [feedbackEmail], with the feedback log when asked. */
object FeedbackController {
    var application: Application? = null
    var feedbackEmail: String = ""

    @JvmStatic
    fun send(activity: Activity, text: String, withLog: Boolean) {
        var body = text
        // With the log, the body is the text, a blank line, then the whole log file. A missing
        // file leaves the text unchanged.
        if (withLog) {
            val log = FeedbackLogger.file(activity)
            if (log.exists()) body += "\n\n" + log.readText()
        }
        // The subject is the app's label.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$feedbackEmail"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
            .putExtra(Intent.EXTRA_TEXT, body)
        // With no mail app, startActivity throws; the exception is printed and nothing is sent.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
