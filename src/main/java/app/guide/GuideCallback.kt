/*
 * Ad callback for the guide screen. An impression triggers loading the native ad, and a failure
 * removes the page at index 2 when the guide has four pages.
 */
package app.guide

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ads.AdCallbackAdapter
import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity

class GuideCallback(val activity: GuideActivity) : AdCallbackAdapter() {

    override fun onAdImpression(ctx: Context?) {
        activity.loadNativeAd()
    }

    override fun onAdFailed(err: String?) {
        try {
            if (activity.hasFourPages()) {
                val pageIndex = activity.currentPage
                val pages = activity.pages
                pages.removeAt(2)
                activity.binding.vpGuide.h()
                // Removing index 2 shifts later pages down. A user who was on that page is moved
                // to the page now at index 2, and the button label is refreshed: "go on" below
                // index 2, "start" otherwise.
                if (pageIndex == 2) {
                    activity.selectPage(2)
                    if (activity.currentPage < 2) {
                        activity.binding.ivExpandGuide.setText(R.string.guide4_go_on)
                    } else {
                        activity.binding.ivExpandGuide.setText(R.string.guide4_start)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
