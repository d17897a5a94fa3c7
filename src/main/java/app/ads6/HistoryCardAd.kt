/*
 * Sets up the native ad on the history screen: an ad unit id, small and large layouts, counting
 * switched on, and binding into a container. The id prefers the resolver's first entry over a
 * fixed debug or release id.
 */
package app.ads6

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.util.AdIds
import app.util.AdKey
import app.util.AdKeyResolver
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ads2.NativeAdManager
import app.ads5.SplashAdConfig
import app.util.AppContextProvider
import app.util.ConnectionInfo

@SuppressLint("StaticFieldLeak")
object HistoryCardAd : NativeAdManager() {

  val enabled = true

  override fun getAdUnitId(context: Context): String {
    val debug = AppContextProvider.isDebug()
    val prefix = AdIds.getAppName()
    var resolved: String

    // Offline, the id is empty and the resolver is never called.
    if (ConnectionInfo.isUnavailable(context)) {
      resolved = ""
    } else if (debug) {
      val fallback: String = AdIds.getHistoryTestAdUnitId()
      val encrypted = AdIds.appId()
      val key = AdIds.getHistoryTestKey()
      val map: LinkedHashMap<AdKey, String> = AdKeyResolver.resolve(context, encrypted, key)
      // LinkedHashMap keeps insertion order, so this is the first entry resolved; an empty map
      // falls back to the test id.
      resolved = if (map.isNotEmpty()) {
        map.values.first()
      } else {
        fallback
      }
    } else {
      val fallback: String = AdIds.getHistoryAdUnitId()
      val encrypted = AdIds.appId()
      val key = AdIds.getHistoryKey()
      val map: LinkedHashMap<AdKey, String> = AdKeyResolver.resolve(context, encrypted, key)
      resolved = if (map.isNotEmpty()) {
        map.values.first()
      } else {
        fallback
      }
    }

    return resolved
  }

  override fun getLogPrefix(): String = "nc_history"

  override fun shouldCount(): Boolean = enabled

  override fun getSmallLayoutId(): Int = R.layout.am_badge

  override fun getLargeLayoutId(): Int {
    return R.layout.gm_bottom
  }

  fun bindView(context: Context, container: ViewGroup) {
    showAd(context, container, SplashAdConfig.isEnabledByConfig())
    val id = R.id.dr_detail
    val view = container.findViewById<ViewGroup>(id)
    // Checked as soon as showAd returns: a dr_detail group with no children is set GONE; a missing
    // group is ignored.
    if (view != null) {
      val childCount: Int = view.children.count()
      if (childCount == 0) {
        view.setVisibility(View.GONE)
      }
    }
  }
}
