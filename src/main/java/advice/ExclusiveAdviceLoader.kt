package advice

import android.app.Activity

/**
 * Loader of the exclusive advice ad of a result screen. Ad services are not rebuilt here (a plain
 * stand-in): it keeps the last requested ad unit and traffic source and loads no ad.
 */
object ExclusiveAdviceLoader {
    @Volatile
    var adUnitId: String = ""
        private set
    @Volatile
    var trafficSource: String = ""
        private set

    fun load(activity: Activity, adUnitId: String, trafficSource: String) {
        this.adUnitId = adUnitId
        this.trafficSource = trafficSource
    }
}
