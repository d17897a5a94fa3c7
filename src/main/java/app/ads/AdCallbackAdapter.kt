/*
 * Gives each ad lifecycle callback an empty default body, so subclasses override only the events
 * they handle.
 */
package app.ads

import android.content.Context

abstract class AdCallbackAdapter {
    open fun onAdLoaded() {}
    open fun onAdFailed(error: String?) {}
    open fun onAdClicked() {}
    open fun onAdImpression(context: Context?) {}
    open fun onAdClosed() {}
    open fun onAdDismissed(context: Context?) {}
    open fun onConsentChanged(gDPRApplicable: Boolean) {}
}
