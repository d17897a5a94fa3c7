/*
 * Subscribes a UiEventCallback, built with the activity and code 0, to the result view model's
 * records, with the activity as lifecycle owner; nothing is registered while it is finishing.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import app.ui.actions.UiEventCallback
import androidx.lifecycle.Observer

suspend fun BPResultObserveCoroutine(activity: BPResultActivity) {
    if (!activity.isFinishing()) {
        val records =
            activity.resultViewModel.records
        records.observe(
            activity,
            Observer(
                UiEventCallback(
                    activity,
                    0,
                )::invoke,
            ),
        )
    }
}
