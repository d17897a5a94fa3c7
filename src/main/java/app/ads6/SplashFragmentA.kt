/*
 * Chooses the ad unit id for the splash B full-screen ad and relays its ad events to the startup
 * bridge channel. Id selection takes three gates in order: the network check, the user's country
 * against five decoded values, then the backup flag. Together these pick one of twelve splash B
 * key and unit pairs in AdIds. For each pair, a value from AdKeyResolver takes priority over the
 * fixed unit id. The lazy companion instance registers one callback that reports each ad event
 * under the fragment tag.
 */
package app.ads6

import android.content.Context
import app.startup.bridge.StartupPlugin
import app.util.AdKeyResolver
import thunks.ConsentThunk
import thunks.ShownThunk
import app.util.AdIds
import app.util.ConnectionInfo
import app.remoteconfig.RemoteSwitches
import app.ads.AdCallbackAdapter
import strings.StringDecoder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.D_2
import app.util.AppContextProvider
import app.ads2.AdManager

/**
 * Full-screen ad for splash fragment A.
 */
class SplashFragmentA : AdManager() {

    /**
     * Computes the id fresh on every call. The backup flag, the network check and the country are
     * all read again each time and never stored on this object.
     */
    override fun getAdUnitId(context: Context): String {
        // Read once at the start so that every branch in this call sees the same value.
        val preferBackup = AppContextProvider.useBackup
        // When this network check succeeds, an empty string is returned straight away. Neither the
        // country lookup nor the key resolver runs.
        return if (ConnectionInfo.isChinaNetwork(context)) {
            ""
        } else {
            // Per region: a resolved key wins over the configured ad unit id
            when (RemoteSwitches.getUserCountry(context)) {
                // Branches are tested top to bottom, and the first whose decoded value equals the
                // country wins. A country that matches none of them falls through to the default
                // pair. Within each branch, a true backup flag selects the backup key and unit
                // instead of the primary pair.
                StringDecoder.decode("", "") -> if (preferBackup) {
                    // The AdMob keys are fetched inside the chosen branch only, not once for the
                    // whole method.
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupRegion1
                    // The resolver's map decides the result. Any entry makes its first value the
                    // id, and an empty map selects the fixed unit id on the fallback line.
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    // The first value the map yields is used, so with several entries the map's
                    // iteration order decides. That value must be a non-null String or the cast
                    // throws.
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupRegion1 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyRegion1
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitRegion1 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupRegion2
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupRegion2 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyRegion2
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitRegion2 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupRegion3
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupRegion3 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyRegion3
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitRegion3 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupRegion4
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupRegion4 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyRegion4
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitRegion4 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupRegion5
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupRegion5 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyRegion5
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitRegion5 // Fallback
                }
                else -> if (preferBackup) {
                    // Default pair for a country not matched above, chosen with the same
                    // backup-first rule.
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyBackupDefault
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitBackupDefault // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashAKeyDefault
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashAUnitDefault // Fallback
                }
            }
        }
    }

    /**
     * Using the tag as the log prefix gives log lines and channel reports the same label.
     */
    override fun getLogPrefix(): String = getFragmentTag()

    override fun getFragmentTag(): String = "splash_frag_a"

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so one fragment with one callback is built
         * even if several threads reach it first.
         */
        val instance: SplashFragmentA by lazy {
            // The callback is attached inside also, before the instance is returned, so no caller
            // ever sees the fragment without it.
            SplashFragmentA().also { frag ->
                frag.setAdCallback(object : AdCallbackAdapter() {
                    override fun onAdImpression(context: Context?) {
                        // The channel is nullable, and while it is null every event in this
                        // callback is dropped without a report. An impression reports success with
                        // a ShownThunk.
                        StartupPlugin.channel?.reportResult(frag.getFragmentTag(), true, ShownThunk(3))
                    }

                    override fun onAdClicked() {
                        // Clicks take their own reportClick path instead of reportResult.
                        StartupPlugin.channel?.reportClick(frag.getFragmentTag(), D_2(1))
                    }

                    override fun onAdFailed(error: String?) {
                        // The error text is not passed on; the report carries only the failure
                        // flag and a FailureThunk.
                        StartupPlugin.channel?.reportResult(frag.getFragmentTag(), false, FailureThunk())
                    }

                    override fun onConsentChanged(consent: Boolean) {
                        // The consent value is forwarded unchanged along with the tag.
                        StartupPlugin.channel?.reportConsent(frag.getFragmentTag(), consent, ConsentThunk(4))
                    }
                })
            }
        }
    }
}
