/*
 * Integrity helpers. getAppSignature returns the first signing certificate as a character string.
 * It returns an empty string when the package manager's mPM field holds a proxy, when the
 * application class is not named App, when an ancestor class name contains Killer, or when reading
 * fails. haltProcess throws whatever ExitHelper.exitProcess returns for status 0, which gives it
 * type Nothing. The object also keeps a timestamp taken when it is first initialized and a Random
 * taken from IntegrityChecker.seed.
 */
package app.security3

import app.crypto.ExitHelper
import com.android.module.framework.ui.BaseKnowledgeDetailActivity
import app.time.Clock
import app.time.Timestamp
import app.text.StringUtils2
import java.lang.reflect.Proxy
import android.content.pm.PackageManager

object AppSignatureChecker {


    fun haltProcess(): Nothing = throw ExitHelper.exitProcess(0, "System.exit returned normally, while it was supposed to halt JVM.")

    fun getAppSignature(activity: BaseKnowledgeDetailActivity): String {
        var signValue = ""

        // --- (1) Kiểm tra PackageManager có bị thay bằng Proxy không ---
        try {
            // Reads the private mPM field by reflection. If its value is a proxy class, the method
            // returns "" at once. Reflection failures are only printed, and the later checks still
            // run.
            val pmField = activity.packageManager.javaClass.getDeclaredField("mPM")
            pmField.isAccessible = true
            if (Proxy.isProxyClass(pmField[activity.packageManager].javaClass)) {
                return ""
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // --- (2) Xác minh tên lớp Application đã hack ---
        try {
            val appContext = activity.applicationContext
            if (appContext.javaClass.simpleName == "App") {
                var superCls: Class<*>? = appContext.javaClass.superclass
                // Walks the superclass chain up to android.app.Application, or to the end of the
                // chain if that class never appears.
                while (superCls != null && superCls.name != "android.app.Application") {
                    if (StringUtils2.contains(superCls.name, "Killer", false)) {
                        return ""
                    }
                    superCls = superCls.superclass
                }

                // --- (3) Trích xuất chữ ký hiện tại ---
                try {
                    // Only the first entry of the signatures array is used. An empty array throws
                    // an index error, which the outer catch turns into an empty result.
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
                    val signatures = packageInfo.signatures
                    signatures?.let {
                        val sig = it[0]
                        if (sig != null) {
                            return sig.toCharsString() ?: signValue
                        }
                    }
                    return signValue
                } catch (e: PackageManager.NameNotFoundException) {
                    return signValue
                }
            }
            return ""
        } catch (e: Exception) {
            // any other failure yields an empty signature
        }

        return signValue
    }


    /**
     * Captured once, when the object is first initialized.
     */
    val startTime: Timestamp = Clock.create(System.currentTimeMillis())

    /** Picks how much of the signature a check compares. */
    val random: kotlin.random.Random = app.security2.IntegrityChecker.seed
}
