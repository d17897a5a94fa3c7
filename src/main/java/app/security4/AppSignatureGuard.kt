/*
 * Reads the app's first signing certificate as a character string and returns empty when the
 * environment looks altered. getAppSignature first rejects a package manager whose internal mPM
 * object is a dynamic proxy. It then requires the application class to be named App with no
 * superclass name containing Killer. Only after both checks does it query PackageManager.
 * launchTime records when the object was first initialized.
 */
package app.security4

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.fragment.app.FragmentActivity
import app.crypto.ExitHelper
import app.time.Clock
import app.time.Timestamp
import app.text.StringUtils2
import java.lang.reflect.Proxy

object AppSignatureGuard {

    @JvmField
    val launchTime: Timestamp = Clock.fromMillis(System.currentTimeMillis())

    /**
     * Declared Nothing so it can stand where any value is expected; it throws whatever
     * ExitHelper.exitProcess returns.
     */
    @JvmStatic
    fun failIfExitReturns(): Nothing = throw ExitHelper.exitProcess(0, "System.exit returned normally, while it was supposed to halt JVM.")

    @JvmStatic
    fun getAppSignature(context: FragmentActivity): String {
        return try {
            try {
                val myPM = context.packageManager
                // Reads the hidden mPM field by reflection. If reflection fails, the error is
                // printed and the checks go on.
                val osField = myPM.javaClass.getDeclaredField("mPM")
                osField.isAccessible = true
                val pkgMgr = osField.get(myPM)
                val osCls: Class<*> = pkgMgr.javaClass
                if (Proxy.isProxyClass(osCls)) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return try {
                val app = context.applicationContext
                val appName: String = app.javaClass.simpleName
                // Any application class whose simple name is not exactly App yields empty.
                if (appName == "App") {
                    // 先检查app的继承链中是否含有名字带Killer的类
                    // 有，就返回空
                    // 没有，获取签名信息
                    var cls: Class<*>? = app.javaClass.superclass
                    // Walks superclasses up to android.app.Application; the first name containing
                    // Killer ends the method with empty.
                    while (cls != null && cls.name != "android.app.Application") {
                        if (StringUtils2.contains(cls.name, "Killer", false)) {
                            return ""
                        }
                        cls = cls.superclass
                    }
                    try {
                        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNATURES
                        )
                        if (packageInfo.signatures != null) {
                            val signatures: Array<Signature?> = packageInfo.signatures
                            // A null array, an empty array or a null first entry all give empty;
                            // entries after the first are ignored.
                            if (signatures.isNotEmpty() && signatures[0] != null) {
                                val signature = signatures[0]!!
                                val signChars = signature.toCharsString()
                                signChars ?: ""
                            } else ""
                        } else ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                } else ""
            } catch (e: Exception) {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
