/*
 * Adds the revenue amount from a bundle to a pending float stored through AdPrefs. Once the
 * pending sum reaches MIN_THRESHOLD, it logs the sum as a Firebase Analytics event and resets the
 * float to zero; otherwise it stores the new sum. trackRevenue does this twice: first gated on the
 * cached enabled flag, then without that check. All writes use one editor cached in AdPrefs and
 * are applied asynchronously.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import strings.StringDecoder

object AdRevenueTracker {

    /**
     * Smaller totals keep accumulating. For example, 0.004 plus 0.003 gives 0.007, which is
     * stored; adding 0.005 gives 0.012, which reaches the threshold.
     */
    private const val MIN_THRESHOLD = 0.01

    init {
        StringDecoder.b("", "")
    }

    fun trackRevenue(context: Context, paramBundle: Bundle?) {
        // A null bundle throws here, before anything is read or written.
        val bundle = paramBundle!!
        val rawRevenue = bundle.getDouble(StringDecoder.b("", "")).toFloat()
        val p = AdPrefs.getPrefs(context)
        var totalPending = p.getFloat(StringDecoder.b("", ""), 0f) + rawRevenue

        StringDecoder.b("", "")
        StringDecoder.b("", "")
        StringDecoder.b("", "")

        // The flag is read from preferences only on first use and then served from
        // AdPrefs.cachedEnabled, so a later write to the stored flag is not seen. A missing flag
        // counts as false.
        val enabledFixed = AdPrefs.cachedEnabled
            ?: AdPrefs.getPrefs(context).getBoolean(StringDecoder.b("", ""), false).also {
                AdPrefs.cachedEnabled = it
            }

        if (enabledFixed && totalPending.toDouble() >= MIN_THRESHOLD) {
            // The pending total is zeroed before the event is logged.
            pEditor(context).putFloat(StringDecoder.b("", ""), 0f).apply()

            val eventBundle = Bundle().apply {
                putDouble(StringDecoder.b("", ""), totalPending.toDouble())
                putString(StringDecoder.b("", ""), StringDecoder.b("", ""))
            }

            logFirebaseEvent(context, eventBundle, StringDecoder.b("", ""))
            StringDecoder.b("", "")
        } else {
            pEditor(context).putFloat(StringDecoder.b("", ""), totalPending).apply()
        }

        val rawRevenue2 = paramBundle.getDouble(StringDecoder.b("", "")).toFloat()
        totalPending = p.getFloat(StringDecoder.b("", ""), 0f) + rawRevenue2

        StringDecoder.b("", "")
        StringDecoder.b("", "")
        StringDecoder.b("", "")

        // Unlike the block above, this branch does not check the enabled flag.
        if (totalPending.toDouble() >= MIN_THRESHOLD) {
            val eventBundle = Bundle().apply {
                putDouble(StringDecoder.b("", ""), totalPending.toDouble())
                putString(StringDecoder.b("", ""), StringDecoder.b("", ""))
            }
            logFirebaseEvent(context, eventBundle, StringDecoder.b("", ""))
            pEditor(context).putFloat(StringDecoder.b("", ""), 0f).apply()
            return
        }
        pEditor(context).putFloat(StringDecoder.b("", ""), totalPending).apply()
    }

    /**
     * The editor is created once and kept in AdPrefs, so every write here shares it.
     */
    private fun pEditor(context: Context): SharedPreferences.Editor {
        var editor = AdPrefs.prefsEditor
        if (editor == null) {
            editor = AdPrefs.getPrefs(context).edit()
            AdPrefs.prefsEditor = editor
        }
        return editor!!
    }

    private fun logFirebaseEvent(context: Context, params: Bundle, event: String) {
        val fb = FirebaseAnalytics.getInstance(context)
        fb.b(params, event)
        StringDecoder.b("", "")
        StringDecoder.b("", "")
        params.toString()
    }
}
