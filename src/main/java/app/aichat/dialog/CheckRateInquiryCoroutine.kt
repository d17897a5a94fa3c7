/*
 * Decides once whether to show the rate dialog, using do-while(false) with break as an early exit.
 * The dialog appears only outside Indonesian locales and before the user has rated; a show_rate
 * value other than 1 suppresses it, while an empty config, a missing key or a parse error still
 * shows it.
 */
package app.aichat.dialog

import app.alarm.AppDataPrefs
import app.rate.RateCallback
import app.rate.RateFeedbackDialog
import app.util5.LocaleUtils
import com.android.module.aidoctor.ui.AiChatActivity
import app.config.AdConfig2
import org.json.JSONObject

internal fun checkRateInquiryCoroutine(activity: AiChatActivity) {
    loop2@ do {
        if (!LocaleUtils.isIndonesian && !AppDataPrefs.hasRate) {
            val rateConfig =
                AdConfig2.getShowRateConfig(
                    activity
                )
            if (rateConfig !=
                ""
            ) {
                try {
                    val jSONObject =
                        JSONObject(rateConfig)
                    if (jSONObject.has(
                            "show_rate"
                        )
                    ) {
                        if (jSONObject.getInt(
                                "show_rate"
                            ) !=
                            1
                        ) {
                            break@loop2
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            RateFeedbackDialog(
                activity,
                RateCallback(
                    activity,
                    0
                )
            ).show()
            break@loop2
        }
    } while (false)
    // The flag is set on every path, so a config of {"show_rate":0} skips the dialog yet still
    // sets aiRateState.
    AppDataPrefs.aiRateState = true
}
