/*
 * Sets up the add-record screen when run as a coroutine block. It shows the activity's current
 * record and wires the back and action views to throttled click handlers of kind 0. It then routes
 * date picker events to DatePickedListener, which updates the record.
 */
package app.ui.actions

import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import strings.StringDecoder as StringCodec
import kotlinx.coroutines.CoroutineScope
import views.UtilsView

class InitViewTask(
    val activity: BPAddRecordActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showRecord(activity.record)
        val binding = activity.binding
        UtilsView.setThrottledClickListener(binding.backView, 600L,
            ClickActionHandler(
                activity,
                0
            ))
        // The action view is hidden only when pageFrom equals the decoded value; pageFrom must
        // hold a String or the cast throws.
        if ((activity.pageFrom.value) as String == StringCodec.decode("", "")) {
            binding.actionView.visibility = View.GONE
        }
        binding.actionText.text = activity.getString(2131886613)
        UtilsView.setThrottledClickListener(binding.actionView, 600L,
            ActivityEventHandler(
                activity,
                0
            ))
        binding
            .datePicker.setOnYmdPickerListener(
                DatePickedListener(
                    activity
                )
            )
    }
}
