/*
 * Builds styled and converted text. applyBoldSpans turns the first <b>…</b> pair into a colored
 * span, with optional bold, underline or custom-typeface spans. The other helpers capitalize
 * words, read a string resource in a chosen locale and parse dates. Date parsing and styling fall
 * back rather than throw: an unparsable date becomes the current time, and a styling failure
 * returns the input unchanged.
 */
package app.util5

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import locale.LocaleConfig
import app.text.CustomTypefaceSpan
import app.util4.Logger
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

object TextUtils2 {
    fun CharSequence.applyBoldSpans(
        color: Int,
        bold: Boolean = false,
        underline:Boolean = false,
        typeface: Typeface? = null,
    ): CharSequence {
        val source = this.toString()
        // Without an opening <b>, the original CharSequence is returned as it is, with any spans
        // it already has.
        if (source.contains("<b>")) {
            try {
                val startTag = "<b>"
                val closeTag = "</b>"
                val boldColor = color
                // Indexes come from the tagged source. The opening tag's index is where the bold
                // text starts once tags are stripped, and the closing tag's index minus three is
                // where it ends. For example, "Hi <b>Bob</b>!" gives 3 and 9 − 3 = 6, which spans
                // "Bob" in "Hi Bob!".
                val startIndex = source.indexOf(startTag)
                val endIndex = source.indexOf(closeTag) - startTag.length
                // Every tag is removed, but only the first pair gets spans, so later bold runs
                // show as plain text.
                val str = source.replace(startTag, "").replace(closeTag, "")
                val spannable = SpannableString(str)
                // EXCLUSIVE_INCLUSIVE lets text inserted later at the span's end take on the
                // styling.
                spannable.setSpan(
                    ForegroundColorSpan(boldColor),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                if (bold) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                if(underline) {
                    spannable.setSpan(
                        UnderlineSpan(),
                        startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                typeface?.let {
                    spannable.setSpan(
                        CustomTypefaceSpan(it),
                        startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                return spannable
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
        return this
    }

    /** The text with its first letter in upper case. */
    fun capitalize(text: String): String = text.replaceFirstChar { it.uppercaseChar() }

    fun capitalizeWords(text: String): String {
        // Splits on single spaces only, so runs of spaces stay as they are and a word after a tab
        // or newline is not capitalized.
        return text.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { letter -> letter.uppercaseChar() }
        }
    }

    fun getLocalizedString(context: Context, resId: Int, requestedLocale: Locale): String {
        // Works on a copy of the configuration, so the context's own locale stays unchanged and
        // only the derived context reads in requestedLocale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(requestedLocale)
        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.getText(resId).toString()
    }

    fun String.parseDateMillis(pattern: String): Long =
        SimpleDateFormat(pattern, LocaleConfig.defaultLocale).parse(this, ParsePosition(0))?.time
            ?: System.currentTimeMillis()

    /** A title with each word capitalized, as [capitalizeWords]. */
    fun formatTitle(text: String): String = capitalizeWords(text)

    /** Styled text from a string with HTML markup (bold, line breaks ...). */
    fun parse(text: String): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
