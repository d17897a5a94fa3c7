/*
 * Returns the app's first signing signature as a character string, or an empty string when a check
 * fails. Checks fail when the package manager's mPM field holds a dynamic proxy, when the
 * application class is not named App, when a superclass below android.app.Application has Killer
 * in its name, or when the signature lookup fails. The checks run in that order and return early.
 * haltJvm ends the process with status 0.
 */
package app.security2

import android.app.Activity
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object IntegrityChecker {

    @JvmField
    val seed: Random = Random(System.currentTimeMillis())

    @JvmStatic
    fun getAppSignature(context: Activity): String {
        try {
            val reflectMethod = context.packageManager.javaClass.getDeclaredField("mPM")
            reflectMethod.isAccessible = true
            val any = reflectMethod.get(context.packageManager).javaClass
            // A dynamic proxy class in mPM ends the method with an empty string.
            if (Proxy.isProxyClass(any)) {
                return ""
            }
        } catch (ex: Exception) {
            // If mPM cannot be read, the stack trace is printed and the method carries on to the
            // next checks instead of returning.
            try {
                ex.printStackTrace()
            } catch (ignored: Exception) {
                return ""
            }
        }

        try {
            val application = context.applicationContext
            // Only the simple name is compared, so an Application subclass named App in any
            // package passes.
            if (application.javaClass.simpleName != "App") {
                return ""
            }

            var frameworkClass: Class<*>? = application.javaClass.superclass
            // Walks the superclasses from the app class's parent up to, but not including,
            // android.app.Application. The match on Killer is case-sensitive.
            while (frameworkClass != null && !frameworkClass.name.equals("android.app.Application")) {
                if (frameworkClass.name.contains("Killer", false)) {
                    return ""
                }
                frameworkClass = frameworkClass.superclass
            }
        } catch (ignored: Exception) {
            return ""
        }

        try {
            // Only element 0 is used. A null array falls through to the final empty-string return,
            // and an empty array throws, which the catch below also turns into an empty string.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatureArray = packageInfo.signatures
            if (signatureArray != null) {
                val signature = signatureArray[0]
                if (signature == null) {
                    return ""
                }
                val signatureString = signature.toCharsString()
                return signatureString ?: ""
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            return ""
        } catch (ignored: Exception) {
            return ""
        }

        return ""
    }

    @JvmStatic
    fun haltJvm() {
        exitProcess(0)
    }
}
