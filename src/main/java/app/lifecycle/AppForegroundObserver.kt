/*
 * Starts the foreground notification when the observed owner reaches ON_START, unless the current
 * activity is null or a SplashActivity, or SplashAdConfig.isEnabledByConfig() is true; every other
 * event is ignored. It also owns the initialized flag that AppActivityCallbacks checks and sets,
 * so startup initialization runs once per process.
 */
package app.lifecycle

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads5.SplashAdConfig
import app.events.ContextHolder
import app.reminder.NotificationsHelper
import app.startup.bridge.CurrentActivityHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity

/**
 * Singleton lifecycle observer.
 *
 * On ON_START, when the current activity is not the [SplashActivity], it
 * starts the foreground notification unless
 * [SplashAdConfig.isEnabledByConfig] is set.
 */
@SuppressLint("StaticFieldLeak")
object AppForegroundObserver : LifecycleEventObserver {
    // Set once the startup plugin has been initialized from the first created activity.
    @JvmField
    var initialized = false

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                try {
                    val activity = CurrentActivityHolder.currentActivity
                    // A null current activity skips the notification for this start; only a later
                    // ON_START can trigger it.
                    if (activity != null && activity !is SplashActivity) {
                        try {
                            // The coroutine is tied to the source's lifecycle, so it waits until
                            // started and is cancelled on destroy; it uses the application
                            // context, not the activity.
                            source.lifecycleScope.launchWhenStarted {
                                val context = ContextHolder.getAppContext()
                                if (!SplashAdConfig.isEnabledByConfig()) {
                                    NotificationsHelper.startForegroundNotification(context)
                                }
                            }
                        } catch (e2: Throwable) {
                            // Errors from launching are logged and dropped, so the observer never
                            // throws back into lifecycle dispatch.
                            e2.printStackTrace()
                        }
                    }
                } catch (e1: Throwable) {
                    e1.printStackTrace()
                }
            }
            // These events are listed only to keep the when exhaustive; they do nothing.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY,
                -> Unit
        }
    }
}
