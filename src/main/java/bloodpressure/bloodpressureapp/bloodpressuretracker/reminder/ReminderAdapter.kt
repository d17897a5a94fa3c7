/*
 * Binds a mixed list of reminder rows and section headers to two item layouts. For a reminder row
 * it formats the reminder's hour and minute as a time of today and turns the weeks bitmask into a
 * repeat label. It also closes any swipe left open on the recycled view, sets the switch, and
 * registers child clicks for the activity's handler. Section headers show their title and a
 * clickable more icon. The delete width and the layout direction are exposed for swipe handling.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import strings.StringDecoder
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.reminder.ReminderRow
import app.reminder.SectionHeader
import android.text.format.DateFormat
import app.util5.DateUtils
import weekday.WeekdayUtils
import java.util.Calendar

class ReminderAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(emptyList()) {

    init {
        // Each entity's itemType must match one of these: 2 selects the reminder layout and 1
        // selects the section header layout.
        addItemType(2, R.layout.tracker_reminder_item)
        addItemType(1, R.layout.tracker_reminder_header_item)
    }

    private val use24Hour by lazy { DateFormat.is24HourFormat(mContext) }
    val contentWidth by lazy { mContext.resources.getDimension(R.dimen.dp_76) }
    private val weekdayNames by lazy {
        val array = mContext.resources.getStringArray(R.array.week_day)
        // Rotates the resource array left by one, so entry 0 moves to index 6 and entry 1 moves to
        // index 0; weekdayNames[i] is then read alongside days[i] below.
        arrayOf(array[1], array[2], array[3], array[4], array[5], array[6], array[0])
    }

    override fun convert(viewHolder: BaseViewHolder, data: MultiItemEntity) {
        if (data is ReminderRow) {
            val alarm = data.reminder
            val timeMillis = System.currentTimeMillis()
            val hour = alarm.hour
            val minutes = alarm.minute

            // Builds today's date with the reminder's hour and minute and zero seconds; hour 7 and
            // minute 30 give today at 07:30:00.000, which is then formatted.
            var calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            viewHolder.setText(R.id.tv_time, DateUtils.formatTime(27, calendar.timeInMillis, ""))

            val weeks = alarm.weeks

            // Preset masks map straight to a label; any other mask is decoded day by day
            val repeat = when (weeks) {
                // In binary, 3 is 0000011 (the lowest two bits), 124 is 1111100 (the upper five of
                // seven bits), and 127 sets all seven bits.
                3 -> {
                    mContext.getString(R.string.tracker_main_options_weekends)
                }
                124 -> {
                    mContext.getString(R.string.tracker_main_options_weekdays)
                }
                127 -> {
                    mContext.getString(R.string.tracker_daily)
                }
                else -> {
                    val days = WeekdayUtils.toFlags(weeks)
                    when {
                        days.count { it } == 7 -> mContext.getString(R.string.tracker_daily)
                        // Indices 5 and 6 decide between the two labels: five days with both of
                        // those clear read as weekdays, and exactly those two days read as
                        // weekends.
                        days.count { it } == 5 && !days[5] && !days[6] -> mContext.getString(R.string.tracker_main_options_weekdays)
                        days.count { it } == 2 && days[5] && days[6] -> mContext.getString(R.string.tracker_main_options_weekends)
                        else -> {
                            // Lists the names of the set days in index order; with days 0 and 2
                            // set, weekdayNames[0] and weekdayNames[2] are joined. With no day
                            // set, the result is an empty string.
                            days.indices.filter { days[it] }.map { weekdayNames[it] }
                                .joinToString(StringDecoder.decode("", ""))
                        }
                    }
                }
            }

            viewHolder.setText(R.id.tv_weeks, repeat)

            // Recycled item views can arrive still slid open, so each bind first tries to close
            // them.
            resetSwipe(viewHolder.itemView)
            // An empty label, which occurs when no day is set, forces the switch off regardless of
            // the reminder's enabled state.
            if (repeat.isEmpty()) {
                viewHolder.setChecked(R.id.sb_switch, false)
            } else {
                viewHolder.setChecked(R.id.sb_switch, alarm.isEnabled)
            }

            // These child clicks are sent to the adapter's item-child click listener, which the
            // activity sets.
            viewHolder.addOnClickListener(R.id.sb_switch)
            viewHolder.addOnClickListener(R.id.tv_delete_item)
            viewHolder.addOnClickListener(R.id.cl_item_content)
        } else if (data is SectionHeader) {
            viewHolder.setText(R.id.tv_section_title, data.title)
            viewHolder.addOnClickListener(R.id.iv_quick_header_more)
        }
    }

    fun resetSwipe(itemView: View) {
        try {
            val contentView = itemView.findViewById<View>(R.id.cl_item_content) ?: return
            // Only a content view whose tag is a Long above 10000 is reset: it slides back, its
            // tag is dropped, the delete button is hidden and swipedContainer is cleared.
            if (contentView.tag is Long && contentView.tag as Long > 10000L) {
                contentView.translationX = 0f
                contentView.tag = null
                itemView.findViewById<View>(R.id.tv_delete_item)?.visibility = View.INVISIBLE
                swipedContainer = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Cleared whenever resetSwipe closes a row.
     */
    var swipedContainer: ViewGroup? = null

    /** Width of a row's delete button, which a swipe uncovers. */
    fun getDeleteWidth(): Float = contentWidth

    /** Rows swipe the other way in right-to-left layouts. */
    val isRtl by lazy { mContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

}
