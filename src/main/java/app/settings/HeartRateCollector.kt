/*
 * Receives each latest heart-rate record from a flow and writes a time label into the home
 * screen's heart-rate text. A record with a positive bpm taken today shows a formatted time. One
 * taken since yesterday's midnight shows the yesterday string, and older ones show a date whose
 * pattern depends on whether the record predates this year. A null record, or one with zero bpm,
 * shows the fragment's placeholder text.
 */
package app.settings

import strings.StringDecoder

import app.util4.TimeUtil
import app.util5.DateUtils
import app.util5.LocaleUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.hr.db.HeartRateInfo
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class HeartRateCollector(
    private val fragment: HomeFragment
) : FlowCollector<HeartRateInfo?> {
    override suspend fun emit(value: HeartRateInfo?) {
        val fragment = fragment
        // Skips updates once the fragment is detached, because requireContext would throw then.
        if (!fragment.isAdded) return
        fragment.getBinding().heartRateText.text = if ((value?.bpm ?: 0) > 0) {
            val recordTime = value?.recordTime ?: 0
            val context = fragment.requireContext()
            val pattern = StringDecoder.decode("", "")
            val divider = if (LocaleUtils.isLanguage("") || !LocaleUtils.isLanguage("")) {
                ","
            } else {
                ""
            }
            val now = System.currentTimeMillis()
            // A record at or after today's midnight is formatted with the decoded pattern, for
            // example one taken this morning.
            if (recordTime >= TimeUtil.startOfDay(now)) {
                DateUtils.formatWithPattern(recordTime, pattern)
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = TimeUtil.startOfDay(now)
                // Subtracting one day from today's midnight gives yesterday's midnight. Records
                // between the two show the yesterday string.
                calendar.add(Calendar.DAY_OF_WEEK, -1)
                if (recordTime >= calendar.timeInMillis) {
                    context.getString(R.string.yesterday)
                } else {
                    // Older records get a date pattern built from the divider. The flag passed
                    // with it is true only when the record falls before the start of the current
                    // year.
                    DateUtils.formatWithPattern(
                        recordTime,
                        DateUtils.getDatePattern(divider, recordTime < TimeUtil.startOfYear(now))
                    )
                }
            }
        } else {
            // Without a positive bpm, even a non-null record falls back to this placeholder.
            fragment.lazyCardTexts.value
        } as CharSequence
    }
}
