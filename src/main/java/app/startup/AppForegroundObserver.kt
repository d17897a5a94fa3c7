/*
 * Lifecycle observer that tracks whether the app is in the foreground and, on resume, decides
 * whether to launch WelcomeActivity over the current activity. onResume runs a fixed chain of
 * guards: ad blocking, excluded or splash-type screens, reward ad state, return from permission
 * settings, a guide page, ad-free or throttled state, a recent IntGlobalAd load and a resumed
 * feedback screen. The first guard that matches returns early. Only when all of them pass does it
 * set WelcomeActivity.isFromBackground and start WelcomeActivity.
 */
package app.startup

import app.ads.AdSimpleManager
import app.ads5.IntGlobalAd
import app.ads5.RewardChatAd
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.hr.GuidePermissionActivity
import logging.Logger
import app.measure.MeasureActivity
import app.util.ConnectionInfo
import app.ads6.OpenAdLoader
import org.jetbrains.anko.startActivity
import app.permission.CameraPermissionHelper
import strings.StringDecoder
import app.startup.bridge.CurrentActivityHolder
import app.check.AppValidator
import kotlin.math.abs

object AppForegroundObserver : DefaultLifecycleObserver {

    var isForeground = false
        private set

    override fun onPause(owner: LifecycleOwner) {
        StringDecoder.decode("", "")
        isForeground = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // isForeground is set before any guard, so it reads true even when the resume returns
        // early.
        isForeground = true

        if (AdSimpleManager.isBlocked()) {
            OpenAdLoader.log("open_resume" + StringDecoder.decode("", ""))
            return
        }

        // Without a tracked current activity nothing can be launched, so the resume is ignored.
        val activity = CurrentActivityHolder.currentActivity ?: return

        if (AppValidator.isExcludedActivity(activity)) {
            OpenAdLoader.log("open_resume" + StringDecoder.decode("", ""))
            return
        }

        if (RewardChatAd.instance.isLoading || RewardChatAd.isRewardPending) {
            OpenAdLoader.log("open_resume" + StringDecoder.decode("", ""))
            return
        }

        if (activity is SplashActivity || activity is WelcomeActivity) {
            OpenAdLoader.log("open_resume" + StringDecoder.decode("", "") + activity::class.java.simpleName)
            return
        }

        if (activity is MeasureActivity || activity is GuidePermissionActivity) {
            // Coming back from the permission settings screen consumes the flag once
            val permissionState = CameraPermissionHelper.state
            // The flag is cleared only here; if an earlier guard returns first, it stays set for a
            // later resume.
            if (permissionState.settingsOpened) {
                permissionState.settingsOpened = false
                StringDecoder.decode("", "")
                return
            }
        }

        if (activity is GuideActivity && activity.hasFourPages() && activity.currentPage == 2) {
            StringDecoder.decode("", "")
            return
        }

        if (ConnectionInfo.isAdFree(activity) || OpenAdLoader.isLoadThrottled()) {
            OpenAdLoader.log("open_resume" + StringDecoder.decode("", ""))
            return
        }

        // This case only logs; it does not stop the launch.
        if (activity is BridgeActivity && BridgeActivity.fromUpgrade) {
            Logger.debug(StringDecoder.decode("", ""))
        }

        // A lastLoadTime of 0 means no load has been recorded, and abs also covers a clock set
        // backwards; e.g. a load 500 ms ago gives 500 < 800 and skips the launch.
        if (IntGlobalAd.lastLoadTime > 0L
            && abs(System.currentTimeMillis() - IntGlobalAd.lastLoadTime) < 800L
        ) {
            Logger.debug(StringDecoder.decode("", ""))
            return
        }

        if (activity is FeedbackActivity && FeedbackActivity.resumed) {
            Logger.debug(StringDecoder.decode("", ""))
            return
        }

        WelcomeActivity.isFromBackground = true
        activity.startActivity<WelcomeActivity>()
    }
}
