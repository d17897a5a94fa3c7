/*
 * Ad callback for the language guide; once an ad loads, it asks the activity to load its fallback
 * ad.
 */
package app.guide

import app.ads.AdCallbackAdapter
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity

class LanguageGuideCallback(activity: GuideLanguageActivity) :
    AdCallbackAdapter() {

    val activityRef: GuideLanguageActivity = activity

    override fun onAdLoaded() {
        activityRef.loadFallbackAd()
    }

}
