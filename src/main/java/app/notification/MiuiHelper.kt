package app.notification

import android.os.Build

/** Tells whether the device runs Xiaomi's MIUI, whose notification layouts differ. */
object MiuiHelper {
    @get:JvmName("isMiuiDevice")
    val isMiui: Boolean
        get() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    @JvmStatic
    fun isMiui(): Boolean = isMiui
}
