/*
 * Parses date text with a decoded pattern in the configured locale and falls back to the current
 * time when parsing fails.
 */
package app.records.util

import locale.LocaleConfig
import strings.StringDecoder
import java.text.ParsePosition
import java.text.SimpleDateFormat

object DateParser {
    fun parseDate(date: String): Long {
        val pattern = StringDecoder.decode("", "")
        // With a ParsePosition, parse returns null instead of throwing, and the elvis operator
        // then supplies the current time.
        return SimpleDateFormat(pattern, LocaleConfig.locale).parse(date, ParsePosition(0))?.time
            ?: System.currentTimeMillis()
    }
}
