/*
 * Routes child-view clicks in the reminder list by view id. The switch flips a reminder's enabled
 * flag, saves it, reschedules and redraws that row. The delete button asks for confirmation
 * through a SimpleMessageDialog whose answer goes to DeleteReminderCallback. A section header's
 * more button opens TimePickerDialog with that section's type and no alarm, and tapping a row's
 * content opens it with the row's alarm and type. Both time-picker paths report back through
 * ReminderToggleCallback.
 */
package app.reminder

import app.alarm.AlarmStore
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import app.dialog2.SimpleMessageDialog
import app.dialog2.TimePickerDialog
import reminder.notification.AlarmScheduler

class ReminderClickHandler(val activity: ReminderActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val vid = view.id
        if (vid == R.id.sb_switch) {
            // The item at this position is cast to ReminderRow; this id on any other item type
            // would throw ClassCastException.
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            alarm.enabled = !alarm.enabled
            activity.viewModel
            AlarmStore.saveAlarm(alarm)
            AlarmScheduler.scheduleReminder(activity)
            adapter.notifyItemChanged(position)
        } else if (vid == R.id.tv_delete_item) {
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            val dialog = SimpleMessageDialog(
                activity, R.string.CalendarDeleteReminderTitle,
                R.string.CalendarDeleteReminderMessage, R.string.guide4_delete, R.string.CGMUploadReminderCancel,
                DeleteReminderCallback(alarm, activity)
            )
            dialog.show()
        } else if (vid == R.id.iv_quick_header_more) {
            val header = adapter.getItem(position) as SectionHeader
            // Unlike the row path below, no alarm is passed here, only the header's sectionType.
            val dialog = TimePickerDialog(activity, header.sectionType, null, ReminderToggleCallback(activity))
            dialog.show()
        } else if (vid == R.id.cl_item_content) {
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            val dialog = TimePickerDialog(activity, alarm.type, alarm, ReminderToggleCallback(activity))
            dialog.show()
        }
    }
}
