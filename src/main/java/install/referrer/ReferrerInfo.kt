package install.referrer

import android.app.Application
import java.util.Collections

/**
 * The device and install attributes that BackgroundDeviceInfoTask collects in the background for
 * the attribution report, by key; and whether someone waits for the advertising id.
 */
object ReferrerInfo {
    val params: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /** When set, [onAdIdReady] runs once the advertising id is in [params]. */
    @Volatile
    var notifyOnAdId: Boolean = false

    @Volatile
    var onAdIdReady: (() -> Unit)? = null

    /** The install referrer the app holds (AttributionManager), "" before one arrived. */
    fun lookupValue(application: Application): String = AttributionManager.referrer
}
