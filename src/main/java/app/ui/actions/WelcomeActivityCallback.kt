/*
 * Handles ad events for the welcome screen: a click finishes it, a load failure or refused consent
 * cancels the pending adJob and finishes it, and an impression cancels adJob and hands off to
 * OpenAdLoader.proceed.
 */
package app.ui.actions

import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads6.OpenAdLoader
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity

class WelcomeActivityCallback(private val activity: WelcomeActivity) : AdCallbackAdapter() {


    override fun onAdClicked() {
        activity.finish()
    }


    override fun onAdFailed(msg: String?) {
        activity.adJob?.cancel(null)
        activity.finish()
    }


    override fun onAdImpression(context: Context?) {
        activity.adJob?.cancel(null)
        OpenAdLoader.proceed(activity)
    }


    override fun onConsentChanged(isAgreed: Boolean) {
        if (!isAgreed) {
            activity.adJob?.cancel(null)
            activity.finish()
        }
    }
}
