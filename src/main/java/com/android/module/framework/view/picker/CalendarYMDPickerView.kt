/*
 * A five-wheel year/month/day/hour/minute picker offering years from 2016 to the current year,
 * with later wheels cut off at the present moment. setDate rebuilds one string array per wheel
 * from a chosen time. restoreSelection loads those arrays into the wheels through resetPicker and
 * selects an entry on each, and applyDate runs the two in that order, falling back to the current
 * time on failure. Every wheel change reaches onValueChange, which rebuilds a time from the shown
 * strings and reapplies it so the dependent wheels shrink or grow, then reports the picked time to
 * the listener. A wheel's value is an index into its array, so the arrays must be filled before
 * any read.
 */
package com.android.module.framework.view.picker

import app.util5.DateUtils
import app.util5.ClickUtils
import app.util5.TextUtils2.parseDateMillis
import app.util4.TimeUtil
import views.ViewFinder
import com.android.module.framework.R
import com.peppa.widget.picker.NumberPickerView
import databinding.DateTimePickerViewBinding
import res.ResourceCache
import locale.LocaleConfig
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The view is its own value-change listener, registered on all five wheels, so onValueChange
 * handles a change on any of them.
 */
class CalendarYMDPickerView : FrameLayout, NumberPickerView.OnValueChangeListener {

    /**
     * Keeps only the five wheels, the two slash views and the done text; the other children are
     * looked up but not stored.
     */
    private val binding: DateTimePickerViewBinding

    /**
     * Called after every wheel change with the picked time, and with onCleared when the done text
     * is tapped.
     */
    var pickerListener: OnYmdPickerListener? = null

    /**
     * Display strings per wheel; wheel value i shows element i because resetPicker sets each
     * wheel's range to 0..size-1.
     */
    lateinit var arrayMonth: Array<String>
    lateinit var arrayDay: Array<String>
    lateinit var arrayYear: Array<String>
    lateinit var arrayHour: Array<String>
    lateinit var arrayMin: Array<String>

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        val rootLayout = LayoutInflater.from(context).inflate(R.layout.date_time_picker_view, this, false)
        addView(rootLayout)

