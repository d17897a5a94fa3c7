/*
 * Single shared AnimatedAdCard whose unit id comes from AdIds.getBanner, chosen by the debug flag,
 * and whose log messages use the bn_bp_detail prefix.
 */
package app.ads6

import android.content.Context
import app.util.AdIds
import app.util.AppContextProvider

class BannerDetailCard private constructor() : AnimatedAdCard() {

    companion object {
        val instance: BannerDetailCard = BannerDetailCard()
    }

    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        return AdIds.getBanner(activity, isDebug)
    }

    final override fun getLogPrefix(): String {
        return "bn_bp_detail"
    }
}
