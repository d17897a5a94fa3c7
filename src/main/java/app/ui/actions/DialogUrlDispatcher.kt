/*
 * Acts as a zero-argument callback whose kind picks one of three actions: show a reward popup on a
 * DebugActivity, forward an ad click to an ad manager's listener, or return an okhttp3 HttpUrl's
 * fragment.
 */
package app.ui.actions

import app.ads2.BaseAdManager
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import app.popup.RewardPopupDialog

class DialogUrlDispatcher(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {

        return when (kind) {

            0 -> {
                val con = target as DebugActivity
                val rewardPopupDialog =
                    RewardPopupDialog(con, 2)
                rewardPopupDialog.show()
                Unit
            }

            1 -> {
                val callback = (target as BaseAdManager).listener
                callback?.onAdClicked()
                Unit
            }

            else -> {
                val url = target as okhttp3.HttpUrl
                val start = url.toString().indexOf('#') + 1
                if (start == 0) "" else url.toString().substring(startIndex = start)
            }
        }
    }
}
