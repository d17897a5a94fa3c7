/*
 * Native ad base for the language guide screen, with ad_package_3 as its large layout. bindGuide
 * shows the ad in the given layout and reveals the given TextView when the remote guide-language
 * switch is on. After showAd it hides the subview container if that container has no children.
 */
package app.ads6

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads2.NativeAdManager
import app.remoteconfig.RemoteSwitches
import androidx.core.view.children
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity

abstract class GuideCardBase : NativeAdManager() {

    final override fun getLargeLayoutId(): Int {
        return R.layout.ad_package_3
    }

    fun bindGuide(
        activity: GuideLanguageActivity?,
        layout: FrameLayout,
        view: TextView?,
        withAnimation: Boolean
    ) {
        showAd(activity, layout, withAnimation)
        if (RemoteSwitches.isGuildLanCardEnabled()) {
            // The view must be non-null whenever the switch is on, or this throws.
            view!!.setVisibility(View.VISIBLE)
        }
        val group = layout.findViewById<ViewGroup?>(R.id.subview)
        // Hide the sub view when it holds no children
        if (group != null && group.children.count() == 0) {
            group.setVisibility(View.GONE)
        }
    }
}
