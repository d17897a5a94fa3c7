/*
 * Stores a one-time record of the current day and app version code in shared preferences, then
 * logs an analytics event and error-reporter line with it while the record is at most 35 days old.
 * recordInstallVersion writes only when its key is absent, then calls trackRetention, which loads
 * the record into cachedDateVersion and parses the day into cachedDay once. Failures are printed
 * and swallowed.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import dates.DayUtils
import strings.StringDecoder
import app.config.AdConfig2
import reporting.ErrorReporter

object InstallTracker {

/**
 * Empty means not loaded; a missing preference leaves it empty, so each call rereads.
 */
@JvmField
var cachedDateVersion: String? = ""

/** Memoizes the parsed install day (-1 means "not parsed yet"). */
@JvmField
var cachedDay = -1

@JvmField
var cachedTimestamp: Long = -1L

@JvmStatic
fun recordInstallVersion(context: Context?) {
    try {
        val sp = AdConfig2.getPreferences(context)
        if (sp.contains(StringDecoder.decode("", ""))) return
        val day: String = DayUtils.currentDay().toString()
        var vCode = 0
        try {
            val packageInfo = context!!.packageManager.getPackageInfo(context.packageName, 0)
            vCode =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // longVersionCode keeps versionCode in its low 32 bits, which toInt
                        // retains.
                        packageInfo.longVersionCode.toInt()
                    } else {
                        packageInfo.versionCode
                    }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = vCode.toString()
        // Stored as day_version, e.g. day 19800 and version 42 give 19800_42.
        sp.edit().putString(StringDecoder.decode("", ""), "${day}_${version}").apply()
        trackRetention(context, StringDecoder.decode("", ""))
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

@JvmStatic
fun trackRetention(context: Context?, label: String?): Boolean {
    try {
        if (cachedDateVersion?.isEmpty() == true) {
            val sp = AdConfig2.getPreferences(context)
            cachedDateVersion = sp.getString(StringDecoder.decode("", ""), "")
            if (cachedDateVersion?.isEmpty() == true) return false
        }
        if (cachedDay == -1) {
            val date = cachedDateVersion?.let { it.split(StringDecoder.decode("", "")) }
            // A non-numeric first part throws NumberFormatException, caught below so the call
            // returns false.
            cachedDay = date?.get(0)?.toInt() ?: -1
        }
        if (cachedDay != -1) {
            val diffTime =
                    ((DayUtils.toMillis(DayUtils.currentDay()) - DayUtils.toMillis(cachedDay)) / (24 * 60 * 60 * 1000L)).toInt()
            if (diffTime > 35) return false
        }
        val bundle = Bundle()
        bundle.putString(label, cachedDateVersion)
        AnalyticsLogger.logEvent(context, StringDecoder.decode("", ""), bundle, false)

        ErrorReporter.getInstance().log(StringDecoder.decode("", "") + label + StringDecoder.decode("", "") + cachedDateVersion)

    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}
}
