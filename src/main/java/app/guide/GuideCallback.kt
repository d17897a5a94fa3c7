package app.guide

import app.ads.AdCallbackAdapter
import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity

class GuideCallback(val activity: GuideActivity) : AdCallbackAdapter() {

    override fun onAdImpression(ctx: Context) {
        activity.loadNativeAd()
    }

    override fun onAdFailed(err: String?) {
        try {
            if (activity.hasFourPages()) {
                val pageIndex = activity.currentPage
                val pages = activity.pages
                pages.removeAt(2)
                activity.binding.viewPager.h()
                if (pageIndex == 2) {
                    GuideActivity.selectPage(activity, 2)
                    if (activity.currentPage < 2) {
                        activity.binding.btnNext.setText(2131887037)
                    } else {
                        activity.binding.btnNext.setText(2131886683)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
