/*
 * Reads the app's first signing certificate as a character string, but returns an empty string
 * when the PackageManager's inner mPM object is a dynamic proxy or when a superclass of an
 * application class named App has "Killer" in its name. The signature is read only when the
 * application class's simple name is exactly App, so any other name also gives an empty result.
 * haltJvm ends the process with exit code 0.
 */
package integrity2

import android.content.pm.PackageManager

import com.android.module.torvimex.ui.AiChatActivity

import java.lang.reflect.Proxy

import kotlin.random.Random
import kotlin.system.exitProcess

object AppIntegrityChecker {
    /**
     * Seeded from the current time, so each process start gets a different sequence.
     */
    val seed: Random = Random(System.currentTimeMillis())

    fun getAppSignature(activity: AiChatActivity): String {
        try {
            // 通过反射获取 PackageManager 中的成员变量 mPM。
            val mPMField = activity.getPackageManager().javaClass.getDeclaredField("mPM")
            // mPM is not a public member, so access checks are lifted before get can read it.
            mPMField.isAccessible = true
            // 判断 mPM 对象的类是否是动态代理类，是则返回空字符串。
            val classIsProxy = Proxy.isProxyClass((mPMField.get(activity.getPackageManager())).javaClass)
            if (classIsProxy) {
                return ""
            }
        } catch (ignore: Exception) {
            // A failure here, such as no field named mPM, only prints the trace and does not
            // return, so the signature lookup still runs.
            ignore.printStackTrace()
        }
        var sign = ""
        try {
            // 获取应用程序的上下文对象。
            val applicationContext = activity.getApplicationContext()
            // 这段代码通过多次向上递归获取父类的方式，来检查当前对象的类是否有特定的父类
            if (applicationContext.javaClass.simpleName == "App") {
                // The walk starts above App and stops at android.app.Application or at the end of
                // the chain, so only the classes in between are checked.
                var cls: Class<*>? = applicationContext.javaClass.getSuperclass()
                while (cls != null && cls.getName() != "android.app.Application") {
                    // The match is case-sensitive, so "killer" in lower case is not caught.
                    if (cls.getName().contains("Killer", false)) {
                        return ""
                    }
                    cls = cls.getSuperclass()
                }
                try {
                    // 获取应用程序包管理器的包信息（包含签名信息）。
                    val signs = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(),
                        PackageManager.GET_SIGNATURES
                    ).signatures
                    if (signs != null) {
                        if (signs[0] != null) {
                            sign = signs[0].toCharsString()
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        } catch (e: Exception) {
        }
        // Stays empty if the package lookup fails or any other exception is thrown above.
        return sign
    }

    fun haltJvm() {
        exitProcess(0)
    }
}
