/*
 * Gives ad managers shared state and helpers: a loading flag, the listener, main-thread dispatch,
 * a click cap and revenue reporting. Listener calls go through runOnMainThread. recordImpression
 * and checkDailyCap read the same kind of flag, from remote config with a local fallback. The
 * first adds to a stored count; the second compares the count with a configured limit, resetting
 * it when the stored time's formatted value no longer matches now's. logAdRevenue sends paid
 * events to analytics and the revenue tracker.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.ads.AdCallbackAdapter
import app.ads.AdPrefs
import app.ads.AdRevenueTracker
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import app.config.AdConfig2
import config.RemoteConfig
import flags.AnalyticsFlags
import org.json.JSONObject

abstract class BaseAdManager {



    companion object {
        @JvmStatic
        fun runWhenInitialized(task: () -> Any?) {
            if (AdSimpleManager.initialized.get()) {
                task.invoke()
                return
            }
            val queue = AdSimpleManager.pendingTasks
            synchronized(queue) {
                if (AdSimpleManager.initialized.get()) {
                    task.invoke()
                } else {
                    queue.offer { task() }
                }
            }
        }

        @JvmStatic
        fun formatAdType(kind: PrecisionType?): String {
            // Labels follow the declaration order of PrecisionType
            return when (kind?.ordinal) {
                0 -> StringDecoder.decode("", "")

                1 -> StringDecoder.decode("", "")

                2 -> StringDecoder.decode("", "")

                3 -> StringDecoder.decode("", "")

                else -> StringDecoder.decode("", "")
            }

        }
    }

    @JvmField
    var loading: Boolean = false

    /**
     * Minus one marks the revenue setting as not yet read. logAdRevenue fills it on first use and
     * keeps that value for the life of this instance.
     */
    var cachedLimit: Int = -1

    abstract fun getLogPrefix(): String

    abstract fun getAdUnitId(context: Context): String

    /**
     * Whether clicks are counted when neither remote nor local config supplies the flag.
     * Subclasses may override it.
     */
    open fun shouldCount(): Boolean {
        return false
    }

    /**
     * Returns true only when counting is enabled and the stored count has reached the configured
     * limit, which defaults to 10. For example, a count of 10 with a limit of 10 returns true, and
     * 9 returns false. When counting is disabled it returns false without touching storage.
     */
    fun checkDailyCap(context: Context): Boolean {
        val defaultVal = StringDecoder.decode("", "")
        var count = shouldCount()
        val k = adKey
        var resolved = false

        // Remote config is used only once it is ready, and only a JSON value that contains the
        // flag counts as resolved. A parse error is printed and leaves the local config to decide.
        if (AdConfig2.isRemoteConfigReady(context)) {
            try {
                val key =
                    if (TextUtils.isEmpty(k)) StringDecoder.decode("", "") else k
                val ix = RemoteConfig.getInstance().getString(key, "") ?: ""
                if (!TextUtils.isEmpty(ix)) {
                    val obj = JSONObject(ix)
                    if (obj.has(defaultVal)) {
                        count = obj.optBoolean(defaultVal, count)
                        resolved = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fall back to the locally stored config when the remote one gave no value
        if (!resolved) {
            val ix2 = AdConfig2.getLocalConfig(context)
            if (!ix2.equals("")) {
                try {
                    val obj = JSONObject(ix2)
                    if (obj.has(defaultVal)) {
                        count = obj.optBoolean(defaultVal, count)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (!count) {
            return false
        }
        val timestamp = AdConfig2.getPrefs(context).getLong(
            StringDecoder.decode("", ""), 0L
        )
        val currentTimeMillis = System.currentTimeMillis()
        val format = SimpleDateFormat(
            StringDecoder.decode("", ""), Locale.ENGLISH
        )
        // Both instants are formatted with the same pattern, and only the two strings are
        // compared.
        val lastDay = format.format(Date().also { it.time = timestamp })
        val today = format.format(Date().also { it.time = currentTimeMillis })
        // A new day resets the counter
        if (lastDay != today) {
            AdConfig2.getPrefs(context).edit().putInt(
                StringDecoder.decode("", ""), 0
            ).apply()
            AdConfig2.getPrefs(context).edit().putLong(
                StringDecoder.decode("", ""), System.currentTimeMillis()
            )
                .apply()
            return false
        }
        val clicks = AdConfig2.getPrefs(context).getInt(
            StringDecoder.decode("", ""), 0
        )

        AdSimpleManager.logMessage(
            context,
            getLogPrefix() + StringDecoder.decode("", "") + clicks

        )
        val l = adKey

        // The limit is read with the ad key when one is set and with a null key otherwise, falling
        // back to 10 in both cases.
        return clicks >= (if (!TextUtils.isEmpty(l)) AdConfig2.getConfigInt(
            context,
            l,
            StringDecoder.decode("", ""),
            10
        ) else AdConfig2.getConfigInt(
            context,
            null,
            StringDecoder.decode("", ""),
            10
        ))
    }

    var adUnitId: String? = null

    @JvmField
    var listener: AdCallbackAdapter? = null

    val adKey: String = ""

    /**
     * Calls the listener's onAdClosed on the main thread. BannerEventCallback calls this when the
     * banner is shown.
     */
    fun notifyAdReady() {
        runOnMainThread { listener?.onAdClosed() }
    }

    fun setErrorMessage(msg: String?) {
        runOnMainThread { listener?.onAdFailed(msg) }
    }

    fun setActive(active: Boolean) {
        runOnMainThread { listener?.onConsentChanged(active) }
    }

    /**
     * On the main looper the task runs inline and finishes before this returns. From any other
     * thread it is posted and runs later, in queue order.
     */
    fun runOnMainThread(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke()
        } else {
            mainHandler.post { task.invoke() }
        }
    }

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }


    /**
     * Clears loading, passes a fixed message to setErrorMessage and logs the same text.
     */
    fun recordLoad(context: Context) {
        loading = false
        val keyPart =
            StringDecoder.decode("", "")
        setErrorMessage(keyPart)
        AdSimpleManager.logMessage(
            context,
            getLogPrefix() + StringDecoder.decode("", "") + keyPart
        )
    }

    /**
     * Adds one to a stored count when counting is enabled, using the same remote-then-local flag
     * lookup as checkDailyCap. Nothing is written when counting is disabled.
     */
    fun recordImpression(context: Context) {
        val countKey =
            StringDecoder.decode("", "")
        var count = shouldCount()
        val k = adKey
        var resolved = false

        if (AdConfig2.isRemoteConfigReady(context)) {
            try {
                val key =
                    if (TextUtils.isEmpty(k)) StringDecoder.decode("", "") else k
                val ix = RemoteConfig.getInstance().getString(key, "") ?: ""
                if (!TextUtils.isEmpty(ix)) {
                    val obj = JSONObject(ix)
                    if (obj.has(countKey)) {
                        count = obj.optBoolean(countKey, count)
                        resolved = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fall back to the locally stored config when the remote one gave no value
        if (!resolved) {
            val ix2 = AdConfig2.getLocalConfig(context)
            if (!ix2.equals("")) {
                try {
                    val obj = JSONObject(ix2)
                    if (obj.has(countKey)) {
                        count = obj.optBoolean(countKey, count)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (!count) {
            return
        }
        val prefs = AdConfig2.getPrefs(context)
        val countKeyV2 =
            StringDecoder.decode("", "")
        // A missing count reads as 0, so the first counted call stores 1.
        val c = prefs.getInt(countKeyV2, 0) + 1
        AdConfig2.getPrefs(context).edit().putInt(countKeyV2, c).apply()

        AdSimpleManager.logMessage(
            context,
            getLogPrefix() + StringDecoder.decode("", "") + c
        )
    }

    /**
     * Sends the paid event to Firebase Analytics and the revenue tracker.
     */
    fun logAdRevenue(
        context: Context,
        adValue: AdValue,
        adUnitId: String?,
        adSourceFromResponse: String?,
        adletName: String?,
    ) {
        // Any failure is printed and swallowed, so revenue reporting never throws into the
        // caller's ad callback.
        runCatching {
            // The setting is read only once, not on every paid event. A value of 0, which is also
            // the default, enables reporting, and any other value skips it.
            if (cachedLimit == -1) {
                cachedLimit = AdConfig2.getConfigInt(
                    context, null,
                    StringDecoder.decode("", ""), 0
                )
            }
            if (cachedLimit == 0) {
                val bundle = Bundle()
                // The SDK reports the value in micros, so 2500 micros becomes 0.0025.
                val valueUsd = adValue.valueMicros.toDouble() / 1_000_000.0
                bundle.putDouble(
                    StringDecoder.decode("", ""),
                    valueUsd
                )
                bundle.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                bundle.putString(
                    StringDecoder.decode("", ""),
                    adUnitId
                )
                bundle.putString(StringDecoder.decode("", ""), adletName)
                bundle.putString(
                    StringDecoder.decode("", ""),
                    formatAdType(
                        adValue.type
                    )
                )
                bundle.putString(StringDecoder.decode("", ""), adSourceFromResponse)
                val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                analytics.logEvent(StringDecoder.decode("", ""), bundle)

                // The same bundle may go out under up to three event names, gated by a static flag
                // and by AdPrefs.areAdsEnabled, before it is passed to the revenue tracker.
                if (AnalyticsFlags.extraEventEnabled) {
                    analytics.logEvent(StringDecoder.decode("", ""), bundle)
                }
                val paidHits = AdPrefs.areAdsEnabled(context)

                if (paidHits) {
                    analytics.logEvent(
                        StringDecoder.decode("", ""),
                        bundle
                    )
                }
                AdRevenueTracker.trackRevenue(context, bundle)
            }
        }.onFailure { it.printStackTrace() }
    }
}
