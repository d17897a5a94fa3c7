package locale

import java.util.Locale

/**
 * The languages the app knows, those it offers (read from app_languages.properties at start) and
 * the locale in use.
 */
object LocaleConfig {
    private fun state(tag: String): LocaleState {
        val parts = tag.split("_")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        return LocaleState(tag, locale)
    }

    @JvmField
    val allLanguages: List<LocaleState> = listOf(
        "en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "ms", "nl", "pl", "pt", "ru",
        "th", "tr", "uk", "vi", "fa", "ur", "he", "zh_CN", "zh_TW"
    ).map { state(it) }

    /** The offered languages, in the order of the configuration file; a saved index points here. */
    @JvmField
    val supportedLanguages: MutableList<LocaleState> = mutableListOf()

    val languages: List<LocaleState> get() = supportedLanguages

    val locales: List<LocaleState> get() = supportedLanguages

    val zhHans: LocaleState get() = allLanguages.first { it.tag == "zh_CN" }

    val zhHant: LocaleState get() = allLanguages.first { it.tag == "zh_TW" }

    /** The language used when the system's one is not offered. */
    val fallback: LocaleState get() = supportedLanguages.firstOrNull() ?: allLanguages[0]

    @JvmStatic
    var currentLocale: Locale = Locale.getDefault()

    var locale: Locale
        get() = currentLocale
        set(value) {
            currentLocale = value
        }

    val appLocale: Locale get() = currentLocale

    val defaultLocale: Locale get() = currentLocale

    val dateLocale: Locale get() = currentLocale

    val targetLocale: Locale get() = currentLocale

    /** The offered language that the current locale belongs to, or the fallback. */
    val state: LocaleState
        get() {
            val tag = LocaleTags.toTag(currentLocale)
            return supportedLanguages.firstOrNull { it.tag == tag } ?: fallback
        }

    /** The tag of [tag]'s offered language; [LocaleTags.CURRENT] gives the current one. */
    fun resolve(tag: String): String {
        if (tag == LocaleTags.CURRENT) return state.tag
        return supportedLanguages.firstOrNull { it.tag == tag }?.tag ?: fallback.tag
    }
}
