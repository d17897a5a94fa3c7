/*
 * Ad callback that binds the history card ad into the stored HRHistoryActivity's ad layout on
 * impression, ignoring the passed context.
 */
package app.heartrate

import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads6.HistoryCardAd
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity

class HrAdLoader(val host: HRHistoryActivity) : AdCallbackAdapter() {

    override fun onAdImpression(host: Context?) {
        HistoryCardAd.bindView(
            this.host, this.host.binding.adBinding.adLayout
        )
    }

}
