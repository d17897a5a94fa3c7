package attribution

import app.lifecycle.AttributionHolder
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

/** Kind 1 (App's Adjust setup): keeps each changed attribution for the install-source checks. */
class AttributionListenerFactory(val kind: Int) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        if (attribution != null) {
            install.referrer.AttributionHolder.attribution = AttributionHolder(attribution)
        }
    }
}
