/*
 * When the ad reports an impression, binds the history card ad into the native container of the
 * history activity's ad frame.
 */
package bsui

import app.ads.AdCallbackAdapter
import app.ads6.HistoryCardAd
import android.content.Context
import com.android.module.bs.ui.BsHistoryActivity

class BsHistoryAdCallback(val activity: BsHistoryActivity) : AdCallbackAdapter() {
    override fun onAdImpression(context: Context?) {
        HistoryCardAd.bindView(
            activity,
            activity.binding.flAd.flNative
        )
    }
}
