/*
 * Single shared native ad card. A callback created in the companion relays load, failure,
 * impression and consent-change events to nativeCallback when it is set, and ignores close events.
 * The unit id is chosen like the other cards: empty when offline, otherwise a built-in debug or
 * release id, replaced by the resolver's first value if it finds any. applyNativeLayout shows the
 * ad without animation, stretches a leading MediaView to fill the ad container, mirrors the icon
 * for right-to-left locales and marks the card as shown.
 */
package app.ads6

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.AdCallbackAdapter
import app.ads2.NativeAdManager
import app.ui.actions.WelcomeAdListener
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import locale.LocaleUtils

@SuppressLint("StaticFieldLeak")
class NativeOpenResumeCard private constructor() : NativeAdManager() {

    companion object {
        val instance: NativeOpenResumeCard = NativeOpenResumeCard()
        /**
         * Target for the relayed events; while it is null, every relayed event is dropped.
         */
        var nativeCallback: WelcomeAdListener? = null
        /**
         * Set to true only by applyNativeLayout, after showAd, and not reset anywhere in this
         * class.
         */
        var shown = false
        val enabled = true

        init {
            val cb = object : AdCallbackAdapter() {
                override fun onAdLoaded() {
                    val m = nativeCallback
                    if (m != null) {
                        m.onAdLoaded()
                    }
                }

                override fun onAdFailed(error: String?) {
                    val m = nativeCallback
                    if (m != null) {
                        m.onAdFailed(error)
                    }
                }

                override fun onAdImpression(activity: Context?) {
                    val m = nativeCallback
                    if (m != null) {
                        m.onAdImpression(activity)
                    }
                }

                override fun onAdClosed() {
                    val k = instance
                }

                override fun onConsentChanged(g: Boolean) {
                    val m = nativeCallback
                    if (m != null) {
                        m.onConsentChanged(g)
                    }
                }
            }
            instance.listener = cb
        }
    }

    final override fun shouldCount(): Boolean {
        return enabled
    }

    /**
     * For example, online in a release build with an empty resolver map, the result is
     * releaseIdNativeOpen.
     */
    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        var result: String
        if (ConnectionInfo.isOffline(activity)) {
            result = ""
        } else if (isDebug) {
            result = AdIds.debugIdNativeOpen
            val appId = AdIds.getAppId()
            val key = AdIds.debugKeyNativeOpen
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            // A remotely resolved id takes the place of the built-in one
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        } else {
            result = AdIds.releaseIdNativeOpen
            val appId = AdIds.getAppId()
            val key = AdIds.releaseKeyNativeOpen
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        }
        return result
    }

    /**
     * Both sizes use ad_native, so small and large requests render the same layout.
     */
    final override fun getSmallLayoutId(): Int {
        return R.layout.ad_native
    }

    final override fun getLargeLayoutId(): Int {
        return R.layout.ad_native
    }

    final override fun getLogPrefix(): String {
        return "native_open_resume"
    }

    fun applyNativeLayout(activity: Activity, layout: FrameLayout) {
        showAd(activity, layout, false)
        try {
            val adContainer = layout.findViewById<LinearLayout?>(R.id.ad_container)
            // Only the first child is checked. If it is a MediaView, its LinearLayout params are
            // set to match parent in both width and height.
            if (adContainer != null && adContainer.getChildCount() > 0) {
                val child = adContainer.getChildAt(0)
                if (child is MediaView) {
                    val lp = child.getLayoutParams() as LinearLayout.LayoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    child.setLayoutParams(lp)
                }
            }
            // Setting scaleX to -1 mirrors the icon horizontally. If iv_icon is missing, the
            // resulting exception is caught below.
            if (LocaleUtils.isRtl(activity)) {
                val icon = layout.findViewById<ImageView>(R.id.iv_icon)
                icon.setScaleX(-1.0f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        shown = true
    }
}
