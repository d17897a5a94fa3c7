/*
 * Native ad manager that picks its unit id by connectivity and build type, and uses ad_package_2
 * for both its small and its large layout.
 */
package app.ads6

import android.content.Context
import app.ads2.NativeAdManager
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class GuideNativeCard : NativeAdManager() {

    /**
     * Offline yields an empty id. Otherwise the built-in id for the debug or release build is the
     * default, and AdKeyResolver is queried with the app id and the matching key. If the resolver
     * returns any entries, the first value taken by CollectionUtils.first replaces the default.
     */
    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        var result: String
        if (ConnectionInfo.isOffline(activity)) {
            result = ""
        } else if (isDebug) {
            result = AdIds.debugIdGuideNative
            val appId = AdIds.getAppId()
            val key = AdIds.debugKeyGuideNative
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            // A remotely resolved id takes the place of the built-in one
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        } else {
            // The release branch does the same lookup as the debug branch, with the release id and
            // key.
            result = AdIds.releaseIdGuideNative
            val appId = AdIds.getAppId()
            val key = AdIds.releaseKeyGuideNative
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        }
        return result
    }

    final override fun getLogPrefix(): String {
        return "guide_fn"
    }

    final override fun getSmallLayoutId(): Int {
        return R.layout.ad_package_2
    }

    final override fun getLargeLayoutId(): Int {
        return R.layout.ad_package_2
    }
}