        // Looks up a required child, failing the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T {
            val child: View? = ViewFinder.findChildViewById(id, rootLayout)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(id))
        }

        // Each lookup throws if the inflated layout lacks that ID, so construction fails at once
        // on a layout missing any of these children.
        val barrier: View = requireChild(R.id.barrier_1)
        val close: AppCompatImageView = requireChild(R.id.close)
        val trailSlash1: View = requireChild(R.id.trail_slash_1)
        val trailSlash2: View = requireChild(R.id.trail_slash_2)
        val date: NumberPickerView = requireChild(R.id.date)
        val hour: NumberPickerView = requireChild(R.id.hour)
        val minute: NumberPickerView = requireChild(R.id.minute)
        val month: NumberPickerView = requireChild(R.id.month)
        val year: NumberPickerView = requireChild(R.id.year)
        val spaceDate: Space = requireChild(R.id.space_date)
        val spaceHour: Space = requireChild(R.id.space_hour)
        val spaceMin: Space = requireChild(R.id.space_min)
        val spaceMonth: Space = requireChild(R.id.space_month)
        val spaceYear: Space = requireChild(R.id.space_year)
        val spaceYearCenter: Space = requireChild(R.id.space_year_center)
        val spaceCenter: Space = requireChild(R.id.space_center)
        val doneText: AppCompatTextView = requireChild(R.id.tv_done)
        val spaceTime: AppCompatTextView = requireChild(R.id.time)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        rootLayout as ConstraintLayout
        binding = DateTimePickerViewBinding(
            trailSlash1,
            trailSlash2,
            date,
            hour,
            minute,
            month,
            year,
            doneText
        )

        val normalFontFamily = Typeface.create(ResourceCache.getFont(R.font.normal, context), Typeface.NORMAL)
        val selectedFontFamily = Typeface.create(ResourceCache.getFont(R.font.medium, context), Typeface.NORMAL)
        year.setContentNormalTextTypeface(normalFontFamily)
        year.setContentSelectedTextTypeface(selectedFontFamily)
        month.setContentNormalTextTypeface(normalFontFamily)
        month.setContentSelectedTextTypeface(selectedFontFamily)
        date.setContentNormalTextTypeface(normalFontFamily)
        date.setContentSelectedTextTypeface(selectedFontFamily)
        hour.setContentNormalTextTypeface(normalFontFamily)
        hour.setContentSelectedTextTypeface(selectedFontFamily)
        minute.setContentNormalTextTypeface(normalFontFamily)
        minute.setContentSelectedTextTypeface(selectedFontFamily)
        binding.year.setOnValueChangedListener(this)
        binding.month.setOnValueChangedListener(this)
        binding.date.setOnValueChangedListener(this)
        binding.hour.setOnValueChangedListener(this)
        binding.minute.setOnValueChangedListener(this)
        // The done text reports onCleared, not a date, and debounces repeated taps.
        ClickUtils.setDebouncedClickListener(doneText) {
            pickerListener?.onCleared()
        }

        // The lateinit arrays are first filled here, on the view's message queue; calling
        // onValueChange or getCurrentPickedDate before this runs throws
        // UninitializedPropertyAccessException.
        post {
            applyDate(System.currentTimeMillis(), null, null, null, null)
        }
    }

    /**
     * Joins the shown strings, e.g. "2024-Mar-05 14:07" in an English locale, and parses them with
     * the minute pattern; any parse failure yields the current time instead.
     */
    private fun getCurrentPickedDate(): Long {
        val year = arrayYear[binding.year.value]
        val month = arrayMonth[binding.month.value]
        val day = arrayDay[binding.date.value]
        val hour = arrayHour[binding.hour.value]
        val min = arrayMin[binding.minute.value]
        val dateString = "$year-$month-$day $hour:$min"
        return kotlin.runCatching {
            dateString.parseDateMillis("yyyy-MMM-dd HH:mm")
        }.getOrNull() ?: System.currentTimeMillis()
    }

    /**
     * Rebuilds all five arrays for timeMillis, each ending at the present where the picked period
     * is the current one, so no future moment can be shown.
     */
    private fun setDate(timeMillis: Long) {
        var minDateTime = System.currentTimeMillis()
        // The upper bound is now, so the year list ends with the current year.
        val maxDateTime: Long = minDateTime
        // for Year
        run {
            val yearFormat = SimpleDateFormat("yyyy", LocaleConfig.locale)

            val yearList = ArrayList<String>()
            // Starts at 2016-01-01 00:00:00.000 and steps one year while not past now; in 2024
            // this yields nine entries, "2016" to "2024".
            val startYearCal = Calendar.getInstance().apply {
                set(2016, 0, 1, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val endYearCal = Calendar.getInstance().apply { timeInMillis = maxDateTime }
            while (!startYearCal.after(endYearCal)) {
                yearList.add(yearFormat.format(Date(startYearCal.timeInMillis)))
                startYearCal.add(Calendar.YEAR, 1)
            }
            arrayYear = yearList.toTypedArray()
        }
        // for month
        run {
            val monthList = ArrayList<String>()
            val nowCal = Calendar.getInstance().apply {

            }
            val currentYear = nowCal.get(Calendar.YEAR)
            val currentMonth = nowCal.get(Calendar.MONTH)
            // The calendar first reads the current year and month, then switches to the picked
            // time for the comparison below.
            nowCal.apply { timeInMillis = timeMillis }
            val year = nowCal.get(Calendar.YEAR)
            // Moving to day 1 before changing the month stops a day such as the 31st from rolling
            // over when set into a shorter month.
            nowCal.set(Calendar.DAY_OF_MONTH, 1)
            val monthFormat = SimpleDateFormat("MMM", LocaleConfig.locale)
            // Months run from index 0 to this value: now in March 2024 with 2024 picked gives Jan
            // to Mar (three entries); any other year gives twelve.
            val numberOfMonth = if (currentYear == year) {
                currentMonth
            } else {
                11
            }
            for (i in 0..numberOfMonth) {
                nowCal.set(Calendar.MONTH, i)
                monthList.add(monthFormat.format(nowCal.timeInMillis))
            }
            arrayMonth = monthList.toTypedArray()
        }
        // for day
        run {
            val dateList = ArrayList<String>()
            val currentCal = Calendar.getInstance()
            val currentYear = currentCal.get(Calendar.YEAR)
            val currentMonth = currentCal.get(Calendar.MONTH)
            val currentDay = currentCal.get(Calendar.DAY_OF_MONTH)
            val latestCal = Calendar.getInstance().apply { timeInMillis = timeMillis }
            val year = latestCal.get(Calendar.YEAR)
            val month = latestCal.get(Calendar.MONTH)
            // Taken before the month is changed below, so it is the length of the picked month.
            val lastDayOfMonth = latestCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // In the current month the days stop at today, e.g. "01" to "10" on the 10th.
            val lastDay = if (currentYear == year && currentMonth == month) {
                currentDay
            } else {
                lastDayOfMonth
            }
            val monthFormat = SimpleDateFormat("dd", LocaleConfig.locale)
            // January has 31 days, so setting any day 1 to 31 keeps DAY_OF_MONTH equal to i and
            // "dd" formats that day.
            latestCal.set(Calendar.MONTH, 0)
            for (i in 1..lastDay) {
                latestCal.set(Calendar.DAY_OF_MONTH, i)
                dateList.add(monthFormat.format(latestCal.timeInMillis))
            }
            arrayDay = dateList.toTypedArray()
        }
        // hour picker
        run {
            val hourList = ArrayList<String>()
            val currentCal = Calendar.getInstance()

            val currentYear = currentCal.get(Calendar.YEAR)
            val currentMonth = currentCal.get(Calendar.MONTH)
            val currentDay = currentCal.get(Calendar.DATE)
            val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
            val latestCal = Calendar.getInstance().apply { timeInMillis = timeMillis }
            val latestYear = latestCal.get(Calendar.YEAR)
            val latestMonth = latestCal.get(Calendar.MONTH)
            val latestDay = latestCal.get(Calendar.DATE)
            // Hours stop at the current hour only when the picked day is today; otherwise "00" to
            // "23".
            val lastHour = if (currentYear == latestYear && currentMonth == latestMonth && currentDay == latestDay) {
                currentHour
            } else {
                23
            }
            val hourFormat = SimpleDateFormat("HH", LocaleConfig.locale)
            for (i in 0..lastHour) {
                latestCal.set(Calendar.HOUR_OF_DAY, i)
                hourList.add(hourFormat.format(latestCal.timeInMillis))
            }
            arrayHour = hourList.toTypedArray()
        }
        // mins picker
        run {
            val minsList = ArrayList<String>()
            // Minutes start from the value DateUtils.truncateToHourMillis gives for the picked
            // time and advance one minute at a time up to the end bound.
            val startMinsCal = Calendar.getInstance().apply { timeInMillis = DateUtils.truncateToHourMillis(timeMillis) }
            val endMinCal = Calendar.getInstance().apply {
                // When the picked time shares today's day and hour-truncated value, the list ends
                // at the current minute; e.g. now 14:37:20 gives end 14:37:59.999 and entries "00"
                // to "37".
                timeInMillis = if (TimeUtil.startOfDay(timeMillis) == TimeUtil.startOfDay(System.currentTimeMillis())
                    && DateUtils.truncateToHourMillis(timeMillis) == DateUtils.truncateToHourMillis(System.currentTimeMillis())
                ) {
                    // end of the current minute
                    Calendar.getInstance().apply {
                        timeInMillis = System.currentTimeMillis()
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }.timeInMillis
                } else {
                    // end of the picked hour
                    Calendar.getInstance().apply {
                        timeInMillis = timeMillis
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }.timeInMillis
                }
            }
            while (!startMinsCal.after(endMinCal)) {
                minsList.add(SimpleDateFormat("mm", LocaleConfig.locale).format(Date(startMinsCal.timeInMillis)))
                startMinsCal.add(Calendar.MINUTE, 1)
            }
            // Keeps the minute list to at most 60 entries.
            if (minsList.size == 61) {
                minsList.removeAt(60)
            }
            arrayMin = minsList.toTypedArray()
        }

        // Wrapping is enabled only when a wheel holds the full 24 hours or 60 minutes, so a
        // cut-off wheel cannot wrap past the present.
        binding.hour.setWrapSelectorWheel(arrayHour.size == 24)
        binding.minute.setWrapSelectorWheel(arrayMin.size == 60)
    }

    /**
     * Loads each array into its wheel and selects an entry. With select2NewestDate every wheel
     * takes its last entry; otherwise a given month, day, hour or minute string is looked up
     * first, and only when it is null is the entry formatted from timeMillis.
     */
    fun restoreSelection(timeMillis: Long, select2NewestDate: Boolean, month: String?, day: String?, hour: String?, minutes: String?) {
        val yearIndex = if (select2NewestDate) {
            arrayYear.size - 1
        } else {
            val y = arrayYear.indexOf(SimpleDateFormat("yyyy", LocaleConfig.locale).format(Date(timeMillis)))
            // An unmatched year, e.g. timeMillis before 2016, selects the first entry.
            if (y == -1) 0 else y
        }
        resetPicker(
            picker = binding.year,
            defaultSelect = yearIndex,
            displaySpan = arrayYear.size - 1,
            displayValues = arrayYear
        )
        val monthIndex = if (select2NewestDate) {
            arrayMonth.size - 1
        } else if (month != null) {
            arrayMonth.indexOf(month)
        } else {
            val m = arrayMonth.indexOf(SimpleDateFormat("MMM", LocaleConfig.locale).format(Date(timeMillis)))
            if (m == -1) 0 else m
        }
        resetPicker(
            picker = binding.month,
            defaultSelect = monthIndex,
            displaySpan = arrayMonth.size - 1,
            displayValues = arrayMonth
        )
        val dayIndex = if (select2NewestDate) {
            arrayDay.size - 1
        } else if (day != null) {
            arrayDay.indexOf(day)
        } else {
            val d = arrayDay.indexOf(SimpleDateFormat("dd", LocaleConfig.locale).format(Date(timeMillis)))
            if (d == -1) 0 else d
        }
        resetPicker(
            picker = binding.date,
            defaultSelect = dayIndex,
            displaySpan = arrayDay.size - 1,
            displayValues = arrayDay
        )
        val hourIndex = if (select2NewestDate) {
            arrayHour.size - 1
        } else if (hour != null) {
            arrayHour.indexOf(hour)
        } else {
            arrayHour.indexOf(SimpleDateFormat("HH", LocaleConfig.locale).format(Date(timeMillis)))
        }

        resetPicker(
            picker = binding.hour,
            defaultSelect = hourIndex,
            displaySpan = arrayHour.size - 1,
            displayValues = arrayHour
        )

        val minuteIndex = if (select2NewestDate) {
            arrayMin.size - 1
        } else if (minutes != null) {
            arrayMin.indexOf(minutes)
        } else {
            arrayMin.indexOf(SimpleDateFormat("mm", LocaleConfig.locale).format(Date(timeMillis)))
        }

        resetPicker(
            picker = binding.minute,
            defaultSelect = minuteIndex,
            displaySpan = arrayMin.size - 1,
            displayValues = arrayMin
        )
    }

    /**
     * Runs setDate then restoreSelection; on any exception from either, rebuilds for the current
     * time and selects the newest entry on every wheel, then prints the stack trace.
     */
    fun applyDate(timeMillis: Long, month: String?, day: String?, hour: String?, minutes: String?) {
        try {
            setDate(timeMillis)
            restoreSelection(timeMillis, false, month, day, hour, minutes)
        } catch (e: Exception) {
            setDate(System.currentTimeMillis())
            restoreSelection(System.currentTimeMillis(), true, month, day, hour, minutes)
            e.printStackTrace()
        }
    }

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, index: Int) {
        if (null == picker) return

        val yearString = arrayYear[binding.year.value] ?: "0"
        val monthString = arrayMonth[binding.month.value] ?: "0"
        val dateString = arrayDay[binding.date.value]
        val hourString = arrayHour[binding.hour.value] ?: "0"
        val minString = arrayMin[binding.minute.value] ?: "0"
        val timeMillis: Long = System.currentTimeMillis()
        // The month index plus one is the calendar month, because arrayMonth always starts with
        // January.
        val dayInMonth = when (binding.month.value + 1) {
            2 -> {
                // Gregorian leap rule: 2024 gives 29, 1900 gives 28, 2000 gives 29.
                if (yearString.toInt() % 4 == 0 && yearString.toInt() % 100 != 0 || yearString.toInt() % 400 == 0) {
                    29
                } else {
                    28
                }
            }
            4, 6, 9, 11 -> 30
            else -> 31
        }
        // Clamps the day to the new month's length; e.g. day 31 with February 2023 picked becomes
        // 28.
        val finalSelectDay = Math.min(dayInMonth, binding.date.value + 1)

        // Looks the clamped day up in the previous day array, which still matches the previously
        // shown month.
        val finalDayString = arrayDay[finalSelectDay - 1] ?: "0"
        // Year, month and day changes parse only the date (midnight), so the hour and minute are
        // carried by the strings passed to applyDate; an hour change parses with minute 00.
        val parseDateMillis = when (picker) {
            //pick year
            binding.year -> {
                "$yearString-$monthString-$finalDayString".parseDateMillis("yyyy-MMM-dd")
            }
            //pick month
            binding.month -> {
                "$yearString-$monthString-$finalDayString".parseDateMillis("yyyy-MMM-dd")
            }
            //pick date
            binding.date -> {
                "$yearString-$monthString-$finalDayString".parseDateMillis("yyyy-MMM-dd")
            }
            //pick hour
            binding.hour -> {
                "$yearString-$monthString-$finalDayString $hourString:00".parseDateMillis("yyyy-MMM-dd HH:mm")
            }
            //pick min
            binding.minute -> {
                "$yearString-$monthString-$finalDayString $hourString:$minString".parseDateMillis("yyyy-MMM-dd HH:mm")
            }

            else -> {
                timeMillis
            }
        }
        // Passing the shown strings lets restoreSelection reselect the same entries in the rebuilt
        // arrays wherever they still exist.
        applyDate(parseDateMillis, monthString, finalDayString, hourString, minString)
        // Reports the time read back from the wheels after they are rebuilt, not the parsed value
        // above.
        pickerListener?.onDateSelected(getCurrentPickedDate())
    }

    fun setOnYmdPickerListener(listener: OnYmdPickerListener) {
        pickerListener = listener
    }

    /**
     * Replaces a wheel's entries with displayValues, sets its range to 0..displaySpan and selects
     * defaultSelect.
     */
    fun resetPicker(
        picker: NumberPickerView,
        defaultSelect: Int,
        displaySpan: Int,
        displayValues: Array<String>?,
    ) {
        // Rejects a null or empty array, or one shorter than displaySpan + 1 entries, with
        // IllegalArgumentException.
        requireNotNull(displayValues) { "newDisplayedVales should not be null." }
        require(displayValues.isNotEmpty()) { "newDisplayedVales's length should not be 0." }
        val newSpan = displaySpan + 1
        require(displayValues.size >= newSpan) { "newDisplayedVales's length should not be less than newSpan." }
        val oldSpan = picker.maxValue - picker.minValue + 1
        picker.value
        picker.minValue = DEFAULT_INDEX
        // When the range grows, the longer array is set before the maximum; when it shrinks, the
        // maximum drops first. At each step the array is never shorter than the range.
        if (newSpan > oldSpan) {
            picker.displayedValues = displayValues
            picker.maxValue = displaySpan
        } else {
            picker.maxValue = displaySpan
            picker.displayedValues = displayValues
        }

        picker.value = defaultSelect
    }

    /**
     * Receives the picked time in milliseconds after each wheel change, and a clear event from the
     * done text.
     */
    interface OnYmdPickerListener {
        fun onDateSelected(long: Long)
        fun onCleared()
    }

    companion object {

        /**
         * The minimum value of every wheel, so a wheel value equals its array index.
         */
        const val DEFAULT_INDEX = 0
    }
}
