package preload

import android.content.Context
import app.ads6.LanguageGuideCardA
import app.ads6.LanguageGuideCardB

/**
 * Starts loading the language step's ads: [prepare] the card shown when the end card is missing
 * (A), [load] the end card (B). The placement names that the callers pass are hidden strings.
 */
object PlacementLoader {
    @JvmStatic
    fun prepare(context: Context, placement: String) {
        LanguageGuideCardA.instance.requestAd(context)
    }

    @JvmStatic
    fun load(context: Context, placement: String) {
        LanguageGuideCardB.instance.requestAd(context)
    }
}
