/*
 * A date-and-time picker made of four wheel pickers whose labels are built as strings and parsed
 * back into epoch milliseconds. applyDate is the entry point: setDate rebuilds the years, days,
 * hours and minutes label arrays around a time, then updatePickers loads each array into its wheel
 * through setupPicker and selects an index. Turning the year, day or hour wheel calls
 * onValueChanged, which parses the shown labels into a time and feeds it back into applyDate, so
 * the day list follows the chosen year. getCurrentPickedDate joins the four selected labels and
 * parses them; the label arrays are unset until applyDate has run.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.picker

import arrays.ArrayUtils
import bindings.CalendarPickerBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import dates.DateParser
import fonts.FontLoader
import locale.LocaleUtils
import settings.AppLocale
import strings.StringDecoder as DateMonthLocale
import time.TimeUtils
import ui.ViewFinder
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Only the year, day and hour wheels get this view as their listener, so moving the minute wheel
 * causes no rebuild.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0), NumberPickerView.OnValueChangedListener {
    /**
     * Year labels from 2016 up to the current year, one per year, built by setDate; it is
     * lateinit, so reading it before applyDate throws.
     */
    lateinit var years: Array<String>
    /**
     * Day labels of one year: January 1 through today when the year is the current one, through
     * December 31 for any other year.
     */
    lateinit var days: Array<String>
    /**
     * Hour labels of the picked day, read by index from the hour wheel's value.
     */
    lateinit var hours: Array<String>
    /**
     * Minute labels from minute 0 to minute 59 of the picked hour, at most 60.
     */
    lateinit var minutes: Array<String>
    val binding: CalendarPickerBinding

    init {
        // Inflated without attaching, so the root can be cast below and added here as a child of
        // this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.calendar_picker_view, this, false)
        addView(view)
        val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
        val minutePicker = ViewFinder.findChildViewById(R.id.num_years, view) as NumberPickerView?
        val dayPicker = ViewFinder.findChildViewById(R.id.days, view) as NumberPickerView?
        val hourPicker = ViewFinder.findChildViewById(R.id.hours, view) as NumberPickerView?
        val yearPicker = ViewFinder.findChildViewById(R.id.minutes, view) as NumberPickerView?
        val spaceDays = ViewFinder.findChildViewById(R.id.spaceDays, view) as Space?
        val spaceHours = ViewFinder.findChildViewById(R.id.spaceHours, view) as Space?
        val spaceMinutes = ViewFinder.findChildViewById(R.id.spaceMinutes, view) as Space?
        val spaceNumYears = ViewFinder.findChildViewById(R.id.spaceNumYears, view) as Space?
        val spaceDaysTop = ViewFinder.findChildViewById(R.id.spaceDaysTop, view) as Space?
        val spaceDaysBottom = ViewFinder.findChildViewById(R.id.spaceDaysBottom, view) as Space?
        if (title == null || minutePicker == null || dayPicker == null || hourPicker == null || yearPicker == null || spaceDays == null || spaceHours == null || spaceMinutes == null || spaceNumYears == null || spaceDaysTop == null || spaceDaysBottom == null) {
            // Report the first view that is missing from the layout
            val missingId = when {
                title == null -> R.id.title
                minutePicker == null -> R.id.num_years
                dayPicker == null -> R.id.days
                hourPicker == null -> R.id.hours
                yearPicker == null -> R.id.minutes
                spaceDays == null -> R.id.spaceDays
                spaceHours == null -> R.id.spaceHours
                spaceMinutes == null -> R.id.spaceMinutes
                spaceNumYears == null -> R.id.spaceNumYears
                spaceDaysTop == null -> R.id.spaceDaysTop
                else -> R.id.spaceDaysBottom
            }
            // The resource name of the first missing id is appended to a decoded prefix, so the
            // constructor fails rather than build a binding with null wheels.
            throw NullPointerException(DateMonthLocale.decode("", "").plus(view.getResources().getResourceName(missingId)))
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout; the cast
        // result is not kept.
        view as ConstraintLayout
        // The argument order puts the view found under R.id.num_years in the minutePicker slot and
        // the one under R.id.minutes in the yearPicker slot, matching the local names above.
        val binding2 = CalendarPickerBinding(minutePicker, dayPicker, hourPicker, yearPicker)
        this.binding = binding2
        // These listener calls need binding, which is assigned just above.
        binding2.yearPicker.setOnValueChangedListener(this)
        binding.dayPicker.setOnValueChangedListener(this)
        binding.hourPicker.setOnValueChangedListener(this)
        // Style 0 is Typeface.NORMAL and style 1 is Typeface.BOLD, applied to the same font; on
        // every wheel the unselected rows use the first and the selected row uses the second.
        val create = Typeface.create(FontLoader.getFont(R.font.bold, context), 0)
        val create2 = Typeface.create(FontLoader.getFont(R.font.bold, context), 1)
        binding.yearPicker.setContentNormalTextTypeface(create)
        binding.yearPicker.setContentSelectedTextTypeface(create2)
        binding.dayPicker.setContentNormalTextTypeface(create)
        binding.dayPicker.setContentSelectedTextTypeface(create2)
        binding.hourPicker.setContentNormalTextTypeface(create)
        binding.hourPicker.setContentSelectedTextTypeface(create2)
        binding.minutePicker.setContentNormalTextTypeface(create)
        binding.minutePicker.setContentSelectedTextTypeface(create2)
    }

    /**
     * Years depend only on the current time, while days, hours and minutes depend on timeInMillis;
     * applyDate is the only caller and catches any failure here.
     */
    private fun setDate(timeInMillis: Long) {
        val timeInMillis2 = System.currentTimeMillis()
        val arrayList = ArrayList<String>()
        val instance = Calendar.getInstance()
        // Starts from now moved to 2016, day-of-year 1, with HOUR, MINUTE and SECOND zeroed, then
        // adds one label per year while not after now; if now is in 2024 that gives nine labels,
        // 2016 through 2024.
        instance.set(1, 2016)
        instance.set(6, 1)
        instance.set(10, 0)
        instance.set(12, 0)
        instance.set(13, 0)
        val instance2 = Calendar.getInstance()
        instance2.setTimeInMillis(timeInMillis2)
        while (!instance.after(instance2)) {
            arrayList.add(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(instance.getTimeInMillis())))
            instance.add(1, 1)
        }
        this.years = Array(arrayList.size) { arrayList[it] }

        val arrayList2 = ArrayList<String>()
        val instance3 = Calendar.getInstance()
        instance3.setTimeInMillis(timeInMillis)
        instance3.set(6, 1)
        instance3.set(10, 0)
        instance3.set(12, 0)
        instance3.set(13, 0)
        val instance4 = Calendar.getInstance()
        instance4.setTimeInMillis(timeInMillis)
        val instance5 = Calendar.getInstance()
        // In the current year the range ends now, so days after today are not offered; otherwise
        // it ends on the last day of that year.
        if (instance4.get(1) == instance5.get(1)) {
            instance4.setTimeInMillis(System.currentTimeMillis())
        } else {
            // Moving to January 1 of the next year and taking one day off gives December 31 with
            // the same time fields as the start, so the inclusive loop below reaches it; for 2020
            // this yields 366 labels.
            instance4.add(1, 1)
            instance4.set(6, 1)
            instance4.set(10, 0)
            instance4.set(12, 0)
            instance4.set(13, 0)
            instance4.add(5, -1)
        }
        while (!instance3.after(instance4)) {
            // The day pattern depends on the current app language; the parse in onValueChanged
            // also picks its pattern by language.
            arrayList2.add((if (!LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", "")) && !LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", ""))) {
                if (LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", ""))) {
                    SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale)
                } else {
                    SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale)
                }
            } else {
                SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale)
            }).format(Date(instance3.getTimeInMillis())))
            instance3.add(5, 1)
        }
        this.days = Array(arrayList2.size) { arrayList2[it] }
        val arrayList3 = ArrayList<String>()
        val instance6 = Calendar.getInstance()
        // Runs from TimeUtils.startOfDay of the picked time up to 23:59:59.999 of the same day, in
        // one-hour steps.
        instance6.setTimeInMillis(TimeUtils.startOfDay(timeInMillis))
        val endOfDay = Calendar.getInstance()
        val instance7 = Calendar.getInstance()
        instance7.setTimeInMillis(timeInMillis)
        instance7.set(11, 23)
        instance7.set(12, 59)
        instance7.set(13, 59)
        instance7.set(14, 999)
        endOfDay.setTimeInMillis(instance7.getTimeInMillis())
        // Each hour label is kept once and the list is capped at 24 entries
        while (!instance6.after(endOfDay)) {
            val format = SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(instance6.getTimeInMillis()))
            if (!arrayList3.contains(format)) {
                arrayList3.add(format)
            }
            instance6.add(10, 1)
        }
        if (arrayList3.size == 25) {
            arrayList3.removeAt(24)
        }
        this.hours = Array(arrayList3.size) { arrayList3[it] }
        val arrayList4 = ArrayList<String>()
        // Runs from minute 0 of the picked hour to 59:59.999 of that hour, one label per minute,
        // which gives 60 labels; a 61st is dropped below.
        val instance8 = Calendar.getInstance()
        val instance9 = Calendar.getInstance()
        instance9.setTimeInMillis(timeInMillis)
        instance9.set(12, 0)
        instance9.set(13, 0)
        instance9.set(14, 0)
        instance8.setTimeInMillis(instance9.getTimeInMillis())
        val instance10 = Calendar.getInstance()
        val instance11 = Calendar.getInstance()
        instance11.setTimeInMillis(timeInMillis)
        instance11.set(12, 59)
        instance11.set(13, 59)
        instance11.set(14, 999)
        instance10.setTimeInMillis(instance11.getTimeInMillis())
        while (!instance8.after(instance10)) {
            arrayList4.add(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(instance8.getTimeInMillis())))
            instance8.add(12, 1)
        }
        if (arrayList4.size == 61) {
            arrayList4.removeAt(60)
        }
        this.minutes = Array(arrayList4.size) { arrayList4[it] }
        // The hour and minute wheels wrap from their last label to the first; the year and day
        // wheels are not changed here.
        binding.hourPicker.setWrapSelectorWheel(true)
        binding.minutePicker.setWrapSelectorWheel(true)
    }

    /**
     * The selected labels become a time, which is passed to applyDate along with the current day,
     * hour and minute labels, so updatePickers can keep those selections in the rebuilt lists; a
     * null picker or any other view does nothing.
     */
    override fun onValueChanged(picker: NumberPickerView?) {
        if (picker == null) {
            return
        }
        val pickers = binding
        if (picker == pickers.yearPicker) {
            // ParsePosition makes parse return null instead of throwing on a mismatch, and null
            // falls back to now.
            val parse = SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).parse(this.years[picker.getValue()], ParsePosition(0))
            applyDate(parse?.getTime() ?: System.currentTimeMillis(), this.days[pickers.dayPicker.getValue()], this.hours[pickers.hourPicker.getValue()], this.minutes[pickers.minutePicker.getValue()])
            return
        }
        if (picker == pickers.dayPicker) {
            val sb = StringBuilder()
            val strArr = this.years
            val yearPicker = pickers.yearPicker
            // Year and day labels are joined with one space, then parsed with a year pattern
            // followed by a day pattern chosen by language.
            val dateText = sb.append(strArr[yearPicker.getValue()]).append(' ').append(this.days[pickers.dayPicker.getValue()]).toString()
            val str = if (LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", "")) || LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", ""))) DateMonthLocale.decode("", "") else if (LocaleUtils.isCurrentLanguage(DateMonthLocale.decode("", ""))) DateMonthLocale.decode("", "") else DateMonthLocale.decode("", "")
            val parse = SimpleDateFormat(DateMonthLocale.decode("", "").plus(str), AppLocale.locale).parse(dateText, ParsePosition(0))
            applyDate(parse?.getTime() ?: System.currentTimeMillis(), this.days[pickers.dayPicker.getValue()], this.hours[pickers.hourPicker.getValue()], this.minutes[pickers.minutePicker.getValue()])
            return
        }
        if (picker == pickers.hourPicker) {
            // Year, day and hour labels are joined with spaces plus a decoded suffix and parsed by
            // DateParser; the minute label is not part of this time.
            val n = DateParser.parse(this.years[pickers.yearPicker.getValue()] + ' ' + this.days[pickers.dayPicker.getValue()] + ' ' + this.hours[pickers.hourPicker.getValue()] + DateMonthLocale.decode("", ""))
            applyDate(n, this.days[pickers.dayPicker.getValue()], this.hours[pickers.hourPicker.getValue()], this.minutes[pickers.minutePicker.getValue()])
        }
    }

    /**
     * On any exception the lists are rebuilt for now and every wheel jumps to its last label, and
     * the exception is only printed; an exception from that fallback is not caught.
     */
    fun applyDate(date: Long, day: String?, hour: String?, min: String?) {
        try {
            setDate(date)
            updatePickers(date, false, day, hour, min)
        } catch (e: Exception) {
            setDate(System.currentTimeMillis())
            updatePickers(date, true, day, hour, min)
            e.printStackTrace()
        }
    }

    /**
     * useMax selects the last index of every list; otherwise each index comes from a label lookup
     * in the arrays that setDate has just built, so setDate must run first.
     */
    fun updatePickers(date: Long, useMax: Boolean, day: String?, hour: String?, min: String?) {
        val pickers = binding
        val yearIndex = if (useMax) {
            years.size - 1
        } else {
            val indexOf = ArrayUtils.indexOf(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(date)), this.years)
            // A year missing from the list, such as a date before 2016, selects index 0.
            if (indexOf == -1) 0 else indexOf
        }
        setupPicker(this, pickers.yearPicker, yearIndex, this.years.size - 1, this.years)
        val numberPickerView = pickers.dayPicker
        val array = days
        val intValue = if (useMax) {
            array.size - 1
        } else if (day != null && ArrayUtils.indexOf(day, array) != -1) {
            ArrayUtils.indexOf(day, array)
        } else {
            val indexOf = ArrayUtils.indexOf(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(date)), array)
            if (indexOf == -1) 0 else indexOf
        }
        setupPicker(this, numberPickerView, intValue, days.size - 1, days)
        // When day is non-null, the passed hour and min labels are looked up; otherwise the date
        // is formatted and looked up.
        setupPicker(this, pickers.hourPicker, if (useMax) hours.size - 1 else
            if (day != null) ArrayUtils.indexOf(hour, hours) else ArrayUtils.indexOf(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(date)), hours), hours.size - 1, hours)
        setupPicker(this, pickers.minutePicker, if (useMax) minutes.size - 1 else
            if (day != null) ArrayUtils.indexOf(min, minutes) else ArrayUtils.indexOf(SimpleDateFormat(DateMonthLocale.decode("", ""), AppLocale.locale).format(Date(date)), minutes), minutes.size - 1, minutes)
    }

    /**
     * Labels are joined as year, space, day, space, hour, colon, minute; any exception, including
     * unset lateinit arrays or a wheel value outside its array, is printed and the current time is
     * returned.
     */
    fun getCurrentPickedDate(): Long {
        val pickers = binding
        try {
            val sb = StringBuilder()
            sb.append(years[pickers.yearPicker.getValue()]).append(' ').append(days[pickers.dayPicker.getValue()]).append(' ').append(hours[pickers.hourPicker.getValue()]).append(':').append(minutes[pickers.minutePicker.getValue()])
            return DateParser.parse(sb.toString())
        } catch (ex: Exception) {
            ex.printStackTrace()
            return System.currentTimeMillis()
        }
    }

    companion object {
        /**
         * The minimum value of every wheel, because wheel values are used directly as array
         * indices.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun setupPicker(calendarPickerView: CalendarPickerView, picker: NumberPickerView, index: Int, maxIndex: Int, values: Array<String>?) {
            if (values == null) {
                throw IllegalArgumentException(DateMonthLocale.decode("", "").toString())
            }
            if (!(!values.isEmpty())) {
                throw IllegalArgumentException(DateMonthLocale.decode("", "").toString())
            }
            if (!(values.size >= maxIndex + 1)) {
                throw IllegalArgumentException(DateMonthLocale.decode("", "").toString())
            }
            val minValue = picker.minValue
            val maxValue = picker.maxValue
            picker.value

            picker.minValue = DEFAULT_INDEX

            val size = maxIndex + 1
            // For example, a day wheel going from 9 labels (0..8) to maxIndex 365 has size 366 >
            // size2 9, so the labels are set before the max.
            val size2 = (maxValue - minValue) + 1
            // When the range grows, the longer value list must be in place before the max value; otherwise the other way round
            if (size > size2) {
                picker.setDisplayedValues(values)
                picker.setMaxValue(maxIndex)
            } else {
                picker.setMaxValue(maxIndex)
                picker.setDisplayedValues(values)
            }
            // Set last, once the range and the labels match the new list.
            picker.setValue(index)
        }
    }
}
