/*
 * Android version checks. isTiramisuOrLater is true on API 33 and above, or on API 32 running a
 * preview whose codename sorts at or after Tiramisu. Loading the object queries extension versions
 * 30, 31, 33 and 1000000 on API 30 and above.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkCompat {

    const val VERSION_BASE: Int = 0

    // SdkExtensions is only available from API 30
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersions.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersions.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersions.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersions.getExtensionVersion(1000000)
        }
    }

    @JvmStatic
    fun isTiramisuOrLater(): Boolean {
        // On API 32, the codename "Tiramisu" gives true and a release build ("REL") gives false.
        if (Build.VERSION.SDK_INT >= 33 ||
            (Build.VERSION.SDK_INT >= 32 &&
                isPreviewAtLeast("Tiramisu", Build.VERSION.CODENAME))
        ) {
            return true
        }
        return false
    }

    // Release builds report "REL"; preview codenames are compared alphabetically
    @JvmStatic
    fun isPreviewAtLeast(version: String, codename: String): Boolean {
        // Both sides are uppercased with Locale.ROOT so the result does not depend on the device
        // locale. For example, "UpsideDownCake" sorts after "TIRAMISU" and counts as later.
        return if ("REL" == codename) {
            false
        } else codename.uppercase(Locale.ROOT)
            .compareTo(version.uppercase(Locale.ROOT)) >= 0
    }

    object ExtensionVersions {

        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
