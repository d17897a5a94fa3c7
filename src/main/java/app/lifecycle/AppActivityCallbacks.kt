/*
 * Turns activity lifecycle events into app-wide side effects. Start and resume record the activity
 * in ContextHolder. Creation runs one-time StartupPlugin setup, then any pending foreground
 * notification, then ad and rate-prompt checks. Ad and rate work runs only on a fresh creation,
 * where savedInstanceState is null. Within that path, IntGlobalAd.isReady() picks the branch. When
 * it is ready, only showIfAllowed runs, for six activity types. Otherwise showAd runs for a wider
 * set, and a fallback chain follows: SplashAd, SplashFragmentA, SplashFragmentB, then
 * GuildEndCard, paced by the shared CounterHolder.counter and a FullAdStrategy that is parsed once
 * and cached.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdSimpleManager
import app.ads5.SplashAdConfig
import app.ads6.CounterHolder
import app.ads6.GuildEndCard
import app.ads5.IntGlobalAd
import app.ads6.SplashAd
import app.ads6.SplashFragmentA
import app.ads6.SplashFragmentB
import app.alarm.DebugSettings
import app.base2.ExclusiveAdviceMainActivity
import app.base2.SimpleBaseActivity
import app.check.AppValidator
import app.events.ContextHolder
import app.measure.HeartRateResultActivity
import app.rate.autoShowRateCoroutine
import app.rate.RateState
import app.reminder.NotificationsHelper
import app.startup.bridge.StartupPlugin
import app.support.HealthRecords
import app.ads5.FullAdStrategy
import app.config.AdConfig2
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity
import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.bs.ui.BSResultActivity
import com.android.module.framework.ui.KnowledgeDetailActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

/**
 * `Application.ActivityLifecycleCallbacks` implementation.
 *
 *  - one-time [StartupPlugin] initialization on the first created activity
 *    (guarded by [AppForegroundObserver.initialized]);
 *  - pending foreground notification via [NotificationsHelper];
 *  - the per-activity ad trigger matrix that picks
 *    [IntGlobalAd] / [SplashAd] / [SplashFragmentA] etc. based on
 *    activity type, plus a [FullAdStrategy]-driven [GuildEndCard] skip counter;
 *  - rate-app auto show via [AutoShowRateCoroutine] for
 *    ExclusiveAdviceMainActivity instances.
 */
class AppActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Pausing and stopping change nothing, so ContextHolder keeps the last started or resumed
     * activity, even after it leaves the screen.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Both start and resume write the holder, so it follows whichever activity most recently
        // reached either state.
        ContextHolder.setActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        ContextHolder.setActivity(activity)
        if (activity is PlayCoreDialogWrapperActivity) {
            // Starting the Play Core dialog wrapper sets RateState.isShown; creation of that same
            // activity returns early further down.
            RateState.isShown = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        try {
            // The flag is set before initialize is called, so a throwing initialize is not retried
            // on later activities.
            if (!AppForegroundObserver.initialized) {
                AppForegroundObserver.initialized = true
                StartupPlugin.initialize(
                    activity.application,
                    SplashAdConfig.getSplashActivities(),
                    SplashAdConfig.getAbTestHelper(),
                )
            }
        } catch (e2: Throwable) {
            // Startup failures are logged and swallowed, so the notification and ad steps below
            // still run.
            e2.printStackTrace()
        }

        // Pending foreground notification request.
        if (HealthRecords.recorded) {
            // HealthRecords.recorded works as a one-shot request: clearing it here means only the
            // first activity created afterwards starts the notification.
            NotificationsHelper.startForegroundNotification(activity)
            HealthRecords.recorded = false
        }

        // Skip entirely for excluded activities.
        if (AppValidator.isExcludedActivity(activity)) return

        // Welcome / bridge / Play Core dialog activities: no-op.
        if (activity is WelcomeActivity) return
        // Every return from here on skips the guide end card, all ads and the rate prompt, even
        // for a fresh creation.
        if (AdSimpleManager.isBlocked()) return
        if (activity is BridgeActivity) return
        if (activity is PlayCoreDialogWrapperActivity) return

        // Splash is excluded from the GuideActivity check and from the small-ad chain, but not
        // from the big-ad type lists.
        val isSplash = activity is SplashActivity

        // GuideActivity triggers GuildEndCard.
        if (!isSplash && activity is GuideActivity) {
            if (!SplashAdConfig.isEnabledByConfig()) {
                // This GuildEndCard call ignores the counter and strategy, and runs even on a
                // restored creation; the counter path below excludes GuideActivity.
                GuildEndCard.instance.showAd(activity)
            }
        }

        // A non-null bundle means the activity is being recreated from saved state, so no ad or
        // rate prompt is triggered again.
        if (savedInstanceState == null) {
            // Skips the Google sign-in hub, and any activity whose simple name contains the
            // StringDecoder result, matched case-sensitively.
            if (activity !is SignInHubActivity &&
                !activity.javaClass.simpleName.contains(StringDecoder.decode("", ""), false)
            ) {
                val intGlobalAd = IntGlobalAd.getInstance()
                // Readiness decides the whole branch: a ready global ad only goes through
                // showIfAllowed, and the fallback chain below is never reached.
                if (intGlobalAd.isReady()) {
                    if (activity is BPAddRecordActivity ||
                        activity is AddBsRecordActivity ||
                        activity is InnerHomeActivity ||
                        activity is BPResultActivity ||
                        activity is BSResultActivity ||
                        activity is HeartRateResultActivity
                    ) {
                        // Any further limits on frequency or placement live inside showIfAllowed.
                        intGlobalAd.showIfAllowed(activity)
                    }
                } else {
                    // Big-ad show/load trigger.
                    if (activity is MainActivity || activity is BPAddRecordActivity ||
                        activity is AddBsRecordActivity || activity is InnerHomeActivity ||
                        activity is BSResultActivity || activity is BPResultActivity ||
                        activity is HeartRateResultActivity || activity is HRHistoryActivity ||
                        activity is KnowledgeDetailActivity
                    ) {
                        // This list adds MainActivity, HRHistoryActivity and
                        // KnowledgeDetailActivity to the six types used when the ad is ready.
                        intGlobalAd.showAd(activity)
                    }

                    // Small-ad show/load trigger.
                    if (!isSplash && activity !is GuideLanguageActivity &&
                        activity !is GuideActivity && activity !is MainActivity
                    ) {
                        val isSimpleBase = activity is SimpleBaseActivity
                        val simpleName = activity.javaClass.simpleName
                        // These names are matched as substrings of the class name,
                        // case-sensitively, so subclasses or wrappers with such names are skipped
                        // as well.
                        if (!simpleName.contains(
                                "AccountPickerActivity",
                                ignoreCase = false,
                            ) &&
                            !simpleName.contains(
                                "SignInHubActivity",
                                ignoreCase = false,
                            )
                        ) {
                            // The first ready source wins, so at most one of SplashAd,
                            // SplashFragmentA, SplashFragmentB and GuildEndCard is shown per
                            // creation.
                            val splashAd = SplashAd
                            if (splashAd.isReady()) {
                                splashAd.show(activity)
                            } else {
                                val splashFragA = SplashFragmentA.instance
                                if (splashFragA.isReady()) {
                                    splashFragA.show(activity)
                                } else {
                                    val splashFragB = SplashFragmentB.instance
                                    if (splashFragB.isReady()) {
                                        splashFragB.show(activity)
                                    } else {
                                        // The strategy is built only while no default is cached;
                                        // after the first build, the config string is never read
                                        // again.
                                        var strategy = FullAdStrategy.getDefaultStrategy()
                                        if (strategy == null) {
                                            // The debug switch replaces the remote config with a
                                            // fixed JSON that turns the strategy on with skip 2.
                                            val jsonStr =
                                                if (DebugSettings.openABDebug) {
                                                    "{\"isEnable\":1,\"skip\":2}"
                                                } else {
                                                    AdConfig2.getString("full_ad_strategy", "")
                                                }
                                            // An empty string caches a plain FullAdStrategy(),
                                            // with whatever enable and skip values its constructor
                                            // gives.
                                            if (jsonStr!!.length == 0) {
                                                strategy = FullAdStrategy()
                                                FullAdStrategy.setDefaultStrategy(strategy)
                                            } else {
                                                strategy = FullAdStrategy()
                                                // optInt returns 0 for a missing key, so a missing
                                                // isEnable disables the strategy and a missing skip
                                                // means 0. A parse error keeps the values set before
                                                // the failure, and that strategy is still cached.
                                                try {
                                                    val jsonObject =
                                                        org.json.JSONObject(jsonStr)
                                                    strategy.setEnable(
                                                        jsonObject.optInt("isEnable") == 1,
                                                    )
                                                    strategy.setSkip(jsonObject.optInt("skip"))
                                                } catch (e3: Throwable) {
                                                    e3.printStackTrace()
                                                }
                                                FullAdStrategy.setDefaultStrategy(strategy)
                                            }
                                        }
                                        if (strategy!!.isEnabled()) {
                                            // With skip 2, counter 0 and 1 only increment. At 2 it
                                            // becomes 3 and the card is tried; a successful show
                                            // resets it to 0, so the card appears on at most every
                                            // third qualifying creation. If the card is not ready,
                                            // the counter keeps growing and each later creation
                                            // retries.
                                            if (CounterHolder.counter < strategy.getSkip()) {
                                                CounterHolder.counter++
                                            } else {
                                                CounterHolder.counter++
                                                var guildEndCard = GuildEndCard.instance
                                                if (guildEndCard.isReady()) {
                                                    guildEndCard.show(activity)
                                                    CounterHolder.counter = 0
                                                }
                                            }
                                        } else {
                                            // With the strategy off, every qualifying creation
                                            // tries the card, and a successful show resets the
                                            // counter.
                                            CounterHolder.counter++
                                            val guildEndCard = GuildEndCard.instance
                                            if (guildEndCard.isReady()) {
                                                guildEndCard.show(activity)
                                                CounterHolder.counter = 0
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Rate-app auto show for ExclusiveAdviceMainActivity.
            if (activity is ExclusiveAdviceMainActivity) {
                // The rate prompt depends only on a fresh creation and isAdEnabled(), not on which
                // ad branch ran, though the early returns above still skip it.
                if (activity.isAdEnabled()) {
                    (activity as LifecycleOwner).lifecycleScope.launchWhenStarted {
                        // launchWhenStarted holds the work until the activity is started and
                        // cancels it with the lifecycle; the prompt logic itself runs on the IO
                        // dispatcher.
                        withContext(Dispatchers.IO) {
                            autoShowRateCoroutine(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is saved here; the ad gate above relies only on whether the framework passes a
     * bundle.
     */
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
