package adconfig

import consent.ConsentManager

/** Whether the ad consent step is on: a consent form has loaded or a screen waits for its end. */
object AdsConsent {
    val isEnabled: Boolean
        get() {
            val manager = ConsentManager.getInstance()
            return manager.consentForm != null || manager.listener != null
        }
}
