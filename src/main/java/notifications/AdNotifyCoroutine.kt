/*
 * Posts a knowledge notification only when a remote switch is on and a date check passes. The
 * stored last-shown time and the current time are both formatted with the same pattern, and equal
 * strings mean nothing is posted. Otherwise KnowledgeNotifier picks and posts an item, and only
 * then are the time and item id written to NotifyPrefs.
 */
package notifications

import android.content.Context
import android.util.Log

import strings.StringDecoder

import app.remoteconfig.RemoteSwitches

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdNotifyCoroutine(private val context: Context) {

    suspend operator fun invoke() {
        if (RemoteSwitches.isOpenAdNotifyEnabled()) {
            val lastShownTs = NotifyPrefs.lastShownDate
            // A stored 0 means no post was ever recorded, so the comparison is skipped and posting
            // is allowed.
            val isSameDay = if (lastShownTs != 0L) {
                val lastStr =
                    SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(
                        Date().apply { time = lastShownTs })
                val todayStr =
                    SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(
                        Date().apply { time = System.currentTimeMillis() })
                lastStr == todayStr
            } else false

            if (isSameDay) {
                return
            }
            try {
                // A throw from choosing or posting jumps to the catch before the prefs are
                // written, so the date and shown list stay unchanged and the next call tries
                // again.
                val item = KnowledgeNotifier.nextUnseenItem(context)
                // Passing null leaves the channel choice to postNotification, which derives it
                // from UserPrefs.
                KnowledgeNotifier.postNotification(context, item, null)
                NotifyPrefs.lastShownDate = System.currentTimeMillis()
                NotifyPrefs.addShownId(item.id.toString())
                Log.e(KnowledgeNotifier.LOG_TAG, NotifyPrefs.shownIds)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

}
