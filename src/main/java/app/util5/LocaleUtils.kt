/*
 * Answers questions about the app's default locale and converts language codes, tags and text.
 * Most checks compare the lower-cased language of LocaleConfig.defaultLocale.
 * resolveSupportedLanguage and isEnglish ask the locale library whether a tag is supported, and
 * resolveSupportedLanguage falls back to LocaleConfig.fallback. detectLocale guesses a text's
 * language by counting words, and htmlToText strips a fixed set of markup by plain string
 * replacement.
 */
package app.util5

import app.events.ContextHolder
import locale.LocaleConfig
import locale.LocaleTags.toTag
import locale.LocaleUtils as LocaleLib
import java.text.BreakIterator
import java.util.Locale

object LocaleUtils {
    fun normalizeLanguageCode(languageCode: String): String {
        // "PT_BR" becomes "pt", and "ID" or "in" becomes "in_ID". Any other code is returned
        // unchanged.
        val normalized = when {
            languageCode.lowercase() == "pt_br" -> "pt"
            languageCode.lowercase() == "id" || languageCode == "in" -> "in_ID"
            else -> languageCode
        }
        return normalized
    }


    /**
     * Returns null when no candidate locale counts more than five words, or when segmentation
     * throws.
     */
    fun detectLocale(text: String): Locale? {
        var detectedLocale: Locale? = null
        var maxWordCount = 0
        try {
                for (candidate in LocaleConfig.locales) {
                    // Each configured locale segments the same text with its own word rules. The
                    // locale that finds the most words wins, and a tie keeps the earlier locale.
                    val iterator = BreakIterator.getWordInstance(candidate.locale)
                    iterator.setText(text)
                    var start = iterator.first()
                    var end = iterator.next()
                    var wordCount = 0

                    while (end != BreakIterator.DONE) {
                        val segment = text.substring(start, end)
                        // Segments made only of spaces or control characters are skipped, but
                        // punctuation segments still count as words.
                        if (segment.trim { it <= ' ' }.isNotEmpty()) {
                            wordCount++
                        }
                        start = end
                        end = iterator.next()
                    }

                    // A text that every locale splits into five or fewer words leaves the result
                    // null.
                    if (wordCount > 5 && wordCount > maxWordCount) {
                        maxWordCount = wordCount
                        detectedLocale = candidate.locale
                    }
                }

        } catch (_: Exception) {
            // Локаль неопределена
        }
        return detectedLocale
    }

    fun resolveSupportedLanguage(locale: Locale): String {
        var tag = locale.toTag()
        // Any tag that contains zh and is not the traditional tag collapses to the simplified tag.
        if (tag.contains("zh") && tag != LocaleConfig.zhHant.tag) {
            tag = LocaleConfig.zhHans.tag
        }
        return when {
            // An unsupported tag is never returned. The fallback tag is returned in its place.
            LocaleLib.isSupported(tag) -> tag

            else -> LocaleConfig.fallback.tag
        }
    }

    fun htmlToText(html: String): String {
        // Order matters. "< <b>" and "<<b>" are removed before plain "<b>", or a stray "< " would
        // remain. The trailing-space form of each tag goes before its bare form, so the space is
        // removed with it. For example, "<h1> Title" becomes "Title" and "<li>Tea" becomes "·
        // Tea". A literal backslash-n becomes a newline.
        return html
            .replace("\u2028", "")
            .replace("\u00a0", " ")
            .replace("&#39;", "'")
            .replace("< <b>", "")
            .replace("<<b>", "")
            .replace("</b>", "")
            .replace("<b>", "")
            .replace("<h1> ", "")
            .replace("<h1>", "")
            .replace("<h2> ", "")
            .replace("<h2>", "")
            .replace("<h3> ", "")
            .replace("<h3>", "")
            .replace("<li> ", "·${' '}")
            .replace("<li>", "·${' '}")
            .replace("<h1 style=\";text-align:right;direction:rtl\"> ", "")
            .replace("<h1 style=\";text-align:right;direction:rtl\">", "")
            .replace("<h2 style=\";text-align:right;direction:rtl\"> ", "")
            .replace("<h2 style=\";text-align:right;direction:rtl\">", "")
            .replace("<h3 style=\";text-align:right;direction:rtl\"> ", "")
            .replace("<h3 style=\";text-align:right;direction:rtl\">", "")
            .replace("<li style=\";text-align:right;direction:rtl\"> ", "·")
            .replace("<li style=\";text-align:right;direction:rtl\">", "·")
            .replace("\\n", "\n")

    }

    val isEnglish: Boolean
        get() {
            // True for English, and also for any default locale whose tag the library does not
            // support, so unsupported locales count as English.
            val language = LocaleConfig.defaultLocale.language.lowercase(LocaleConfig.defaultLocale)
            return language == "en" || !LocaleLib.isSupported(
                LocaleConfig.defaultLocale.toTag())
        }

    val isIndonesian: Boolean
        get() {
            // Checks both "in" and "id", since Java may report Indonesian under either code.
            val language = LocaleConfig.defaultLocale.language.lowercase(LocaleConfig.defaultLocale)
            return language == "in" || language == "id"
        }

    fun isLanguage(arg: String): Boolean {
        // arg must be a lower-case language code such as "zh". Region and script are ignored.
        return LocaleConfig.defaultLocale.language.lowercase(LocaleConfig.defaultLocale) == arg
    }

    fun isRtlLocale(): Boolean {
        return LocaleLib.isRtl(ContextHolder.getAppContext())
    }

    val isChineseChina: Boolean
        get() {
            // Needs both language zh and country CN, so zh-TW or a bare zh gives false.
            val language = LocaleConfig.defaultLocale.language.lowercase(LocaleConfig.defaultLocale)
            return language == "zh" && LocaleConfig.defaultLocale.country.lowercase(LocaleConfig.defaultLocale) == "cn"
        }

    /** The supported language tag of the app's locale. */
    fun getLanguage(context: android.content.Context): String = resolveSupportedLanguage(LocaleConfig.appLocale)
}
