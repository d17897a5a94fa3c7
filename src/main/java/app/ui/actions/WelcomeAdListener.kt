/*
 * Reacts to the welcome screen's ad callbacks. A load only marks the ad as loaded, and an
 * impression cancels the pending loading job and shows the ad. A click finishes the activity. A
 * failure first cancels the loading job, then finishes the activity. Withdrawn consent also
 * cancels the loading job, and destroys the cached ad before finishing.
 */
package app.ui.actions

import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads6.NativeOpenResumeCard
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity

class WelcomeAdListener(val activity: WelcomeActivity) : AdCallbackAdapter() {

    override fun onAdLoaded() {
        activity.adLoaded = true
    }

    override fun onAdClicked() {
        activity.finish()
    }

    override fun onAdFailed(message: String?) {
        activity.loadingJob?.cancel(null)
        activity.finish()
    }

    override fun onAdImpression(context: Context?) {
        activity.loadingJob?.cancel(null)
        activity.showAd()
    }

    override fun onConsentChanged(consented: Boolean) {
        // Granting consent does nothing here.
        if (!consented) {
            activity.loadingJob?.cancel(null)
            NativeOpenResumeCard.instance.destroyAd(activity.applicationContext)
            activity.finish()
        }
    }
}
