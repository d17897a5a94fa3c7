package integrity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import java.lang.reflect.Proxy
import kotlin.system.exitProcess
import qg.d_2
import qg.e_2
import ug.r_2

object IntegrityChecker {
    /**
     * Captured once, when this object is first initialised, from the wall clock at that moment.
     */
    @JvmField
    val startTimeSeed: e_2 = d_2.a(System.currentTimeMillis())

    @JvmStatic
    fun haltJvm() {
        // Status 0 ends the process as a normal exit, so nothing after this call runs.
        exitProcess(0)
    }

    /**
     * Returns the first APK signature as a char string.
     * Returns an empty string if the PackageManager is proxied, the application class is not "App",
     * an application superclass matches the "Killer" name check, or the signature cannot be read.
     */
    @JvmStatic
    fun getSignatureIfUntampered(activity: InnerHomeActivity): String {
        // 1. Check whether the PackageManager has been replaced by a proxy
        try {
            val pmField = activity.packageManager.javaClass.getDeclaredField("mPM")
            pmField.isAccessible = true
            // If mPM holds a dynamic proxy, the result is an empty string. If the field is missing
            // or unreadable, the exception is only printed and the signature step still runs.
            if (Proxy.isProxyClass(pmField[activity.packageManager].javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                return ""
            }
        }

        // 2. Extract and return the signature
        return try {
            val context = activity.applicationContext
            // Only an application class whose simple name is exactly "App" gets past this step.
            // Any other name yields an empty string.
            var isTampered = context.javaClass.simpleName == "App"

            if (isTampered) {
                var superClass = context.javaClass.superclass
                // The walk stops at android.app.Application without checking it, and also stops
                // when there is no further superclass.
                while (superClass != null && superClass.name != "android.app.Application") {
                    if (r_2.r(superClass.name, "Killer", false)) {
                        return ""
                    }
                    superClass = superClass.superclass
                }

                try {
                    val packageInfo: PackageInfo = activity.packageManager.getPackageInfo(
                        activity.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                    if (packageInfo.signatures != null) {
                        // Only the first signature is read. An empty signatures array throws here,
                        // and the outer catch turns that into an empty string.
                        packageInfo.signatures!![0]?.toCharsString() ?: ""
                    } else ""
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
            } else ""
        } catch (e: Exception) {
            ""
        }
    }
}
