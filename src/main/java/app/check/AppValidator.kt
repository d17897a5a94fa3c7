/*
 * Runs two checks on the app. verifyPackage throws unless the running package name equals a string
 * resource, and after one success it returns at once. isExcludedActivity tells whether an
 * activity's class is on a fixed list or starts with one of several prefixes.
 */
package app.check

import android.app.Activity
import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import config.ExcludedActivities
import strings.StringDecoder

object AppValidator {

    /**
     * Stays null until the first check passes and is only ever set to true, because a mismatch
     * throws before the assignment.
     */
    @JvmField
    var verified: Boolean? = null

    @JvmStatic
    fun verifyPackage(context: Context) {
        if (verified == true) {
            return
        }

        val packageObf = context.getString(R.string.defi)
        if (context.packageName != packageObf) {
            // The throw leaves verified unchanged, so the comparison runs again on the next call.
            throw RuntimeException(StringDecoder.decode("", ""))
        }

        verified = true
    }

    @JvmStatic
    fun isExcludedActivity(activity: Activity): Boolean {
        val className = activity.javaClass.name
        // An exact name match is tried first, and the prefix tests below then return true on the
        // first prefix that matches.
        if (ExcludedActivities.classNames.contains(className)) return true
        if (className.startsWith(StringDecoder.decode("", ""))) return true
        if (className.startsWith(StringDecoder.decode("", ""))) return true
        if (className.startsWith(StringDecoder.decode("", ""))) return true

        if (className.startsWith(StringDecoder.decode("", ""))) return true
        if (className.startsWith(StringDecoder.decode("", ""))) return true
        return false
    }
}
