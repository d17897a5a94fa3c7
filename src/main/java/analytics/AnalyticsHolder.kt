/*
 * Each log call fetches the FirebaseAnalytics instance for the context from AppContextProvider and
 * sends one event, with any extras in a Bundle under the keys value, count and scope.
 */
package analytics

import android.os.Bundle
import app.util.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics: each event goes to Firebase Analytics with its value, if any. */
object AnalyticsHolder {

    class Analytics {
        fun logEvent(name: String) {
            FirebaseAnalytics.getInstance(AppContextProvider.getContext()).logEvent(name, Bundle())
        }

        /**
         * The string goes under the key value.
         */
        fun logEvent(name: String, value: String) {
            FirebaseAnalytics.getInstance(AppContextProvider.getContext())
                .logEvent(name, Bundle().apply { putString("value", value) })
        }

        /**
         * The count goes under count and the string under value.
         */
        fun logEvent(name: String, count: Int, value: String) {
            FirebaseAnalytics.getInstance(AppContextProvider.getContext())
                .logEvent(name, Bundle().apply { putInt("count", count); putString("value", value) })
        }

        fun logCount(name: String, count: Int) {
            FirebaseAnalytics.getInstance(AppContextProvider.getContext())
                .logEvent(name, Bundle().apply { putInt("count", count) })
        }

        /**
         * record, post and log only forward to logCount or the matching logEvent, so they send the
         * same events.
         */
        fun record(name: String, value: Int) = logCount(name, value)

        fun post(name: String) = logEvent(name)

        fun log(name: String) = logEvent(name)

        /** Logs [name] with a true/false value; [scope] is the caller's value scope, sent along. */
        fun putBoolean(name: String, value: Boolean, scope: Int) {
            FirebaseAnalytics.getInstance(AppContextProvider.getContext())
                .logEvent(name, Bundle().apply { putBoolean("value", value); putInt("scope", scope) })
        }
    }

    /**
     * Created once; instance, analyticsLazy, lazyInstance and Holder.getInstance all return this
     * same object.
     */
    @JvmStatic
    val instance = Analytics()

    @JvmStatic
    val analyticsLazy: Analytics get() = instance

    @JvmStatic
    val lazyInstance: Analytics get() = instance

    object Holder {
        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
