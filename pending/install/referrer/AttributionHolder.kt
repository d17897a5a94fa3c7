package install.referrer

import app.lifecycle.AdjustAttributionHolder

object AttributionHolder {
    var attribution: AdjustAttributionHolder? = null
}
