/*
 * Computes one of three results selected by type. Type 0 returns a scaled dimension. Type 1
 * configures a builder on the main looper and passes it to G_2. Every other type fills the shared
 * ReferrerInfo.params map with device and app details, a VPN flag, the locale language, a referrer
 * value and, when available, the advertising id and its tracking flag. The device fields sit in
 * one try block, so an exception stops the remaining fields in that block, but the advertising id
 * lookup still runs afterwards. AdvertisingIdClient.getAdvertisingIdInfo blocks and must not be
 * called on the main thread, so this branch has to run off it.
 */
package app.ui.util

import R8.G_2
import R8.o_2
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.Log
import app.startup.bridge.StartupPlugin
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import install.referrer.ReferrerInfo
import strings.StringDecoder
import java.util.Locale

class BackgroundDeviceInfoTask(val context: Context, val type: Int) : () -> Any {
    /**
     * This constructor always selects the device-info branch.
     */
    constructor(context: Context, variant: Long) : this(context, 2)

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Returns a boxed Float. For example, an x3 of 8 px gives 12.0.
                context.resources.getDimensionPixelSize(R.dimen.x3) * 1.5f
            }
            1 -> {
                // Builder bound to the main looper; u marks the builder as already built
                val builder = o_2.b_2(context)
                val mainLooper = Looper.getMainLooper()
                H9.a_2.d(!builder.u)
                builder.i = mainLooper
                H9.a_2.d(!builder.u)
                builder.u = true
                G_2(builder)
            }
            else -> {
                // The context must be an Application. The cast sits outside every try, so a wrong
                // type propagates to the caller.
                val application = context as Application
                val params = ReferrerInfo.params
                try {
                    val settingKey = StringDecoder.decode("", "")
                    val settingValue = Settings.System.getString(application.contentResolver, StringDecoder.decode("", ""))
                    // A missing setting is stored as an empty string, as are missing brand, model,
                    // version name and language values below.
                    params[settingKey] = settingValue ?: ""
                    val brandKey = StringDecoder.decode("", "")
                    params[brandKey] = Build.BRAND ?: ""
                    val modelKey = StringDecoder.decode("", "")
                    params[modelKey] = Build.MODEL ?: ""
                    // The SDK level is stored as its decimal string.
                    params[StringDecoder.decode("", "")] = Build.VERSION.SDK_INT.toString()
                    val packageName = application.packageName
                    params[StringDecoder.decode("", "")] = packageName
                    // A nested try, so a failed package lookup leaves only the two version fields
                    // unset and the later fields are still filled.
                    try {
                        val packageInfo = application.packageManager.getPackageInfo(packageName, 0)
                        val versionNameKey = StringDecoder.decode("", "")
                        params[versionNameKey] = packageInfo.versionName ?: ""
                        params[StringDecoder.decode("", "")] = packageInfo.versionCode.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val vpnKey = StringDecoder.decode("", "")
                    // Whether the active network goes through a VPN
                    val vpnActive = try {
                        val manager = application.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                        // With no active network the capabilities are null, and the flag is false.
                        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                    params[vpnKey] = vpnActive.toString()
                    val languageKey = StringDecoder.decode("", "")
                    params[languageKey] = Locale.getDefault().language ?: ""
                    params[StringDecoder.decode("", "")] = ReferrerInfo.lookupValue(application)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any failure here, for example when Play services are unavailable, yields null,
                // which skips every advertising field and the callback.
                val advertisingIdInfo = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (advertisingIdInfo != null) {
                    try {
                        val id = advertisingIdInfo.id
                        // Without an id, neither the advertising fields nor the ready callback are
                        // set.
                        if (id != null) {
                            val limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
                            // The id is logged only while StartupPlugin.callback is null.
                            if (StartupPlugin.callback == null) {
                                Log.e(StringDecoder.decode("", ""), id)
                            }
                            params[StringDecoder.decode("", "")] = id
                            val trackingKey = StringDecoder.decode("", "")
                            // Stores one of two fixed strings depending on whether limit ad
                            // tracking is enabled.
                            params[trackingKey] = if (limitAdTrackingEnabled) {
                                StringDecoder.decode("", "")
                            } else {
                                StringDecoder.decode("", "")
                            }
                            // The ready callback fires only when the flag is set and an id was
                            // stored, and the safe call skips an unset callback.
                            if (ReferrerInfo.notifyOnAdId) {
                                ReferrerInfo.onAdIdReady?.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
        }
    }
}
