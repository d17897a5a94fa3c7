/*
 * Formats timestamps as locale-aware date and time strings and offers small calendar helpers.
 * formatTime reads flag bits and picks a delimiter from the default locale's language. It asks
 * getDatePattern for the date half and appends an H:mm time. The year is shown only when the
 * timestamp's year differs from the current one. Every format uses LocaleConfig.defaultLocale, and
 * the Calendar helpers use the default time zone.
 */
package app.util5

import android.annotation.SuppressLint
import locale.LocaleConfig
import app.util4.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    fun formatTime(
        format: Int,
        timeMillis: Long,
        delimiter: String,
    ): String {
        // When bit value 4 is clear the result is the time alone, so format 0 gives "9:07". When
        // it is set, the date comes first.
        val timeOnly = (format and 4) == 0
        // Bit 0x10 makes the caller's delimiter be ignored in favor of the locale default.
        val forceDefaultDelimiter = (format and 0x10) != 0
        // Compares calendar years, so a timestamp from last December shows its year even if it is
        // only a day old.
        val isSameYear = getYear(timeMillis) == getYear(System.currentTimeMillis())

        val defaultDelimiter = when {
            LocaleUtils.isLanguage("zh") -> ","
            LocaleUtils.isLanguage("ja") -> "、"
            else -> ","
        }
        // An empty caller delimiter also falls back to the default. The delimiter is pattern text,
        // so letters in it would be read as pattern letters.
        val finalDelimiter = when {
            forceDefaultDelimiter -> defaultDelimiter
            delimiter.isEmpty() -> defaultDelimiter
            else -> delimiter
        }

        val dateFormat = if (timeOnly) {
            SimpleDateFormat("H:mm", LocaleConfig.defaultLocale)
        } else {
            // The date part always uses the locale default delimiter. finalDelimiter only joins
            // the date and the time.
            val datePattern = getDatePattern(defaultDelimiter, !isSameYear)
            // In English, in another year, with delimiter "": "MMM d, yyyy" + "," + " H:mm" gives
            // "Mar 5, 2020, 9:07".
            val fullPattern = "$datePattern$finalDelimiter H:mm"
            SimpleDateFormat(fullPattern, LocaleConfig.defaultLocale)
        }
        return dateFormat.format(Date(timeMillis))
    }

    // Вспомогательная функция для паттерна даты
    fun getDatePattern(
        delimiter: String,
        showYear: Boolean,
    ): String {
        // Chinese and Japanese share one pattern, Korean puts the delimiter after the year, and
        // every other language uses month then day, adding the delimiter and the year when
        // showYear is set.
        return when {
            LocaleUtils.isLanguage("zh") || LocaleUtils.isLanguage("ja") -> {
                if (showYear) "yyyy年MMMd日" else " MMMd日"
            }
            LocaleUtils.isLanguage("ko") -> {
                if (showYear) "yyyy$delimiter MMMd일" else "MMMd일"
            }
            else -> {
                if (showYear) "MMM d$delimiter yyyy" else "MMM d"
            }
        }
    }

    fun getYear(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return calendar[Calendar.YEAR]
    }

    /**
     * Zeroes the minutes, seconds and milliseconds in the local zone, so 10:47:31.250 becomes
     * 10:00:00.000 of the same day.
     */
    fun truncateToHourMillis(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @SuppressLint("SimpleDateFormat")
    fun formatWithPattern(
        timeMillis: Long,
        pattern: String,
    ): String {
        val dateFormat = SimpleDateFormat(pattern, LocaleConfig.defaultLocale)
        // Passes the Long straight to DateFormat.format, which accepts a Number as epoch
        // milliseconds.
        return dateFormat.format(timeMillis)
    }

    /** Same as [formatTime], under the name some callers use. */
    fun format(format: Int, timeMillis: Long, delimiter: String): String = formatTime(format, timeMillis, delimiter)

    /** Local midnight of the day of [timeMillis]. */
    fun startOfDayMillis(timeMillis: Long): Long = TimeUtil.startOfDay(timeMillis)
}
