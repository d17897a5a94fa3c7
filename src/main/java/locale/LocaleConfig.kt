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

    val english = state("en")
    val hindi = state("hi")
    val spanish = state("es")
    val urdu = state("ur")
    val arabic = state("ar")
    val japanese = state("ja")
    val korean = state("ko")
    val russian = state("ru")
    val thai = state("th")
    val tigrinya = state("ti")
    val chineseSimplified = state("zh_CN")
    val chineseTraditional = state("zh_TW")
    val turkish = state("tr")
    val german = state("de")
    val italian = state("it")
    val french = state("fr")
    val portuguese = state("pt")
    val indonesian = state("in")
    val vietnamese = state("vi")
    val filipino = state("fil")
    val polish = state("pl")
    val romanian = state("ro")
    val malay = state("ms")
    val persian = state("fa")
    val hebrew = state("he")

    @JvmField
    val allLanguages: List<LocaleState> = listOf(
        english, hindi, spanish, urdu, arabic, japanese, korean, russian, thai, tigrinya,
        chineseSimplified, chineseTraditional, turkish, german, italian, french, portuguese,
        indonesian, vietnamese, filipino, polish, romanian, malay, persian, hebrew
    )

    /** The offered languages, in the order of the configuration file; a saved index points here. */
    @JvmField
    val supportedLanguages: MutableList<LocaleState> = mutableListOf()

    val languages: List<LocaleState> get() = supportedLanguages

    val supportedLocales: List<LocaleState> get() = supportedLanguages

    /** The system's first locale, whatever the app applies. */
    val systemLocale: Locale get() = LocaleUtils.getSystemLocale()

    val locales: List<LocaleState> get() = supportedLanguages

    val zhHans: LocaleState get() = chineseSimplified

    val zhHant: LocaleState get() = chineseTraditional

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

    val language: Locale get() = currentLocale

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
