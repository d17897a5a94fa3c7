/*
 * Decides on each resume whether to send the current activity to WelcomeActivity. onPause only
 * sets the resumed flag. onResume clears it, then checks an ordered chain of guards covering
 * app-open state, the tracked activity, ad state, guide state, locale checks and ad timing, and
 * returns at the first one that matches. If none matches, it navigates.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils

import strings.StringDecoder as StringResolver
import localeutils.LocaleUtils
import onboarding.OnboardingActivity
import ads.AdStateHolder
import ads.AdTimer
import analytics.AnalyticsTracker
import checks.ActivityChecks
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.hr.GuidePermissionActivity
import logs.AdLogs
import navigation.ActivityNavigator
import appstate.AppOpenState
import tracking.ActivityTracker
import guide.GuideStates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object AppHelper : DefaultLifecycleObserver {
    var resumed: Boolean = false

    override fun onPause(owner: LifecycleOwner) {
        StringResolver.resolve("", "")
        resumed = true
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = false

        if (AppOpenState.userWantsOpenAfterReturn) {
            AnalyticsTracker.log("open_resume" + StringResolver.resolve("", ""))
            return
        }

        val activity = ActivityTracker.currentActivity ?: return

        if (ActivityChecks.isExcluded(activity)) {
            AnalyticsTracker.log("open_resume" + StringResolver.resolve("", ""))
            return
        }

        if (AdStateHolder.state.loading || AdStateHolder.shown) {
            AnalyticsTracker.log("open_resume" + StringResolver.resolve("", ""))
            return
        }

        if (activity is SplashActivity || activity is WelcomeActivity) {
            AnalyticsTracker.log("open_resume" + StringResolver.resolve("", "") + activity::class.java.simpleName)
            return
        }

        // The pending flag is cleared as soon as it is seen, so only one resume on these screens
        // is swallowed. Guards above that return first leave it set.
        if (activity is OnboardingActivity || activity is GuidePermissionActivity) {
            val guideState = GuideStates.current
            if (guideState.pending) {
                guideState.pending = false
                StringResolver.resolve("", "")
                return
            }
        }

        if (activity is GuideActivity) {
            if (activity.isGuideReady && activity.step == 2) {
                StringResolver.resolve("", "")
                return
            }
        }

        if (LocaleUtils.shouldSkipOpenAd(activity) || AnalyticsTracker.isEnabled()) {
            AnalyticsTracker.log("open_resume" + StringResolver.resolve("", ""))
            return
        }

        // This branch only logs and never returns, so BridgeActivity still reaches the timing
        // check.
        if (activity is BridgeActivity) {
            val showDebug = BridgeActivity.showDebug
            if (showDebug) {
                AdLogs.log(StringResolver.resolve("", ""))
            }
        }

        // Skip when an ad was shown less than 800 ms ago
        if (AdTimer.lastShownTime > 0L && Math.abs(System.currentTimeMillis() - AdTimer.lastShownTime) < 800L) {
            // Example: with lastShownTime 10000 and now 10500 the gap is 500, under 800, so resume
            // stops here; at 10900 the gap is 900 and it continues. Because of Math.abs, a
            // timestamp up to 800 ms ahead also stops it, and a value of 0 skips the check.
            AdLogs.log(StringResolver.resolve("", ""))
            return
        }

        if (activity is FeedbackActivity) {
            val showFeedback = FeedbackActivity.showFeedback
            if (showFeedback) {
                AdLogs.log(StringResolver.resolve("", ""))
                return
            }
        }

        // The flag is set before navigation so it is already in place when WelcomeActivity starts.
        WelcomeActivity.skipWelcome = true
        ActivityNavigator.startActivity(activity, WelcomeActivity::class.java)

    }
}
