/*
 * Returns the app's first signing certificate as a character string only after environment checks
 * pass; a failed check or any thrown exception yields an empty string. Checks run in order: a
 * dynamic proxy behind the package manager's mPM field, an application class whose simple name
 * isn't App, then a Killer-named class between it and android.app.Application.
 */
package security

import android.content.pm.PackageManager
import app.measure.HeartRateResultActivity
import java.lang.reflect.Proxy
import kotlin.random.Random

@JvmField
val startTime: Random = Random(System.currentTimeMillis())

fun exitProcess(): Nothing {
    System.exit(0)
    // Reached only if exit returns; the throw lets the function declare Nothing.
    throw IllegalStateException("System.exit returned normally, while it was supposed to halt JVM.")
}

fun getSignatureHash(activity: HeartRateResultActivity): String {
    try {
        try {
            val mPMField = activity.packageManager.javaClass.getDeclaredField("mPM")
            mPMField.setAccessible(true)
            if (Proxy.isProxyClass(mPMField.get(activity.packageManager).javaClass)) return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val applicationContext = activity.applicationContext
        if ("App" != applicationContext.javaClass.simpleName) return ""

        var clazz: Class<*>? = applicationContext.javaClass.superclass
        while (null != clazz) {
            if ("android.app.Application" == clazz.name) {
                break
            }
            // Tested after the Application break, so android.app.Application and its superclasses
            // are never checked.
            if (clazz.name.contains("Killer", false)) return ""
            clazz = clazz.superclass
        }

        return try {
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            if (signatures != null) {
                signatures[0]?.toCharsString() ?: ""
            } else ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    } catch (e: Exception) {
        // Any other failure yields an empty result.
    }
    return ""
}
