package app.ui.actions

import android.view.View
import app.analytics.AnalyticsHolder
import app.popup.RewardPopupDialog
import strings.StringDecoder
import app.settings.AppPreferences
import app.alarm.DebugSettings
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity

/**
 * A shared holder of two callbacks: [kind] 0 shows the selection dialog of a debug preference, any
 * other value stores the reminder choice, logs it and closes the reward popup.
 */
class DebugActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    private fun invoke(onChanged: () -> Unit) {
        val title = StringDecoder.decode("", "")
        val activity = target as DebugActivity
        activity.showSelectDialog(
            title,
            activity.listOptions,
            activity.listOptionValues,
            DebugSettings.debugListOption,
            DebugListOptionSaver(),
            onChanged,
        )
    }

    private fun invoke(v: View) {
        AppPreferences.appUpgradeMethod = 1
        AnalyticsHolder.get().logEvent("show_notification_remind_update", "popup")
        (target as RewardPopupDialog).dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> invoke(p0 as () -> Unit)
        else -> invoke(p0 as View)
    }
}
