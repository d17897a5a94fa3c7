/*
 * Reads the app's first signing certificate as a character string. It returns an empty string if
 * the package manager's service object is a proxy class, or if the application context class is
 * not named App. It also returns empty if r_2.r returns true for any superclass name checked
 * against Killer. terminate ends the process with code 0, and startToken is set once from d_2.a
 * with the current time.
 */
package app.security

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.android.module.bs.ui.BSResultActivity
import qg.d_2
import qg.e_2
import java.lang.reflect.Proxy
import ug.r_2
import kotlin.system.exitProcess

internal object AppSignatureUtils {
    val startToken: e_2 = d_2.a(System.currentTimeMillis())

    fun terminate() {
        exitProcess(0)
    }

    fun getAppSignature(activity: BSResultActivity): String {
        try {
            val mPM = activity.packageManager.javaClass.getDeclaredField("mPM")
            mPM.setAccessible(true)
            val packageManagerService = mPM.get(activity.packageManager)
            val packageManagerProxy = Proxy.isProxyClass(packageManagerService.javaClass)

            // A proxy class behind the package manager yields an empty signature.
            if (packageManagerProxy){
                return ""
            }

        } catch (e: Exception) {
            // A reflection failure is only printed, and the checks below still run.
            e.printStackTrace()
        }


        try {
            val context = activity.applicationContext
            val simpleName = context.javaClass.simpleName
            if (simpleName == "App") {
                var superCls: Class<*>? = context.javaClass.superclass
                // Climbs from the context's class toward Application or the top of the hierarchy,
                // stopping early with an empty result on any match.
                while (superCls != null && superCls.name != Application::class.java.name) {
                    if (r_2.r(superCls.name, "Killer", false)) {
                        return ""
                    }
                    superCls = superCls.superclass
                }
                return  try {
                    val packageInfo: PackageInfo = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(),
                        PackageManager.GET_SIGNATURES
                    )
                    val signs = packageInfo.signatures
                    // Only the first signature is used; a null array or element falls back to an
                    // empty string.
                    val sign = signs?.get(0)
                    sign?.toCharsString() ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }
}
