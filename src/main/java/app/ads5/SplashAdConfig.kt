package app.ads5

import android.app.Application
import app.config.AdConfig2
import app.remoteconfig.RemoteSwitches
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity

/**
 * What the splash ad engine (StartupPlugin) is started with: the screens that show the splash ads,
 * and the lookup of the remote A/B values it asks for by key. [isEnabledByConfig] is the remote
 * "open ad and notify" switch.
 */
object SplashAdConfig {
    /** Answers a remote config value by its key, null when the app is not known yet. */
    fun interface Resolver {
        fun resolve(app: Application?, key: String): String?
    }

    private val abTestHelper = Resolver { app, key ->
        if (app == null) null else AdConfig2.getRemoteConfigABTest(key, "")
    }

    /** The class names of the screens that open with a splash ad: the launcher and the welcome-back screen. */
    @JvmStatic
    fun getSplashActivities(): List<String> =
        listOf(SplashActivity::class.java.name, WelcomeActivity::class.java.name)

    @JvmStatic
    fun getAbTestHelper(): Resolver = abTestHelper

    @JvmStatic
    fun isEnabledByConfig(): Boolean = RemoteSwitches.isOpenAdNotifyEnabled()
}
