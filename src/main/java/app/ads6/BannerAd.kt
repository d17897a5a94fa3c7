/*
 * Supplies a banner ad unit id chosen by debug mode, plus the prefix its logs use.
 */
package app.ads6

import android.content.Context
import app.util.AdIds
import app.util.AppContextProvider

object BannerAd : AnimatedAdCard() {

  override fun getAdUnitId(context: Context): String {
    return AdIds.getBanner(context, AppContextProvider.isDebug())
  }

  override fun getLogPrefix(): String {
    return "bn_bp_home"
  }
}
