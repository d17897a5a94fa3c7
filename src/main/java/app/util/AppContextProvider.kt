package app.util

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The application, set by BaseApplication when the process starts, for code that has no context of
 * its own; and the switches that choose which ad unit ids the ad code asks for.
 */
object AppContextProvider {
    @JvmStatic
    lateinit var application: Application

    /** Ask for the alternative ("alt") splash ad units instead of the first ones. */
    @JvmField
    var useAltIds: Boolean = false

    /** Ask for the backup splash ad units instead of the first ones. */
    @JvmField
    var useBackup: Boolean = false

    @JvmStatic
    fun getContext(): Context = application.applicationContext

    @JvmStatic
    fun get(): Context = getContext()

    /** True for a debuggable build: the ad code then asks for test ad units. */
    @get:JvmName("isDebugBuild")
    @JvmStatic
    val isDebug: Boolean
        get() = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isDebug(): Boolean = isDebug
}
