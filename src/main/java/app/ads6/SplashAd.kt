/*
 * Chooses the ad unit id for the splash interstitial and forwards its ad events to the startup
 * channel. getAdUnitId first checks ConnectionInfo.isRestricted. It then matches the user country
 * from RemoteSwitches against a series of decoded values, and within the matched branch uses
 * AppContextProvider.useAltIds to pick the alt or the regular key pair. The init block registers
 * one AdCallbackAdapter on the AdManager base, so impressions, clicks, failures and consent
 * changes are all posted under the single key_splash key.
 */
package app.ads6

import android.content.Context
import app.ads.AdCallbackAdapter
import app.dispatch3.ComponentSupplier
import app.dispatch3.DefaultSupplier
import app.dispatch3.SuccessCallback
import app.startup.bridge.StartupPlugin
import app.util.AdKeyResolver
import strings.StringDecoder
import app.util.AdIds
import app.util.ConnectionInfo
import app.remoteconfig.RemoteSwitches
import app.util.CollectionUtils
import app.util.AppContextProvider
import app.ads2.AdManager
import com.moloco.sdk.internal.h_2

/**
 * Being a Kotlin object, one shared instance holds the listener set in init, and instance returns
 * that same object.
 */
internal object SplashAd : AdManager() {
    val instance: SplashAd
        get() = this


    /**
     * This placement name is also the log prefix below, so renaming it changes both.
     */
    override val interstitialPlacement: String
        get() = "int_splash"

    override fun getLogPrefix(): String = interstitialPlacement

    /**
     * Returns an empty id when the connection is restricted; otherwise the id comes from a server
     * key lookup with a built-in fallback.
     */
    override fun getAdUnitId(context: Context): String {
        // A server-provided key wins over the built-in id for the detected locale
        val id = if (ConnectionInfo.isRestricted(context)) {
            ""
        } else {
            // Kotlin compares the country with each branch value in order using equals and takes
            // the first match, so if two decoded values were equal only the earlier branch could
            // run; countries matching none of them fall to else.
            when (RemoteSwitches.getUserCountry(context)) {
                StringDecoder.decode("", "") -> {
                    // Every branch has this shape: the flag picks the alt or the regular key and
                    // id, and only the key and the fallback id differ between branches.
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.firstAltSplashKey
                        // The resolver gets the app key from AdIds plus this branch's server key,
                        // and whether its map is empty decides between a server value and the
                        // built-in id.
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        // An empty map falls back to the built-in id, so no server entry for
                        // firstAltSplashKey yields AdIds.firstAltSplashId.
                        if (keys.isEmpty()) AdIds.firstAltSplashId else {
                            // A non-empty map passes its values to CollectionUtils::first, whose
                            // result becomes the id.
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.firstSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.firstSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
                }
                StringDecoder.decode("", "") -> {
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.secondAltSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.secondAltSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.secondSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.secondSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
                }
                StringDecoder.decode("", "") -> {
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.thirdAltSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.thirdAltSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.thirdSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.thirdSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
                }
                StringDecoder.decode("", "") -> {
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.fourthAltSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.fourthAltSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.fourthSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.fourthSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
                }
                StringDecoder.decode("", "") -> {
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.fifthAltSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.fifthAltSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.fifthSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.fifthSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
                }
            else -> {
                    // Countries matching no decoded value use the default key pair, with the same
                    // resolve-then-fallback steps.
                    if (AppContextProvider.useAltIds) {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.defaultAltSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.defaultAltSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    } else {
                        val id = with(AdIds) { appKey() }
                        val serverKey = AdIds.defaultSplashKey
                        val keys = AdKeyResolver.resolve(context, id, serverKey)
                        if (keys.isEmpty()) AdIds.defaultSplashId else {
                            keys.values.let(CollectionUtils::first)
                        }
                    }
            }
            }
        }
        return id
    }

    /**
     * Runs once, when the object is first initialised and after the AdManager constructor has run,
     * so a single listener is registered for the object.
     */
    init {
        setListener(object : AdCallbackAdapter() {
            override fun onAdImpression(context: Context?) {
                // The safe call skips posting while channel is null, so an impression before the
                // channel exists is not reported; otherwise a true result is posted under
                // key_splash.
                StartupPlugin.channel?.postResult("key_splash", true, h_2(3))
            }

            override fun onAdClicked() {
                // Clicks use post rather than postResult, carrying only SuccessCallback(5) and no
                // boolean.
                StartupPlugin.channel?.post("key_splash", SuccessCallback(5))
            }

            override fun onAdFailed(error: String?) {
                // Failures post a false result, and the error text is not forwarded.
                StartupPlugin.channel?.postResult("key_splash", false, ComponentSupplier(3))
            }

            override fun onConsentChanged(given: Boolean) {
                // The consent flag is posted exactly as received, via postFlag.
                StartupPlugin.channel?.postFlag("key_splash", given, DefaultSupplier(1))
            }
        })
    }
}
