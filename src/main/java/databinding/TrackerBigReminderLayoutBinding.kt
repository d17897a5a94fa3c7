package databinding

import androidx.appcompat.widget.AppCompatImageView
import com.android.module.framework.view.SlideRecyclerView

/** The views of the reminders screen (tracker_big_reminder_layout), bound by hand (ReminderActivity). */
class TrackerBigReminderLayoutBinding(
    val ivAction: AppCompatImageView,
    val rvReminder: SlideRecyclerView,
)
