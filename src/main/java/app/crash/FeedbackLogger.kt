package app.crash

import android.content.Context
import java.io.File

/** A short log of what the app did, sent along with a feedback mail. */
object FeedbackLogger {
    private const val MAX_LENGTH = 32 * 1024L

    fun file(context: Context) = File(context.filesDir, "feedback.log")

    @JvmStatic
    fun log(context: Context, message: String) {
        try {
            val file = file(context)
            if (file.length() > MAX_LENGTH) file.delete()
            file.appendText("${System.currentTimeMillis()} $message\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
