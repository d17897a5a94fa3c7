/*
 * Does the same id selection and event relaying for splash B as file A does for splash A, using
 * the splash B key and unit pairs in AdIds and the tag splash_frag_b. getAdUnitId first checks the
 * network, then matches the country against five decoded values, then applies the backup flag. A
 * resolved key from AdKeyResolver takes priority over the fixed unit id. The lazy companion
 * instance attaches one callback that reports impressions, clicks, failures and consent changes
 * through the nullable startup channel, each with its own supplier object.
 */
package app.ads6

import android.content.Context
import app.startup.bridge.StartupPlugin
import app.util.AdKeyResolver
import app.ui.actions.PrefDefaultThunk
import app.dispatch3.ResourceSupplier
import app.dispatch3.LazyTupleSupplier
import handlers.ConsentSupplier
import app.util.AdIds
import app.util.ConnectionInfo
import app.remoteconfig.RemoteSwitches
import app.ads.AdCallbackAdapter
import strings.StringDecoder
import app.util.AppContextProvider
import app.ads2.AdManager

/**
 * Full-screen ad for splash fragment B.
 */
class SplashFragmentB : AdManager() {

    /**
     * Nothing is cached here. Each call reads the backup flag, the network check and the country
     * again before choosing an id.
     */
    override fun getAdUnitId(context: Context): String {
        // Captured once so that the branch chosen below and its backup half agree within a single
        // call.
        val preferBackup = AppContextProvider.useBackup
        // When this network check is true, the method returns an empty string and skips the
        // country and resolver lookups entirely.
        return if (ConnectionInfo.isChinaNetwork(context)) {
            ""
        } else {
            // Per region: a resolved key wins over the configured ad unit id
            when (RemoteSwitches.getUserCountry(context)) {
                // The when checks these decoded values in order and stops at the first one equal
                // to the country. Any other country falls to the default pair at the end. In every
                // branch, a true flag chooses the backup key and backup unit.
                StringDecoder.decode("", "") -> if (preferBackup) {
                    // The key list is loaded only after a branch has been chosen.
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupRegion1
                    // Only the emptiness of the returned map is tested. Any entry overrides the
                    // fixed splash B unit id, and an empty map keeps it.
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    // The map's first value in iteration order becomes the id. A null first value
                    // would fail the cast to String.
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupRegion1 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyRegion1
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitRegion1 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupRegion2
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupRegion2 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyRegion2
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitRegion2 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupRegion3
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupRegion3 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyRegion3
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitRegion3 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupRegion4
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupRegion4 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyRegion4
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitRegion4 // Fallback
                }
                StringDecoder.decode("", "") -> if (preferBackup) {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupRegion5
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupRegion5 // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyRegion5
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitRegion5 // Fallback
                }
                else -> if (preferBackup) {
                    // Reached for any country not equal to one of the five values above, with the
                    // same backup-first choice.
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyBackupDefault
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitBackupDefault // Fallback
                } else {
                    val adMobKeys = AdIds.getAdMobKeys()
                    val serverKey = AdIds.splashBKeyDefault
                    val map = AdKeyResolver.resolve(context, adMobKeys, serverKey)
                    if (map.isNotEmpty()) map.values.firstOrNull() as String
                    else AdIds.splashBUnitDefault // Fallback
                }
            }
        }
    }

    /**
     * The log prefix is the fragment tag, so logs and reports match.
     */
    override fun getLogPrefix(): String = getFragmentTag()

    /**
     * Every report in the companion callback sends this tag, so it identifies splash B on the
     * channel.
     */
    override fun getFragmentTag(): String = "splash_frag_b"

    companion object {
        /**
         * Lazy initialization runs once under Kotlin's default synchronized mode, so the callback
         * is registered exactly once.
         */
        val instance: SplashFragmentB by lazy {
            // Registering the callback inside also ensures the instance is never handed out
            // without it.
            SplashFragmentB().also { frag ->
                frag.setAdCallback(object : AdCallbackAdapter() {
                    override fun onAdImpression(context: Context?) {
                        // Each handler uses a safe call, so events raised while the channel is
                        // null are simply lost. A shown ad is reported as success with a
                        // ResourceSupplier.
                        StartupPlugin.channel?.reportResult(frag.getFragmentTag(), true, ResourceSupplier(1))
                    }

                    override fun onAdClicked() {
                        // Clicks use reportClick, with a PrefDefaultThunk.
                        StartupPlugin.channel?.reportClick(frag.getFragmentTag(), PrefDefaultThunk(1))
                    }

                    override fun onAdFailed(error: String?) {
                        // The error string is not forwarded; the report carries only false and a
                        // LazyTupleSupplier.
                        StartupPlugin.channel?.reportResult(frag.getFragmentTag(), false, LazyTupleSupplier(5))
                    }

                    override fun onConsentChanged(consent: Boolean) {
                        // The consent flag is passed through as received, with a ConsentSupplier.
                        StartupPlugin.channel?.reportConsent(frag.getFragmentTag(), consent, ConsentSupplier(5))
                    }
                })
            }
        }
    }
}
