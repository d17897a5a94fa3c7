/*
 * On an ad impression, binds the history card ad into the activity's native ad container; the
 * context argument is ignored.
 */
package app.ui.actions

import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads6.HistoryCardAd
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity

class HistoryAdHandler(@JvmField val activity: HistoryActivity) : AdCallbackAdapter() {
    override fun onAdImpression(app: Context?) {
        HistoryCardAd.bindView(activity, activity.binding.adContainer.flNative)
    }
}
