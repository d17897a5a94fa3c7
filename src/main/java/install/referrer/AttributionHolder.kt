/*
 * Keeps a single shared, nullable attribution object that getAdjustNetwork reads.
 */
package install.referrer

import app.lifecycle.AttributionHolder as AdjustAttributionHolder

object AttributionHolder {
    var attribution: AdjustAttributionHolder? = null
}
