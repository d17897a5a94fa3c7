/*
 * Listener that AnimatedAdCard.loadAd installs. On an impression it animates the ad in while
 * pendingShow is true and clears that flag. Later impressions only attach the ad to the layout.
 */
package app.ads6

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdCallbackAdapter
import androidx.appcompat.app.AppCompatActivity

class DeferredShowCallback(val owner: AnimatedAdCard, val activity: AppCompatActivity, val layout: FrameLayout) : AdCallbackAdapter() {
    override fun onAdImpression(context: Context?) {
        if (owner.pendingShow) {
            owner.pendingShow = false
            owner.showWithAnimation(activity, layout)
        } else {
            owner.attachAdTo(activity, layout)
        }
    }
}
