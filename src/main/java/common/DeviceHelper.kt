package common

import android.os.Build

/** The device the app runs on: its manufacturer and model. */
object DeviceHelper {
    @JvmStatic
    val state: String
        get() = Build.MANUFACTURER + " " + Build.MODEL
}
