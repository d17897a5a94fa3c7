package app.notification

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import java.util.Locale
import java.util.Properties

object MiuiHelper {


    /**
     * Returns the lowercased ro.miui.ui.version.name system property. Returns "" when the property
     * is absent or any lookup step throws.
     */
    val miuiVersionName: String
        @SuppressLint("PrivateApi")
        get() {
            return try {
                val c: Class<*> = Class.forName("android.os.SystemProperties")
                val getMethod = c.getDeclaredMethod("get", String::class.java)
                val properties = Properties()
                var val_: String? = properties.getProperty("ro.miui.ui.version.name")
                if (val_ == null) {
                    try {
                        val_ = getMethod.invoke(null, "ro.miui.ui.version.name") as String
                    } catch (e: Exception) {
                        // Leave the value unset when the reflective call fails
                    }
                }
                if (val_ != null) {
                    val_ = val_.lowercase(Locale.getDefault())
                }
                // A missing value is handled like a failed lookup
                val_!!
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

    /**
     * True only when the manufacturer, or the brand if the manufacturer is "unknown", contains
     * xiaomi, poco or blackshark (ignoring case) and the MIUI version name is non-empty. Any
     * throwable yields false.
     */
    val isMiui: Boolean
        get() = try {
            var manufacturer = Build.MANUFACTURER
            if ("unknown" == manufacturer) manufacturer = Build.BRAND
            if (manufacturer.contains("xiaomi", true)
                || manufacturer.contains("poco", true)
                || manufacturer.contains("blackshark", true)
            ) !TextUtils.isEmpty(miuiVersionName) else false
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
}
