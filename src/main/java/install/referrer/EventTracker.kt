package install.referrer

import analytics.AnalyticsHolder

/** Reports the install referrer once it differs from the one reported before. */
object EventTracker {
    fun trackReferrer(referrer: String, cached: String) {
        if (referrer != cached) {
            AnalyticsHolder.instance.logEvent("install_referrer", referrer)
        }
    }
}
