/*
 * Reads the app's signing signature for an integrity check, returning failResult instead when the
 * runtime looks altered. getAppSignature runs its checks in order: the package manager's inner mPM
 * object must not be a java.lang.reflect.Proxy, the application context class must be named App
 * with no superclass name containing "Killer" below android.app.Application, and only then is the
 * first signature read. haltJvm ends the process with status code 0. startTime holds a Clock built
 * from the wall-clock millis when the companion is first loaded.
 */
package integrity3

import android.content.pm.PackageManager
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import java.lang.reflect.Proxy
import kotlin.system.exitProcess
import timing.Clock

class AppIntegrity {
    companion object {
        val startTime = Clock.fromMillis(System.currentTimeMillis())

        fun haltJvm(): Unit {
            val statusCode = 0;
            exitProcess(statusCode)
        }

        fun getAppSignature(activity: InnerHomeActivity): String {
            val failResult = ""
            // A proxied package manager may report a forged signature
            try {
                val pm = activity.packageManager
                val pmf = pm.javaClass.getDeclaredField("mPM")
                pmf.isAccessible = true
                val mPm = pmf.get(pm)
                val pm2 = mPm?.javaClass
                if (Proxy.isProxyClass(pm2))
                {
                    return failResult
                }
            }
            catch (ee:Exception) {
                ee.printStackTrace()
            }
            try {
                val context = activity.applicationContext
                val contextClazz = context?.javaClass
                // The application class must be "App" and not extend a "Killer" class
                if (contextClazz?.simpleName == "App") {
                    // The walk starts at the direct superclass and stops at
                    // android.app.Application. If the chain never reaches it, the walk ends when
                    // superclass returns null.
                    var clazz:Class<*>? = contextClazz?.superclass
                    while (clazz != null) {
                        if(clazz?.name == "android.app.Application") {
                            break
                        }
                        if (clazz?.name?.contains("Killer") == true)
                        return failResult
                        clazz = clazz?.superclass
                    }
                }
                else {
                    return failResult
                }
                try {
                    val packageManager = activity.packageManager
                    val packageInfo = packageManager.getPackageInfo(
                            activity.packageName,
                            PackageManager.GET_SIGNATURES
                        )
                    val signs = packageInfo.signatures
                    // Only the first signature is used. An empty array makes get(0) throw, and the
                    // outer catch turns that into failResult.
                    val sign = signs?.get(0)
                    return sign?.toCharsString() ?: failResult
                } catch (e: PackageManager.NameNotFoundException) {
                    return failResult
                }
            } catch (e: Exception) {
                return failResult
            }
        }
    }
}
