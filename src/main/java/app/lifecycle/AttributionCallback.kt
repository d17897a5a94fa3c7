package app.lifecycle

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionReadListener

/** Keeps the attribution that Adjust reads at start for the install-source checks. */
class AttributionCallback : OnAttributionReadListener {
    override fun onAttributionRead(attribution: AdjustAttribution?) {
        if (attribution != null) {
            install.referrer.AttributionHolder.attribution = AttributionHolder(attribution)
        }
    }
}
