package reporting

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's reporting: analytics events (a category sent as the event name, with its value as the
 * "value" parameter) through Firebase Analytics, and log lines and caught exceptions through
 * Crashlytics ([getInstance]).
 */
object ErrorReporter {
    private const val PARAM_VALUE = "value"

    /** Log lines and caught exceptions for Crashlytics. */
    class CrashLog internal constructor(private val crashlytics: FirebaseCrashlytics) {
        fun log(message: String) = crashlytics.log(message)
        fun d(message: String) = crashlytics.log(message)
        fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)
        fun report(throwable: Throwable) = crashlytics.recordException(throwable)
    }

    @JvmStatic
    fun getInstance(): CrashLog = CrashLog(FirebaseCrashlytics.getInstance())

    /** Sends the event category with value; nothing without a context. */
    @JvmStatic
    fun sendEvent(context: Context?, category: String, value: String) {
        if (context == null) return
        val params = Bundle()
        params.putString(PARAM_VALUE, value)
        FirebaseAnalytics.getInstance(context).logEvent(category, params)
    }

    @JvmStatic
    fun logEvent(context: Context?, category: String, value: String) = sendEvent(context, category, value)

    @JvmStatic
    fun report(context: Context?, category: String, value: String) = sendEvent(context, category, value)

    @JvmStatic
    fun save(context: Context?, category: String, value: String) = sendEvent(context, category, value)
}
