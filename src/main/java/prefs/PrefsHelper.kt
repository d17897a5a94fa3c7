/*
 * Each property is a delegate from PreferenceHolder, built from a default value and a key, and its
 * type (int, boolean, string or long) follows from the delegate used.
 */
package prefs

import app.data.base.PreferenceHolder

/**
 * Values that the debug screen shows and switches. Nothing else in the app reads them in this
 * version of the code.
 */
object PrefsHelper : PreferenceHolder() {
    override val prefsName: String get() = "debug_prefs"

    /**
     * isFirstLaunch, isBarVisible and isReminderEnabled default to true; the other booleans
     * default to false, and every number defaults to zero.
     */
    var rateLaterPositiveClicked by intPref(0, "rate_later_positive_clicked")
    var isFirstLaunch by booleanPref(true, "is_first_launch")
    var isComposeOn by booleanPref(false, "is_compose_on")
    var isCancelTrialEnabled by booleanPref(false, "is_cancel_trial_enabled")
    var isBarVisible by booleanPref(true, "is_bar_visible")
    var measureFail by intPref(0, "measure_fail")
    var sessionCount by intPref(0, "session_count")
    var isReminderEnabled by booleanPref(true, "is_reminder_enabled")
    var versionCode by intPref(0, "version_code")
    var testData by stringPref("", "test_data")
    var installTime by longPref(0L, "install_time")
    var lastOpenTime by longPref(0L, "last_open_time")
    var lastRateTime by longPref(0L, "last_rate_time")
    var lastReminderTime by longPref(0L, "last_reminder_time")
    var recordCount by intPref(0, "record_count")
    var launchCount by intPref(0, "launch_count")
}
