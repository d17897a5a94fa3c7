package locale

import java.util.Locale

/**
 * One language the app offers: its tag (as in app_languages.properties), the locale it applies and
 * the name shown in language lists (the language's own name for itself).
 */
class LocaleState(val tag: String, val locale: Locale) {
    val key: String get() = tag

    val language: String get() = tag

    val languageTag: String get() = tag

    val name: String get() = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }

    override fun toString(): String = tag
}
