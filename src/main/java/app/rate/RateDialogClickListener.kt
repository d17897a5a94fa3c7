/*
 * Handles the submit click of the star rating sheet. High ratings send the user to the store,
 * either directly or through the in-app review flow, which continues asynchronously in
 * ReviewFlowCompleteListener. Lower ratings go to the callback's low-rating path. The sheet is
 * dismissed first in every case.
 */
package app.rate

import android.app.Activity
import android.content.Context
import android.view.View
import app.ads5.SplashAdConfig
import app.heartrate.zone.EventTracker
import cb.f_2
import cb.i_2
import java.lang.ref.WeakReference
import ratecallback.RateResultCallback
import rateconfig.RateConfig
import store.StoreLauncher

class RateDialogClickListener(
    val dialog: RateStarsView,
    val context: Context,
    val config: RateConfig,
    val callback: RateResultCallback
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dialog.dismiss()
        val rating = dialog.rating
        // With whole-star ratings, only 5 passes this check; a rating of 4 goes to onRatingLow.
        if (rating > 4) {
            val storeConfig = this.config
            // When the splash ad config is enabled, the review flow is skipped and the store opens
            // directly.
            if (SplashAdConfig.isEnabledByConfig()) {
                StoreLauncher.openStore(context, storeConfig)
            } else if (this.context is Activity) {
                // The async review callbacks get only a weak reference, so they can detect a
                // finished or destroyed activity instead of keeping it referenced.
                val weakActivity = WeakReference<Activity>(context)
                try {
                    val reviewManager = f_2(i_2(this.context.applicationContext
                        ?: this.context))

                    val request = reviewManager.a()

                    val startTime = System.currentTimeMillis()

                    // startTime is captured just before the request and passed along with the weak
                    // activity, manager and config.
                    request.addOnCompleteListener(ReviewFlowCompleteListener(weakActivity, reviewManager, storeConfig, startTime))
                } catch (e: Exception) {
                    EventTracker.trackEvent(e.message)
                    val activity = weakActivity.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        StoreLauncher.openStore(activity, storeConfig)
                    }
                }
            } else {
                val rateConfig = this.config
                StoreLauncher.openStore(this.context, rateConfig)
            }

            // Runs for every high rating, whichever store path was taken; the review request may
            // still be pending at this point.
            callback.onRatingSubmitted(dialog.rating)
            val storeStarsView = dialog.dialog
            if (storeStarsView != null && storeStarsView.isShowing) {
                dialog.dialog.dismiss()
            }
        } else {
            callback.onRatingLow(rating)
        }
    }
}
