package app.ui.actions

import android.view.View
import analytics.AnalyticsHolder
import app.popup.RewardPopupDialog
import strings.StringDecoder
import app.alarm.AppDataPrefs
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
        activity.showChoiceDialog(
            title,
            activity.debugLabelsC,
            activity.debugLabelsD,
            DebugSettings.debugAdVersion,
            { DebugSettings.debugAdVersion = it },
            onChanged,
        )
    }

    private fun invoke(v: View) {
        AppDataPrefs.appUpgradeMethod = 1
        AnalyticsHolder.instance.logEvent("show_notification_remind_update", "popup")
        (target as RewardPopupDialog).dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> invoke(p0 as () -> Unit)
        else -> invoke(p0 as View)
    }
}
