/*
 * Formats a Date with the given pattern in the app's configured locale.
 */
package app.util4

import locale.LocaleConfig
import java.text.SimpleDateFormat
import java.util.Date

fun Date.format2(pattern: String): String = SimpleDateFormat(pattern, LocaleConfig.appLocale).format(this@format2)
