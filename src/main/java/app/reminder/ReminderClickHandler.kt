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
        if (vid == R.id.switchView) {
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            alarm.enabled = !alarm.enabled
            activity.viewModel
            AlarmStore.saveAlarm(alarm)
            AlarmScheduler.scheduleReminder(activity)
            adapter.notifyItemChanged(position)
        } else if (vid == R.id.deleteBtn) {
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            val dialog = SimpleMessageDialog(
                activity, null, R.string.CalendarDeleteReminderTitle,
                R.string.CalendarDeleteReminderMessage, R.string.CGMUploadReminderCancel,
                DeleteReminderCallback(alarm, activity), null
            )
            dialog.show()
        } else if (vid == R.id.addView) {
            val header = adapter.getItem(position) as SectionHeader
            val dialog = TimePickerDialog(activity, header.sectionType, null, ReminderToggleCallback(activity))
            dialog.show()
        } else if (vid == R.id.timeView) {
            val row = adapter.getItem(position) as ReminderRow
            val alarm = row.reminder
            val dialog = TimePickerDialog(activity, alarm.type, alarm, ReminderToggleCallback(activity))
            dialog.show()
        }
    }
}
