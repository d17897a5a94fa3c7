/*
 * Sets up the application process. attachBaseContext installs secondary dex files, and
 * initLanguages swaps to a fallback locale when the configured one is unsupported. getResources
 * routes every lookup through ResourceFallback, and onConfigurationChanged clears its cache.
 * onCreate runs the base setup, then stops unless Decoder.isEnable holds and this is the main
 * process. It then wires attribution, Firebase, referrer work, lifecycle observers and activity
 * callbacks on the main thread, and moves preference, consent, remote config, storage and referrer
 * steps onto a background coroutine before installing crash and feedback handling.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.data.base.AppContextHolder
import appupdate.AppUpdateHelper
import appupdate.FeedbackListener
import attribution.AttributionListenerFactory
import app.analytics.BackgroundTask
import app.base.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.storage.FirebaseStorage
import app.config.AdConfig2
import formatting.GlucoseFormat
import config.RemoteConfig
import consent.ConsentManager
import app.util5.CoroutineScopes
import strings.StringDecoder
import app.crash.ActivityLifecycleLogger
import app.crash.CrashManager
import app.crash.FeedbackController
import app.crash.FeedbackLogger
import industries.deepthought.decode.Decoder
import app.util.InstallTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import locale.LocaleApplier
import locale.LocaleConfig
import locale.LocaleTags
import locale.LocaleUtils
import notifications.NotifyPrefs
import app.lifecycle.AppForegroundObserver
import com.google.firebase.FirebaseApp
import app.alarm.BuyUserSettings
import app.alarm.UserPrefs
import app.purchase.InstallReferrerListener
import app.events.ResourceFallback
import app.events.ResourceSwapCallbacks
import app.lifecycle.AdidCallback
import app.lifecycle.AppActivityCallbacks
import app.lifecycle.AttributionCallback
import tracking.BootReportObserver
import app.lifecycle.ReferrerTask

class App : BaseApplication() {

    /**
     * Runs before onCreate, so the dex install happens before any code in onCreate executes.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // install the secondary dex files before anything else runs
        MultiDex.install(base)
        "bloodpressure.bloodpressureapp.bloodpressuretracker".equals(BaseApplication.currentProcessName())
    }

    override fun initLanguages() {
        super.initLanguages()
        // Only acts when LocaleConfig.locale, turned into a tag, is not one LocaleUtils supports;
        // a supported locale leaves the configuration untouched.
        if (!LocaleUtils.isSupported(LocaleTags.toTag(LocaleConfig.locale))) {
            LocaleApplier.applyLocale(0, this)
            // A failure while building the localized configuration context is printed and ignored,
            // so startup continues.
            try {
                val config = resources.configuration
                config.setLocale(LocaleConfig.locale)
                applicationContext.createConfigurationContext(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val localeState = LocaleConfig.state
        }
    }
    /**
     * Every resources request goes through ResourceFallback.wrap, including those made by the
     * framework during startup.
     */
    override fun getResources(): Resources {
        return ResourceFallback.wrap(super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Drops ResourceFallback's cached value whenever the configuration changes, so it is not
        // reused under a different configuration.
        ResourceFallback.cache = null
    }

    override fun onCreate() {
        // A failure in the base onCreate is printed rather than rethrown, so the rest of startup
        // still runs.
        try {
            super.onCreate()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // When Decoder.isEnable is false, nothing below runs in any process.
        if (!Decoder.isEnable) return
        // only the main process is initialized
        if (!"bloodpressure.bloodpressureapp.bloodpressuretracker".equals(BaseApplication.currentProcessName())) {
            return
        }

        // Set first so objects that read AppContextHolder.appContext during the steps below find
        // it.
        AppContextHolder.appContext = applicationContext
        // Any attribution SDK error only prints a stack trace; the adid and attribution requests
        // come after initSdk so the SDK is configured when they are made.
        try {
            val adjustConfig =
                AdjustConfig(this, "", AdjustConfig.ENVIRONMENT_PRODUCTION)
            adjustConfig.setLogLevel(LogLevel.WARN)
            adjustConfig.enablePreinstallTracking()
            adjustConfig.setPreinstallFilePath("../EngagementFile.xml")
            adjustConfig.setOnAttributionChangedListener(AttributionListenerFactory(1))
            Adjust.initSdk(adjustConfig)
            Adjust.getAdid(AdidCallback(this))
            Adjust.getAttribution(AttributionCallback())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // getInstance throws IllegalStateException when no default FirebaseApp exists; only then
        // is the background task started and Firebase initialized, each failure silently ignored.
        try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            // not initialized yet
            try {
                val ref =
                    Thread(BackgroundTask(this, 0))
                ref.start()
            } catch (t: Throwable) {
            }
            try {
                FirebaseApp.initializeApp(this)
            } catch (t: Throwable) {
            }
        }
        val referrerTask = ReferrerTask(this, 0)
        // The referrer task runs on the IO scope, so onCreate does not wait for it.
        CoroutineScopes.ioScope.launch {
            referrerTask()
        }

        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(AppForegroundObserver)
        // The welcome screen on the return from the background (its other version).
        processLifecycle.addObserver(app.startup.AppForegroundObserver)

        val ref = AdConfig2.getPrefs(this).getInt(StringDecoder.decode("", ""), 0)

        processLifecycle.addObserver(BootReportObserver)
        //init base listener
        registerActivityLifecycleCallbacks(AppActivityCallbacks())

        // only needed if fallback enabled
        if (ResourceFallback.enabled) {
            // Swap callbacks are registered only if ResourceFallback.enabled is true at this
            // moment.
            registerActivityLifecycleCallbacks(ResourceSwapCallbacks())
        }
        // onCreate returns without waiting, so these steps may finish after the first activity
        // starts.
        GlobalScope.launch(Dispatchers.IO) {
            // stop here if the shared preferences cannot be read
            try {
                // Reading a throwaway key checks that shared preferences are readable; an
                // exception ends the whole coroutine, skipping every later step in it.
                val prefs = getSharedPreferences("language_sp", Context.MODE_PRIVATE)

                val test = prefs.getString("non_sense", "0")
                Log.i("checkIfSpAvailable", "test from , pass with $test")
            } catch (e: Exception) {
                return@launch
            }
            val sp = DEFAULT_INDEX
            val country = LocaleUtils.currentLocale().country
            // The country code is lowercased with the current locale, e.g. "US" becomes "us"; an
            // empty code leaves the stored country in place.
            val output = country.lowercase(LocaleUtils.currentLocale())
            if (output.isEmpty()) {
                // fall back to the stored country
                val co = UserPrefs.userCountry
                UserPrefs.userCountry = co
            } else {
                UserPrefs.userCountry = output
            }
            val app = GlucoseFormat
            var i = 0
            try {
                // i becomes 1 when appOpenEnd is -1 or yearOfBirth is 0; an exception leaves it 0,
                // and recording happens only after RemoteConfig.refresh.
                if (ConsentManager.getInstance().state().appOpenEnd == -1L || ConsentManager.getInstance().state().yearOfBirth == 0) {
                    i = 1
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            RemoteConfig.refresh()

            if (i == 1) {
                InstallTracker.recordInstallVersion(this@App)
            }

            try {
                // Retry limits on the default storage instance: 30*1000 = 30000 ms for downloads,
                // 60000 ms for uploads.
                FirebaseStorage.getInstance().maxDownloadRetryTimeMillis = (30*1000).toLong()
                FirebaseStorage.getInstance().maxUploadRetryTimeMillis = (60*1000).toLong()
                FirebaseStorage.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // query the install referrer until the event has been sent
            try {
                // The referrer connection starts only while hasSendEvent is false; the listener
                // gets the client and this application.
                if (!BuyUserSettings.hasSendEvent) {
                    val ref = InstallReferrerClient.newBuilder(this@App).build()
                    ref.startConnection(InstallReferrerListener(ref, this@App))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val k = NotifyPrefs.enabled
        // The value grows by one on each main-process start, e.g. 3 becomes 4.
        NotifyPrefs.enabled = k + 1

        FeedbackController.application = this
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger)
        // Installed late in onCreate, so a crash earlier in startup does not reach CrashManager.
        Thread.setDefaultUncaughtExceptionHandler(CrashManager(this))
        FeedbackLogger.log(this, "init fb start")
        FeedbackController.feedbackEmail = "support@app.example"
        AppUpdateHelper.currentApp = this
        // Each onCreate appends one FeedbackListener after AppUpdateHelper receives this
        // application.
        AppUpdateHelper.listeners.add(FeedbackListener())
    }

    companion object {
        /**
         * JvmField exposes DEFAULT_INDEX to Java callers as a plain static field.
         */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
