/*
 * Decides, when the app is opened, whether to show the rate feedback sheet. It returns early for
 * an Indonesian locale, for a rating already recorded, or for a remote config that turns the
 * prompt off. Otherwise it shows the sheet on the main thread only on the 2nd, 5th and 10th
 * counted opens.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import app.alarm.AppDataPrefs
import app.alarm.UserPrefs
import app.util5.LocaleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.config.AdConfig2

suspend fun autoShowRateCoroutine(activityReference: AppCompatActivity) {
    if (LocaleUtils.isIndonesian) return
    if (AppDataPrefs.hasRate) return
    val s = AdConfig2.getShowRateConfig(activityReference)
    // An empty config, or one that fails to parse, does not block the prompt; only a present
    // show_rate value other than 1 does.
    if (s != "") {
        try {
            val stringRate = JSONObject(s)
            if (stringRate.has("show_rate") && stringRate.getInt("show_rate") != 1) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val countAppOpend = UserPrefs.rateCount
    if (countAppOpend == 2 || countAppOpend == 5 || countAppOpend == 10) {
        // Switches to the main dispatcher because the sheet is a dialog, and the coroutine may be
        // running on another dispatcher.
        withContext(Dispatchers.Main) {
            val from = "h" + countAppOpend
            RateFeedbackDialog(activityReference,
                RateCallback(activityReference, 0)).show()
        }

    }

}
