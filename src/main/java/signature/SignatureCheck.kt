/*
 * Each signature helper leads to readSignature, which gets a Context from the owner and reads the
 * certificate. Each failure helper leads to fail, which calls IntegrityChecker.haltJvm. The only
 * shared value is the random taken from IntegrityChecker.seed.
 */
package signature

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.security2.IntegrityChecker
import kotlin.random.Random

/**
 * The inline signature checks of the screens: reads the app's first signing certificate through
 * PackageManager ("" when it can't be read) and ends the process, as IntegrityChecker does, when a
 * check fails.
 */
object SignatureCheck {
    @JvmField
    val random: Random = IntegrityChecker.seed

    @JvmStatic
    fun readSignature(owner: Any): String {
        // A Fragment gives its attached context, and requireContext throws when it is detached;
        // any other owner type returns "" at once.
        val context: Context = when (owner) {
            is Fragment -> owner.requireContext()
            is Context -> owner
            else -> return ""
        }
        // An Activity is read through IntegrityChecker.getAppSignature instead of the
        // PackageManager lookup below.
        if (context is Activity) return IntegrityChecker.getAppSignature(context)
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // A null or empty signatures array gives "", and so does any exception from the
            // lookup.
            info.signatures?.firstOrNull()?.toCharsString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getSignature(owner: Any): String = readSignature(owner)

    @JvmStatic
    fun getCertificate(owner: Any): String = readSignature(owner)

    @JvmStatic
    fun signature(owner: Any): String = readSignature(owner)

    /**
     * This returns the certificate string from readSignature.
     */
    @JvmStatic
    fun getCurrentPackageName(owner: Any): String = readSignature(owner)

    @JvmStatic
    fun fail() = IntegrityChecker.haltJvm()

    @JvmStatic
    fun processException() = fail()

    @JvmStatic
    fun abort() = fail()

    @JvmStatic
    fun onVerifyFailed() = fail()

    @JvmStatic
    fun onCheckFailed() = fail()

    @JvmStatic
    fun onTampered() = fail()
}
